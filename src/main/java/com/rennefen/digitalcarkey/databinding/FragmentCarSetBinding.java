/*
 * Gives fragment code direct access to seven TextViews of one layout through final public fields.
 * The constructor assigns them all after ViewDataBinding receives the binding component, root and
 * observed-field count.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCarSetBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvConfig;

    @NonNull
    public final android.widget.TextView tvEditCar;

    @NonNull
    public final android.widget.TextView tvGc;

    @NonNull
    public final android.widget.TextView tvGps;

    @NonNull
    public final android.widget.TextView tvGy;

    @NonNull
    public final android.widget.TextView tvNfc;

    @NonNull
    public final android.widget.TextView tvTrans;

    /**
     * All seven view parameters share the type TextView, so the compiler does not check their
     * order, and an argument in the wrong position binds silently to the wrong field.
     */
    public FragmentCarSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvConfig
        , android.widget.TextView tvEditCar
        , android.widget.TextView tvGc
        , android.widget.TextView tvGps
        , android.widget.TextView tvGy
        , android.widget.TextView tvNfc
        , android.widget.TextView tvTrans
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvConfig = tvConfig;
        this.tvEditCar = tvEditCar;
        this.tvGc = tvGc;
        this.tvGps = tvGps;
        this.tvGy = tvGy;
        this.tvNfc = tvNfc;
        this.tvTrans = tvTrans;
    }

}
