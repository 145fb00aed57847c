/*
 * Exposes a layout's SwipeRecyclerView and SwipeRefreshLayout as final public fields. The
 * constructor sets them once, after ViewDataBinding has received the binding component, root view
 * and observed-field count.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityShareListBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    public ActivityShareListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwipeRecyclerView recyclerView, SwipeRefreshLayout swipeLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
    }
}
