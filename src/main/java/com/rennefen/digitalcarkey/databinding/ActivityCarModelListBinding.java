/*
 * Exposes the SwipeRecyclerView and its SwipeRefreshLayout of one layout as final fields over
 * ViewDataBinding.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityCarModelListBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRecyclerView rvList;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    /**
     * The list comes first, then the refresh layout. Both are required to be non-null.
     */
    public ActivityCarModelListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwipeRecyclerView rvList, SwipeRefreshLayout swipeLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
        this.swipeLayout = swipeLayout;
    }
}
