/*
 * Base binding for a settings screen holding a button and ten Label51 rows inside a LinearLayout,
 * all as final fields. The constructor forwards component, root and local field count to
 * ViewDataBinding, then assigns each view once. Field names don't always match layout ids: the
 * subclass feeds syncButton from the view with R.id.btn_pair. Check the slot in the subclass
 * before renaming a field.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.Label51;

public abstract class ActivityGySet51Binding extends ViewDataBinding {
    @NonNull
    public final Button syncButton;
    @NonNull
    public final Label51 breakLockItem;
    @NonNull
    public final Label51 ckItem;
    @NonNull
    public final Label51 gyDistanceItem;
    @NonNull
    public final Label51 gyLmdItem;
    @NonNull
    public final Label51 gyLockItem;
    @NonNull
    public final Label51 gyStepItem;
    @NonNull
    public final Label51 gyUnlockItem;
    @NonNull
    public final Label51 infoItem;
    @NonNull
    public final Label51 lockWindowItem;
    @NonNull
    public final Label51 pairContItem;
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityGySet51Binding(Object _bindingComponent, View _root, int _localFieldCount
        , Button syncButton, Label51 breakLockItem, Label51 ckItem, Label51 gyDistanceItem
        , Label51 gyLmdItem, Label51 gyLockItem, Label51 gyStepItem, Label51 gyUnlockItem
        , Label51 infoItem, Label51 lockWindowItem, Label51 pairContItem, LinearLayout rootLayout
        ) {
        // Parameter order after _localFieldCount must match the argument order in the subclass
        // constructor. The casts there only check type, so two Label51 rows in swapped positions
        // would go unnoticed.
        super(_bindingComponent, _root, _localFieldCount);
        this.syncButton = syncButton;
        this.breakLockItem = breakLockItem;
        this.ckItem = ckItem;
        this.gyDistanceItem = gyDistanceItem;
        this.gyLmdItem = gyLmdItem;
        this.gyLockItem = gyLockItem;
        this.gyStepItem = gyStepItem;
        this.gyUnlockItem = gyUnlockItem;
        this.infoItem = infoItem;
        this.lockWindowItem = lockWindowItem;
        this.pairContItem = pairContItem;
        this.rootLayout = rootLayout;
    }
}
