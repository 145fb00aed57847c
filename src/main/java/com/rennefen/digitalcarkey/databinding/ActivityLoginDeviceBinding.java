/*
 * Base binding for a login device list screen that holds a SwipeRecyclerView and the
 * SwipeRefreshLayout around the screen as public final fields, set once by the constructor.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityLoginDeviceBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRecyclerView listView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The subclass passes 0 for _localFieldCount, and the two views in this order.
     */
    public ActivityLoginDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwipeRecyclerView listView, SwipeRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }
}
