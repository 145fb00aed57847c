/*
 * Binding that exposes btnSubmit, the EditText etInput and the ImageView ivScan. The constructor
 * forwards the common arguments to ViewDataBinding and keeps each view in a final field, taking
 * the views positionally in that order.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBindGpsBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final ImageView ivScan;

    public ActivityBindGpsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSubmit, EditText etInput, ImageView ivScan
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etInput = etInput;
        this.ivScan = ivScan;
    }
}
