/*
 * Declares the typed view fields for a layout with a PlateNoView, a LinearLayout container, a
 * SwipeRefreshLayout, two SwipeRecyclerViews and three TextViews. It also declares one bindable
 * CarViewModel slot. Its subclass supplies the views through the constructor and writes mViewModel
 * through setViewModel.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentKeyListBinding extends ViewDataBinding {

    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.PlateNoView plateNoView;

    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout;

    @NonNull
    public final com.yanzhenjie.recyclerview.SwipeRecyclerView bindRecyclerView;

    @NonNull
    public final com.yanzhenjie.recyclerview.SwipeRecyclerView unbindRecyclerView;

    @NonNull
    public final android.widget.TextView helpView;

    @NonNull
    public final android.widget.TextView logoutView;

    @NonNull
    public final android.widget.TextView versionView;

    /**
     * Parameter order must match the casts in FragmentKeyListBindingImpl, which passes slot 8
     * first for plateNoView and slot 9 last for versionView.
     */
    public FragmentKeyListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.rennefen.digitalcarkey.app.weight.PlateNoView plateNoView
        , android.widget.LinearLayout container
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout
        , com.yanzhenjie.recyclerview.SwipeRecyclerView bindRecyclerView
        , com.yanzhenjie.recyclerview.SwipeRecyclerView unbindRecyclerView
        , android.widget.TextView helpView
        , android.widget.TextView logoutView
        , android.widget.TextView versionView
        ) {
        // The local field count passed by the subclass is 0, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.plateNoView = plateNoView;
        this.container = container;
        this.swipeLayout = swipeLayout;
        this.bindRecyclerView = bindRecyclerView;
        this.unbindRecyclerView = unbindRecyclerView;
        this.helpView = helpView;
        this.logoutView = logoutView;
        this.versionView = versionView;
    }

    /**
     * The only mutable field here; it is public and non-final, and it is null until a view model
     * is set.
     */
    @Bindable
    public com.rennefen.digitalcarkey.viewmodel.state.CarViewModel mViewModel;
}
