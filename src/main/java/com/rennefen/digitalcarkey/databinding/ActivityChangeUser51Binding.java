/*
 * Exposes a confirm Button and two EditText inputs of one layout as final, non-null fields over
 * ViewDataBinding.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityChangeUser51Binding extends ViewDataBinding {
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etPwd;

    /**
     * Both EditTexts share a type, so swapping etPhone and etPwd in the subclass's call would
     * compile but wire the wrong inputs.
     */
    public ActivityChangeUser51Binding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnConfirm, EditText etPhone, EditText etPwd
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etPhone = etPhone;
        this.etPwd = etPwd;
    }
}
