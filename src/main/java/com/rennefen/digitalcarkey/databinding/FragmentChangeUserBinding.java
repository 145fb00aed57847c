/*
 * Exposes the views of one layout (two text inputs, a confirm button and a container) as final
 * fields that the constructor fills once, so code reaches them without lookups. Being abstract,
 * the class leaves the actual binding work to a concrete subclass.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentChangeUserBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnConfirm;

    @NonNull
    public final android.widget.EditText etPhone;

    @NonNull
    public final android.widget.EditText etPwd;

    @NonNull
    public final android.widget.LinearLayout container;

    public FragmentChangeUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnConfirm
        , android.widget.EditText etPhone
        , android.widget.EditText etPwd
        , android.widget.LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etPhone = etPhone;
        this.etPwd = etPwd;
        this.container = container;
    }

}
