/*
 * Exposes 16 views of one layout as final fields: four Buttons, two TextViews named as buttons,
 * five ImageViews, a Baidu map SDK MapView and four more TextViews. A subclass resolves them from
 * the inflated tree and passes them to the constructor, which stores each one once.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;

public abstract class ActivityKeyNetBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnDriverRecord;
    @NonNull
    public final Button btnFind;
    @NonNull
    public final TextView btnFindCar;
    @NonNull
    public final Button btnLock;
    @NonNull
    public final Button btnTailbox;
    @NonNull
    public final Button btnUnlock;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivRoomIn;
    @NonNull
    public final ImageView ivRoomOut;
    @NonNull
    public final ImageView ivTypeCar;
    @NonNull
    public final ImageView ivTypeUser;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final TextView tvLine;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvLocationTime;
    @NonNull
    public final TextView tvState;

    public ActivityKeyNetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnDriverRecord, Button btnFind, TextView btnFindCar, Button btnLock, Button btnTailbox, Button btnUnlock, ImageView ivMore, ImageView ivRoomIn, ImageView ivRoomOut, ImageView ivTypeCar, ImageView ivTypeUser, MapView mapView, TextView tvLine, TextView tvLocation, TextView tvLocationTime, TextView tvState
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDriverRecord = btnDriverRecord;
        this.btnFind = btnFind;
        this.btnFindCar = btnFindCar;
        this.btnLock = btnLock;
        this.btnTailbox = btnTailbox;
        this.btnUnlock = btnUnlock;
        this.ivMore = ivMore;
        this.ivRoomIn = ivRoomIn;
        this.ivRoomOut = ivRoomOut;
        this.ivTypeCar = ivTypeCar;
        this.ivTypeUser = ivTypeUser;
        this.mapView = mapView;
        this.tvLine = tvLine;
        this.tvLocation = tvLocation;
        this.tvLocationTime = tvLocationTime;
        this.tvState = tvState;
    }
}
