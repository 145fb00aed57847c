/*
 * Base binding for a key command settings screen that exposes its views as public final fields, so
 * callers reach them without a view lookup. Its single constructor receives every view already
 * resolved. It hands the shared state to ViewDataBinding first and then stores each view in the
 * field of the same name. A subclass does the resolving and must pass the views in exactly the
 * parameter order.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rennefen.digitalcarkey.app.weight.Label51;

public abstract class ActivityKeyCmdSet51Binding extends ViewDataBinding {
    @NonNull
    public final Button saveButton;
    @NonNull
    public final Label51 countLabel1;
    @NonNull
    public final Label51 countLabel2;
    @NonNull
    public final Label51 intervalLabel1;
    @NonNull
    public final Label51 intervalLabel2;
    @NonNull
    public final Label51 keyLabel1;
    @NonNull
    public final Label51 keyLabel2;
    @NonNull
    public final Label51 keySwitchLabel2;
    @NonNull
    public final Label51 timeLabel1;
    @NonNull
    public final Label51 timeLabel2;
    @NonNull
    public final LinearLayout cmd2Layout;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * In ActivityKeyCmdSet51BindingImpl this is slot 0, the outermost view that mapBindings
     * reports for the layout.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView suchAsText;

    /**
     * Ten parameters in a row share the Label51 type. Swapping two of them at the call site still
     * compiles but attaches each field to the wrong view.
     */
    public ActivityKeyCmdSet51Binding(Object _bindingComponent, View _root, int _localFieldCount
        , Button saveButton
        , Label51 countLabel1, Label51 countLabel2, Label51 intervalLabel1, Label51 intervalLabel2
        , Label51 keyLabel1, Label51 keyLabel2, Label51 keySwitchLabel2, Label51 timeLabel1
        , Label51 timeLabel2, LinearLayout cmd2Layout, LinearLayout contentLayout, SwipeRefreshLayout refreshLayout
        , TextView suchAsText
    ) {
        // Tells ViewDataBinding how many observable fields to track. The subclass passes 0 because
        // the layout binds nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.countLabel1 = countLabel1;
        this.countLabel2 = countLabel2;
        this.intervalLabel1 = intervalLabel1;
        this.intervalLabel2 = intervalLabel2;
        this.keyLabel1 = keyLabel1;
        this.keyLabel2 = keyLabel2;
        this.keySwitchLabel2 = keySwitchLabel2;
        this.timeLabel1 = timeLabel1;
        this.timeLabel2 = timeLabel2;
        this.cmd2Layout = cmd2Layout;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.suchAsText = suchAsText;
    }
}
