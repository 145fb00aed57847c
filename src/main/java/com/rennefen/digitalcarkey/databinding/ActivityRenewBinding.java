/*
 * Exposes a confirm Button, five Label51 views, a SwipeRecyclerView with its SwipeRefreshLayout
 * and a hint TextView of one layout. A subclass resolves them from the tree and passes them to the
 * constructor.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rennefen.digitalcarkey.app.weight.Label51;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityRenewBinding extends ViewDataBinding {
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final Label51 lPaypal;
    @NonNull
    public final Label51 lPlate;
    @NonNull
    public final Label51 lTime;
    @NonNull
    public final Label51 lWx;
    @NonNull
    public final Label51 lZfb;
    @NonNull
    public final SwipeRecyclerView rvList;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;
    @NonNull
    public final TextView tvHint;

    public ActivityRenewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnConfirm, Label51 lPaypal, Label51 lPlate, Label51 lTime, Label51 lWx, Label51 lZfb, SwipeRecyclerView rvList, SwipeRefreshLayout swipeLayout, TextView tvHint
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.lPaypal = lPaypal;
        this.lPlate = lPlate;
        this.lTime = lTime;
        this.lWx = lWx;
        this.lZfb = lZfb;
        this.rvList = rvList;
        this.swipeLayout = swipeLayout;
        this.tvHint = tvHint;
    }
}
