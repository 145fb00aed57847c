/*
 * Binds a layout that exposes no views as fields. The constructor only forwards the binding
 * component, root and local field count.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityChangeServerBinding extends ViewDataBinding {
    public ActivityChangeServerBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
