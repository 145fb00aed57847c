/*
 * Gives typed access to an add Button, a SwipeRecyclerView and its SwipeRefreshLayout of one
 * layout. The constructor stores the views a subclass resolves.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityNfc51Binding extends ViewDataBinding {
    @NonNull
    public final Button btnAdd;
    @NonNull
    public final SwipeRecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    public ActivityNfc51Binding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnAdd, SwipeRecyclerView recyclerView, SwipeRefreshLayout swipeLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
    }
}
