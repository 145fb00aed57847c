/*
 * Base binding for a screen of six Label51 rows inside a LinearLayout, each kept as a final field.
 * The constructor forwards component, root and local field count to ViewDataBinding, then assigns
 * the rows in parameter order, which the subclass fills from its bindings array. The parameters
 * after _localFieldCount must stay in step with the subclass's arguments, because rows of the same
 * type would swap without any error.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.Label51;

public abstract class ActivityGySetBinding extends ViewDataBinding {
    @NonNull
    public final Label51 boundItem;
    @NonNull
    public final Label51 lmdItem;
    @NonNull
    public final Label51 lockValueItem;
    @NonNull
    public final Label51 rssiItem;
    @NonNull
    public final Label51 unlockValueItem;
    @NonNull
    public final Label51 versionItem;
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityGySetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Label51 boundItem, Label51 lmdItem, Label51 lockValueItem, Label51 rssiItem
        , Label51 unlockValueItem, Label51 versionItem, LinearLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boundItem = boundItem;
        this.lmdItem = lmdItem;
        this.lockValueItem = lockValueItem;
        this.rssiItem = rssiItem;
        this.unlockValueItem = unlockValueItem;
        this.versionItem = versionItem;
        this.rootLayout = rootLayout;
    }
}
