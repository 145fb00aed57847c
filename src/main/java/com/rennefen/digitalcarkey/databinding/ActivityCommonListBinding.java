/*
 * Gives typed access to an add ImageView, a SwipeRecyclerView and its SwipeRefreshLayout of one
 * layout, stored once by the constructor.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityCommonListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final SwipeRecyclerView rlList;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    public ActivityCommonListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAdd, SwipeRecyclerView rlList, SwipeRefreshLayout swipeLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdd = ivAdd;
        this.rlList = rlList;
        this.swipeLayout = swipeLayout;
    }
}
