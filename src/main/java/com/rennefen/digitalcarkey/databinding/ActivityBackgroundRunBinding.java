/*
 * Binding with no view fields; its constructor only forwards the common arguments to
 * ViewDataBinding.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityBackgroundRunBinding extends ViewDataBinding {
    public ActivityBackgroundRunBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
