/*
 * Holds a SeekBar, a description TextView and an ImageView of one layout. There is no map view,
 * and the bar is a plain SeekBar rather than an AppCompatSeekBar.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDriveDetailEnBinding extends ViewDataBinding {
    @NonNull
    public final SeekBar progressBar;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final ImageView tvStart;

    /**
     * tvStart is an ImageView. All three views are required to be non-null.
     */
    public ActivityDriveDetailEnBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SeekBar progressBar, TextView tvDesc, ImageView tvStart
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.tvDesc = tvDesc;
        this.tvStart = tvStart;
    }
}
