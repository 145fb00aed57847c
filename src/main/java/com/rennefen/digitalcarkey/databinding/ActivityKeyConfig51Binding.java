/*
 * Base binding for a key configuration screen that holds nine Label51 views and the root
 * LinearLayout as public final fields. The constructor gives ViewDataBinding its shared state,
 * then stores each view it was handed. A subclass resolves the views and must supply them in the
 * parameter order.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.Label51;

public abstract class ActivityKeyConfig51Binding extends ViewDataBinding {
    @NonNull
    public final Label51 cdoorLeftLabel;
    @NonNull
    public final Label51 cdoorRightLabel;
    @NonNull
    public final Label51 findLabel;
    @NonNull
    public final Label51 lockLabel;
    @NonNull
    public final Label51 startLabel;
    @NonNull
    public final Label51 trunkLabel;
    @NonNull
    public final Label51 unlockLabel;
    @NonNull
    public final Label51 windowDownLabel;
    @NonNull
    public final Label51 windowUpLabel;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * All nine labels share one type, so the compiler cannot catch two swapped arguments. The
     * subclass relies on this exact order.
     */
    public ActivityKeyConfig51Binding(Object _bindingComponent, View _root, int _localFieldCount
        , Label51 cdoorLeftLabel, Label51 cdoorRightLabel, Label51 findLabel, Label51 lockLabel
        , Label51 startLabel, Label51 trunkLabel, Label51 unlockLabel, Label51 windowDownLabel
        , Label51 windowUpLabel, LinearLayout rootLayout
    ) {
        // _localFieldCount is the number of observable fields ViewDataBinding tracks. The subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.cdoorLeftLabel = cdoorLeftLabel;
        this.cdoorRightLabel = cdoorRightLabel;
        this.findLabel = findLabel;
        this.lockLabel = lockLabel;
        this.startLabel = startLabel;
        this.trunkLabel = trunkLabel;
        this.unlockLabel = unlockLabel;
        this.windowDownLabel = windowDownLabel;
        this.windowUpLabel = windowUpLabel;
        this.rootLayout = rootLayout;
    }
}
