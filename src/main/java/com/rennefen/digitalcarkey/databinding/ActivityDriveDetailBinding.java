/*
 * Holds a Baidu map SDK MapView, an AppCompatSeekBar, a description TextView and an ImageView of
 * one layout. The constructor stores them once.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;

public abstract class ActivityDriveDetailBinding extends ViewDataBinding {
    @NonNull
    public final MapView map;
    @NonNull
    public final AppCompatSeekBar progressBar;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final ImageView tvStart;

    /**
     * tvStart is typed as ImageView, not TextView, so callers must treat it as an image. The order
     * of arguments must match the subclass's call.
     */
    public ActivityDriveDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MapView map
        , AppCompatSeekBar progressBar
        , TextView tvDesc
        , ImageView tvStart
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.map = map;
        this.progressBar = progressBar;
        this.tvDesc = tvDesc;
        this.tvStart = tvStart;
    }
}
