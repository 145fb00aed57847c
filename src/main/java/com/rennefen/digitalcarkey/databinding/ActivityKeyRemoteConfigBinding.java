/*
 * Base binding for a remote key configuration screen that holds two buttons, a SwipeRecyclerView
 * and two TextViews as public final fields. The constructor passes the shared state to
 * ViewDataBinding and then stores each view in its field.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityKeyRemoteConfigBinding extends ViewDataBinding {
    @NonNull
    public final Button configButton;
    @NonNull
    public final Button updateButton;
    @NonNull
    public final SwipeRecyclerView listView;
    @NonNull
    public final TextView clearText;
    @NonNull
    public final TextView updateTimeText;

    /**
     * The two Button and two TextView parameters can be swapped without a compile error, so
     * callers must keep this order.
     */
    public ActivityKeyRemoteConfigBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button configButton, Button updateButton, SwipeRecyclerView listView, TextView clearText
        , TextView updateTimeText
    ) {
        // The subclass passes 0 here because no observable fields are bound.
        super(_bindingComponent, _root, _localFieldCount);
        this.configButton = configButton;
        this.updateButton = updateButton;
        this.listView = listView;
        this.clearText = clearText;
        this.updateTimeText = updateTimeText;
    }
}
