/*
 * Holds the views of a screen built around a SwipeRecyclerView list, a LinearLayout container and
 * seven text views. The constructor receives all of them and stores each in a final field that is
 * never reassigned. The abstract class adds no behaviour of its own: it passes the binding
 * component, root and local field count up to ViewDataBinding and leaves the binding logic to a
 * concrete subclass.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCmd3vBinding extends ViewDataBinding {

    @NonNull
    public final com.yanzhenjie.recyclerview.SwipeRecyclerView recyclerView;

    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final android.widget.TextView tvClear;

    @NonNull
    public final android.widget.TextView tvDd;

    @NonNull
    public final android.widget.TextView tvHistory3v;

    @NonNull
    public final android.widget.TextView tvQuery;

    @NonNull
    public final android.widget.TextView tvSd;

    @NonNull
    public final android.widget.TextView tvSet;

    @NonNull
    public final android.widget.TextView tvWcz;

    public FragmentCmd3vBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.yanzhenjie.recyclerview.SwipeRecyclerView recyclerView
        , android.widget.LinearLayout container
        , android.widget.TextView tvClear
        , android.widget.TextView tvDd
        , android.widget.TextView tvHistory3v
        , android.widget.TextView tvQuery
        , android.widget.TextView tvSd
        , android.widget.TextView tvSet
        , android.widget.TextView tvWcz
        ) {
        // _localFieldCount sizes ViewDataBinding's table of observed local fields, which a
        // concrete subclass fills when it tracks observable values.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
        this.tvClear = tvClear;
        this.tvDd = tvDd;
        this.tvHistory3v = tvHistory3v;
        this.tvQuery = tvQuery;
        this.tvSd = tvSd;
        this.tvSet = tvSet;
        this.tvWcz = tvWcz;
    }

}
