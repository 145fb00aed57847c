/*
 * Declares the only view field for a layout whose root is a LinearLayout container; the subclass
 * supplies it from slot 0.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLocation51Binding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout container;

    public FragmentLocation51Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

}
