/*
 * Declares the typed view fields for a settings layout with seven Label51 rows, a
 * SwipeRecyclerView, a LinearLayout container and two TextViews. Its subclass resolves the views
 * from the inflated tree and passes them in through the constructor. Every field is final and
 * assigned exactly once there, so the references never change for the life of the binding.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Extends ViewDataBinding, which supplies the dirty-flag scheduling and root-tag handling; this
 * class adds only view references.
 */
public abstract class FragmentCommonSetBinding extends ViewDataBinding {

    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.Label51 breakLockLabel;

    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.Label51 countLabel;

    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.Label51 dataLabel;

    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.Label51 deleteAccountLabel;

    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.Label51 gysxLabel;

    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.Label51 zoomLabel;

    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.Label51 cmdLongPreLabel;

    @NonNull
    public final com.yanzhenjie.recyclerview.SwipeRecyclerView recyclerView;

    /**
     * Shares the name container with the other bindings in this package; subclasses clear its tag
     * after construction.
     */
    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final android.widget.TextView clearView;

    @NonNull
    public final android.widget.TextView historyCountView;

    /**
     * Parameter order is a contract with the subclass, which casts each bindings slot to the type
     * at the same position; reordering parameters here without matching the subclass casts would
     * store views in the wrong fields or fail the casts.
     */
    public FragmentCommonSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.rennefen.digitalcarkey.app.weight.Label51 breakLockLabel
        , com.rennefen.digitalcarkey.app.weight.Label51 countLabel
        , com.rennefen.digitalcarkey.app.weight.Label51 dataLabel
        , com.rennefen.digitalcarkey.app.weight.Label51 deleteAccountLabel
        , com.rennefen.digitalcarkey.app.weight.Label51 gysxLabel
        , com.rennefen.digitalcarkey.app.weight.Label51 zoomLabel
        , com.rennefen.digitalcarkey.app.weight.Label51 cmdLongPreLabel
        , com.yanzhenjie.recyclerview.SwipeRecyclerView recyclerView
        , android.widget.LinearLayout container
        , android.widget.TextView clearView
        , android.widget.TextView historyCountView
        ) {
        // _localFieldCount is the number of observed fields; the subclass passes 0, so no field
        // listeners are set up.
        super(_bindingComponent, _root, _localFieldCount);
        this.breakLockLabel = breakLockLabel;
        this.countLabel = countLabel;
        this.dataLabel = dataLabel;
        this.deleteAccountLabel = deleteAccountLabel;
        this.gysxLabel = gysxLabel;
        this.zoomLabel = zoomLabel;
        this.cmdLongPreLabel = cmdLongPreLabel;
        this.recyclerView = recyclerView;
        this.container = container;
        this.clearView = clearView;
        this.historyCountView = historyCountView;
    }

}
