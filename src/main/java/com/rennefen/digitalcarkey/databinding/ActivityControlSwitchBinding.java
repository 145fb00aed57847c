/*
 * Exposes a confirm Button and two ZLRadioDesc views of one layout as final, non-null fields over
 * ViewDataBinding.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.ZLRadioDesc;

public abstract class ActivityControlSwitchBinding extends ViewDataBinding {
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final ZLRadioDesc rbBle;
    @NonNull
    public final ZLRadioDesc rbNet;

    /**
     * rbBle and rbNet share a type, so their order in the subclass's call must match this list or
     * the fields swap.
     */
    public ActivityControlSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnConfirm, ZLRadioDesc rbBle, ZLRadioDesc rbNet
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.rbBle = rbBle;
        this.rbNet = rbNet;
    }
}
