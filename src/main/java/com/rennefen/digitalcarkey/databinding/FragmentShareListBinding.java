/*
 * Gives typed access to a layout's root LinearLayout, a SwipeRefreshLayout and a
 * SwipeRecyclerView. The constructor hands the binding component, root view and local field count
 * to ViewDataBinding, then stores the three views in final fields that stay fixed for the
 * binding's life.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentShareListBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRecyclerView recyclerView;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    public FragmentShareListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwipeRecyclerView recyclerView
        , LinearLayout llRoot
        , SwipeRefreshLayout swipeLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.llRoot = llRoot;
        this.swipeLayout = swipeLayout;
    }
}
