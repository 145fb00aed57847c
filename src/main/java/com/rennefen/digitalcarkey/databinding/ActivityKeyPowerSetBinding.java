/*
 * Base binding for a key power setting screen that holds a confirm button, three Label51 views and
 * two layouts as public final fields. The constructor forwards the shared state to ViewDataBinding
 * and stores each view it receives. A subclass supplies the views in parameter order.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rennefen.digitalcarkey.app.weight.Label51;

public abstract class ActivityKeyPowerSetBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Label51 idlePowerLabel;
    @NonNull
    public final Label51 lockPowerLabel;
    @NonNull
    public final Label51 unlockPowerLabel;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The three Label51 parameters share one type, so their order is checked only by the caller.
     */
    public ActivityKeyPowerSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton, Label51 idlePowerLabel, Label51 lockPowerLabel, Label51 unlockPowerLabel
        , LinearLayout rootLayout, SwipeRefreshLayout refreshLayout
    ) {
        // _localFieldCount sets how many observable fields ViewDataBinding watches. The subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.idlePowerLabel = idlePowerLabel;
        this.lockPowerLabel = lockPowerLabel;
        this.unlockPowerLabel = unlockPowerLabel;
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
    }
}
