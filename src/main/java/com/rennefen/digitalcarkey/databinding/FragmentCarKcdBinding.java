/*
 * Holds thirteen views of one layout as final public fields: three ImageViews, seven TextViews, a
 * plain View tvDyLine, a ViewPager and a ZLTipView. The constructor hands the binding component,
 * root and observed-field count to ViewDataBinding, then assigns each view to the field of the
 * same name.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCarKcdBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivCar;

    @NonNull
    public final android.widget.ImageView ivEngineState;

    @NonNull
    public final android.widget.ImageView ivIndicator;

    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.ZLTipView topTip;

    @NonNull
    public final android.widget.TextView tvCtrl;

    @NonNull
    public final android.widget.TextView tvDy;

    /**
     * tvDyLine is declared as a plain View, so TextView methods are not available on it without a
     * cast.
     */
    @NonNull
    public final android.view.View tvDyLine;

    @NonNull
    public final android.widget.TextView tvEngineState;

    @NonNull
    public final android.widget.TextView tvGy;

    @NonNull
    public final android.widget.TextView tvPlate;

    @NonNull
    public final android.widget.TextView tvShare;

    @NonNull
    public final android.widget.TextView tvXc;

    @NonNull
    public final androidx.viewpager.widget.ViewPager vpCtrl;

    /**
     * Seven of these parameters are TextViews, so two swapped arguments among them would still
     * compile but bind the wrong views.
     */
    public FragmentCarKcdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivCar
        , android.widget.ImageView ivEngineState
        , android.widget.ImageView ivIndicator
        , com.rennefen.digitalcarkey.app.weight.ZLTipView topTip
        , android.widget.TextView tvCtrl
        , android.widget.TextView tvDy
        , android.view.View tvDyLine
        , android.widget.TextView tvEngineState
        , android.widget.TextView tvGy
        , android.widget.TextView tvPlate
        , android.widget.TextView tvShare
        , android.widget.TextView tvXc
        , androidx.viewpager.widget.ViewPager vpCtrl
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCar = ivCar;
        this.ivEngineState = ivEngineState;
        this.ivIndicator = ivIndicator;
        this.topTip = topTip;
        this.tvCtrl = tvCtrl;
        this.tvDy = tvDy;
        this.tvDyLine = tvDyLine;
        this.tvEngineState = tvEngineState;
        this.tvGy = tvGy;
        this.tvPlate = tvPlate;
        this.tvShare = tvShare;
        this.tvXc = tvXc;
        this.vpCtrl = vpCtrl;
    }

}
