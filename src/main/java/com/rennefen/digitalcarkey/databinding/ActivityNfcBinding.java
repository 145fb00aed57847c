/*
 * Holds an add ImageView, a SwipeRecyclerView and a count TextView of one layout. Here btnAdd is
 * an ImageView, unlike the Button of the same name in ActivityNfc51Binding.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityNfcBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnAdd;
    @NonNull
    public final SwipeRecyclerView recyclerView;
    @NonNull
    public final TextView tvCount;

    /**
     * The subclass must pass the three views in this order, and each must be present.
     */
    public ActivityNfcBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnAdd, SwipeRecyclerView recyclerView, TextView tvCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.recyclerView = recyclerView;
        this.tvCount = tvCount;
    }
}
