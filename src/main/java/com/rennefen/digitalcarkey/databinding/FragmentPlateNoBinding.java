/*
 * Exposes a layout's root LinearLayout and its InputView as final fields. Both are assigned once
 * in the constructor, after ViewDataBinding has received the binding component, root view and
 * local field count.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.keyboard.view.InputView;

public abstract class FragmentPlateNoBinding extends ViewDataBinding {
    @NonNull
    public final InputView inputView;
    @NonNull
    public final LinearLayout llRoot;

    public FragmentPlateNoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , InputView inputView
        , LinearLayout llRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputView = inputView;
        this.llRoot = llRoot;
    }
}
