/*
 * Wraps one layout by holding its single SwipeRecyclerView, rvList, as a final public field that
 * the constructor sets after initialising ViewDataBinding.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityTimeZoneBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRecyclerView rvList;

    public ActivityTimeZoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwipeRecyclerView rvList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
    }
}
