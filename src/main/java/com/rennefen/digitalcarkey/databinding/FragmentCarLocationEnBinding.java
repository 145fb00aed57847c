/*
 * Holds fifteen views of one layout as final public fields: two TextViews named as buttons, six
 * ImageViews, a RelativeLayout and six more TextViews. The constructor first passes the binding
 * component, root and observed-field count to ViewDataBinding, then assigns each argument to the
 * field of the same name.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCarLocationEnBinding extends ViewDataBinding {

    /**
     * btnDriverRecord and btnFindCar are declared as TextView, not Button.
     */
    @NonNull
    public final android.widget.TextView btnDriverRecord;

    @NonNull
    public final android.widget.TextView btnFindCar;

    @NonNull
    public final android.widget.ImageView ivRail;

    @NonNull
    public final android.widget.ImageView ivRefresh;

    @NonNull
    public final android.widget.ImageView ivRoomIn;

    @NonNull
    public final android.widget.ImageView ivRoomOut;

    @NonNull
    public final android.widget.ImageView ivTypeCar;

    @NonNull
    public final android.widget.ImageView ivTypeUser;

    @NonNull
    public final android.widget.RelativeLayout rlNoLocation;

    @NonNull
    public final android.widget.TextView tipGps;

    @NonNull
    public final android.widget.TextView tvHint;

    @NonNull
    public final android.widget.TextView tvLocated;

    @NonNull
    public final android.widget.TextView tvLocation;

    @NonNull
    public final android.widget.TextView tvLocationTime;

    @NonNull
    public final android.widget.TextView tvPlate;

    /**
     * Eight TextView and six ImageView parameters sit in one list, so swapping two of the same
     * type still compiles but binds the wrong view.
     */
    public FragmentCarLocationEnBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnDriverRecord
        , android.widget.TextView btnFindCar
        , android.widget.ImageView ivRail
        , android.widget.ImageView ivRefresh
        , android.widget.ImageView ivRoomIn
        , android.widget.ImageView ivRoomOut
        , android.widget.ImageView ivTypeCar
        , android.widget.ImageView ivTypeUser
        , android.widget.RelativeLayout rlNoLocation
        , android.widget.TextView tipGps
        , android.widget.TextView tvHint
        , android.widget.TextView tvLocated
        , android.widget.TextView tvLocation
        , android.widget.TextView tvLocationTime
        , android.widget.TextView tvPlate
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDriverRecord = btnDriverRecord;
        this.btnFindCar = btnFindCar;
        this.ivRail = ivRail;
        this.ivRefresh = ivRefresh;
        this.ivRoomIn = ivRoomIn;
        this.ivRoomOut = ivRoomOut;
        this.ivTypeCar = ivTypeCar;
        this.ivTypeUser = ivTypeUser;
        this.rlNoLocation = rlNoLocation;
        this.tipGps = tipGps;
        this.tvHint = tvHint;
        this.tvLocated = tvLocated;
        this.tvLocation = tvLocation;
        this.tvLocationTime = tvLocationTime;
        this.tvPlate = tvPlate;
    }

}
