/*
 * Gives typed access to a search EditText, an add ImageView, the LinearLayout around the search, a
 * SwipeRecyclerView and the SwipeRefreshLayout of one layout. A subclass locates the views and
 * passes them to the constructor, which stores them once.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityCarListBinding extends ViewDataBinding {
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivAddCar;
    @NonNull
    public final LinearLayout llSearch;
    @NonNull
    public final SwipeRecyclerView rvList;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    public ActivityCarListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etSearch
        , ImageView ivAddCar
        , LinearLayout llSearch
        , SwipeRecyclerView rvList
        , SwipeRefreshLayout swipeLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivAddCar = ivAddCar;
        this.llSearch = llSearch;
        this.rvList = rvList;
        this.swipeLayout = swipeLayout;
    }
}
