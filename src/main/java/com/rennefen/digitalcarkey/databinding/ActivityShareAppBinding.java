/*
 * Exposes an ImageView and a Label51 view of one layout as final public fields. The constructor
 * fills them after passing the binding component, root view and observed-field count to
 * ViewDataBinding, and nothing else in the class changes them.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.Label51;

public abstract class ActivityShareAppBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivQrqd;
    @NonNull
    public final Label51 lShareApp;

    public ActivityShareAppBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivQrqd, Label51 lShareApp
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivQrqd = ivQrqd;
        this.lShareApp = lShareApp;
    }
}
