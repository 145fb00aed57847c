/*
 * Gives typed access to a TextView and a SwipeRecyclerView of one layout through the Data Binding
 * library's ViewDataBinding base class.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityBleListBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnScan;
    @NonNull
    public final SwipeRecyclerView rvList;

    public ActivityBleListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnScan, SwipeRecyclerView rvList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnScan = btnScan;
        this.rvList = rvList;
    }
}
