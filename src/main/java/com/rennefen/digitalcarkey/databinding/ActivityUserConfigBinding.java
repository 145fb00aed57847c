/*
 * Exposes two Label51 views of one layout, lChangeCar and lConfigBtn, as final public fields. The
 * constructor sets them after passing the binding component, root and observed-field count to
 * ViewDataBinding.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.Label51;

public abstract class ActivityUserConfigBinding extends ViewDataBinding {
    @NonNull
    public final Label51 lChangeCar;
    @NonNull
    public final Label51 lConfigBtn;

    public ActivityUserConfigBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Label51 lChangeCar, Label51 lConfigBtn
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lChangeCar = lChangeCar;
        this.lConfigBtn = lConfigBtn;
    }
}
