/*
 * Exposes nine Label51 views of one layout as final fields on top of ViewDataBinding.
 * ActivityBtnConfigBindingImpl resolves the views from the inflated tree and hands them to this
 * constructor, which stores each one once.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.Label51;

public abstract class ActivityBtnConfigBinding extends ViewDataBinding {
    @NonNull
    public final Label51 lCdoorL;
    @NonNull
    public final Label51 lCdoorR;
    @NonNull
    public final Label51 lFind;
    @NonNull
    public final Label51 lOil;
    @NonNull
    public final Label51 lSetSafe;
    @NonNull
    public final Label51 lStart;
    @NonNull
    public final Label51 lTrunk;
    @NonNull
    public final Label51 lWindowDown;
    @NonNull
    public final Label51 lWindowUp;

    /**
     * The nine Label51 arguments follow alphabetical field order, not layout order.
     * ActivityBtnConfigBindingImpl fills them from array slots 5, 6, 2, 9, 10, 4, 3, 8, 7, so
     * adding or reordering a view means changing both lists together.
     */
    public ActivityBtnConfigBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Label51 lCdoorL
        , Label51 lCdoorR
        , Label51 lFind
        , Label51 lOil
        , Label51 lSetSafe
        , Label51 lStart
        , Label51 lTrunk
        , Label51 lWindowDown
        , Label51 lWindowUp
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lCdoorL = lCdoorL;
        this.lCdoorR = lCdoorR;
        this.lFind = lFind;
        this.lOil = lOil;
        this.lSetSafe = lSetSafe;
        this.lStart = lStart;
        this.lTrunk = lTrunk;
        this.lWindowDown = lWindowDown;
        this.lWindowUp = lWindowUp;
    }
}
