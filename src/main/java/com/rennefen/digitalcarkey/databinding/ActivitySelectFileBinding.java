/*
 * Holds the back, cancel and confirm buttons and a SwipeRecyclerView of one layout as final public
 * fields, so screen code reads them directly instead of looking the views up. Each field is set
 * once, in the constructor, after the binding component, root view and observed-field count are
 * handed to ViewDataBinding.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivitySelectFileBinding extends ViewDataBinding {
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final SwipeRecyclerView recyclerView;

    public ActivitySelectFileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnBack, Button btnCancel, Button btnConfirm, SwipeRecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.recyclerView = recyclerView;
    }
}
