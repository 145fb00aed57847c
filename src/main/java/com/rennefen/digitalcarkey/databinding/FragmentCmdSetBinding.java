/*
 * Gives typed access to the views of a screen made of a SwipeRecyclerView, two LinearLayouts and
 * fourteen text views, among them two parallel groups of four named after cmd1 and cmd2. The
 * constructor takes every view in a fixed order and hands the binding component, root and local
 * field count to ViewDataBinding. It then stores each view in a final field, so the references
 * stay the same for the binding's lifetime. As an abstract class it only holds these references; a
 * concrete subclass does the binding.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCmdSetBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout ll2;

    @NonNull
    public final com.yanzhenjie.recyclerview.SwipeRecyclerView recyclerView;

    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final android.widget.TextView tv2;

    @NonNull
    public final android.widget.TextView tvClear;

    @NonNull
    public final android.widget.TextView tvCmd1;

    @NonNull
    public final android.widget.TextView tvCmd1Count;

    @NonNull
    public final android.widget.TextView tvCmd1Delay;

    @NonNull
    public final android.widget.TextView tvCmd1Out;

    @NonNull
    public final android.widget.TextView tvCmd2;

    @NonNull
    public final android.widget.TextView tvCmd2Count;

    @NonNull
    public final android.widget.TextView tvCmd2Delay;

    @NonNull
    public final android.widget.TextView tvCmd2Out;

    @NonNull
    public final android.widget.TextView tvDelay;

    @NonNull
    public final android.widget.TextView tvHistory;

    @NonNull
    public final android.widget.TextView tvQuery;

    @NonNull
    public final android.widget.TextView tvSet;

    /**
     * The view arguments follow the field declaration order, and most share the type TextView, so
     * a caller that swaps two of them still compiles but binds the wrong view to the field.
     */
    public FragmentCmdSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout ll2
        , com.yanzhenjie.recyclerview.SwipeRecyclerView recyclerView
        , android.widget.LinearLayout container
        , android.widget.TextView tv2
        , android.widget.TextView tvClear
        , android.widget.TextView tvCmd1
        , android.widget.TextView tvCmd1Count
        , android.widget.TextView tvCmd1Delay
        , android.widget.TextView tvCmd1Out
        , android.widget.TextView tvCmd2
        , android.widget.TextView tvCmd2Count
        , android.widget.TextView tvCmd2Delay
        , android.widget.TextView tvCmd2Out
        , android.widget.TextView tvDelay
        , android.widget.TextView tvHistory
        , android.widget.TextView tvQuery
        , android.widget.TextView tvSet
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ll2 = ll2;
        this.recyclerView = recyclerView;
        this.container = container;
        this.tv2 = tv2;
        this.tvClear = tvClear;
        this.tvCmd1 = tvCmd1;
        this.tvCmd1Count = tvCmd1Count;
        this.tvCmd1Delay = tvCmd1Delay;
        this.tvCmd1Out = tvCmd1Out;
        this.tvCmd2 = tvCmd2;
        this.tvCmd2Count = tvCmd2Count;
        this.tvCmd2Delay = tvCmd2Delay;
        this.tvCmd2Out = tvCmd2Out;
        this.tvDelay = tvDelay;
        this.tvHistory = tvHistory;
        this.tvQuery = tvQuery;
        this.tvSet = tvSet;
    }

}
