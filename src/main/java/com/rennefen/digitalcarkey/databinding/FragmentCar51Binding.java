/*
 * Gives fragment code typed, direct access to the twenty-one views of one layout as final public
 * fields. These are a button, six ImageViews, seven TextViews, three LinearLayout groups, a
 * RecyclerView, a ViewPager, and the ZLTipView and VerifyBleView widgets. Each field is assigned
 * once by the constructor, after ViewDataBinding receives the binding component, root and
 * observed-field count. Several parameters share a type, such as the seven TextViews and six
 * ImageViews, so two swapped arguments of the same type still compile but bind the wrong views.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCar51Binding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnClear;

    @NonNull
    public final android.widget.ImageView ivCar;

    @NonNull
    public final android.widget.ImageView ivCtrl;

    @NonNull
    public final android.widget.ImageView ivEngineState;

    @NonNull
    public final android.widget.ImageView ivGy;

    @NonNull
    public final android.widget.ImageView ivIndicator;

    @NonNull
    public final android.widget.ImageView ivSafeState;

    @NonNull
    public final android.widget.LinearLayout llDy;

    @NonNull
    public final android.widget.LinearLayout llEngine;

    @NonNull
    public final android.widget.LinearLayout llSpeed;

    /**
     * rvLog is a plain RecyclerView, unlike the SwipeRecyclerView used by several other layouts in
     * this package.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvLog;

    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.ZLTipView topTip;

    @NonNull
    public final android.widget.TextView tvCtrl;

    @NonNull
    public final android.widget.TextView tvDy;

    @NonNull
    public final android.widget.TextView tvEnable;

    @NonNull
    public final android.widget.TextView tvEngineTime;

    @NonNull
    public final android.widget.TextView tvGy;

    @NonNull
    public final android.widget.TextView tvPlate;

    @NonNull
    public final android.widget.TextView tvSpeed;

    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.VerifyBleView verifyBle;

    @NonNull
    public final androidx.viewpager.widget.ViewPager vpCtrl;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which uses it to size its table of
     * observed fields.
     */
    public FragmentCar51Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnClear
        , android.widget.ImageView ivCar
        , android.widget.ImageView ivCtrl
        , android.widget.ImageView ivEngineState
        , android.widget.ImageView ivGy
        , android.widget.ImageView ivIndicator
        , android.widget.ImageView ivSafeState
        , android.widget.LinearLayout llDy
        , android.widget.LinearLayout llEngine
        , android.widget.LinearLayout llSpeed
        , androidx.recyclerview.widget.RecyclerView rvLog
        , com.rennefen.digitalcarkey.app.weight.ZLTipView topTip
        , android.widget.TextView tvCtrl
        , android.widget.TextView tvDy
        , android.widget.TextView tvEnable
        , android.widget.TextView tvEngineTime
        , android.widget.TextView tvGy
        , android.widget.TextView tvPlate
        , android.widget.TextView tvSpeed
        , com.rennefen.digitalcarkey.app.weight.VerifyBleView verifyBle
        , androidx.viewpager.widget.ViewPager vpCtrl
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClear = btnClear;
        this.ivCar = ivCar;
        this.ivCtrl = ivCtrl;
        this.ivEngineState = ivEngineState;
        this.ivGy = ivGy;
        this.ivIndicator = ivIndicator;
        this.ivSafeState = ivSafeState;
        this.llDy = llDy;
        this.llEngine = llEngine;
        this.llSpeed = llSpeed;
        this.rvLog = rvLog;
        this.topTip = topTip;
        this.tvCtrl = tvCtrl;
        this.tvDy = tvDy;
        this.tvEnable = tvEnable;
        this.tvEngineTime = tvEngineTime;
        this.tvGy = tvGy;
        this.tvPlate = tvPlate;
        this.tvSpeed = tvSpeed;
        this.verifyBle = verifyBle;
        this.vpCtrl = vpCtrl;
    }

}
