/*
 * Binding that exposes one RecyclerView, rlList. The constructor passes the common arguments to
 * ViewDataBinding and stores the view.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityAboutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rlList;

    public ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rlList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlList = rlList;
    }
}
