/*
 * Concrete binding for the nine-label layout. A static table maps view ids to array slots,
 * mapBindings fills an 11-slot array from the inflated tree, and the constructor casts those slots
 * into the parent's fields, a root LinearLayout and an optional toolbar binding. No variables or
 * observable fields are bound. The dirty-flag methods therefore only track whether a rebind is
 * pending: invalidateAll sets the flag, hasPendingBindings reads it and executeBindings clears it.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rennefen.digitalcarkey.kte.R;

public class ActivityBtnConfigBindingImpl extends ActivityBtnConfigBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so only the id table below guides mapBindings.
        sIncludes = null;
        // Each value is the array index the constructor reads. For example, R.id.l_find maps to
        // slot 2, and bindings[2] becomes lFind. Slot 0 is the root, and slot 1 has no id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.l_find, 2);
        sViewsWithIds.put(R.id.l_trunk, 3);
        sViewsWithIds.put(R.id.l_start, 4);
        sViewsWithIds.put(R.id.l_cdoor_l, 5);
        sViewsWithIds.put(R.id.l_cdoor_r, 6);
        sViewsWithIds.put(R.id.l_window_up, 7);
        sViewsWithIds.put(R.id.l_window_down, 8);
        sViewsWithIds.put(R.id.l_oil, 9);
        sViewsWithIds.put(R.id.l_set_safe, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @Nullable
    public final com.rennefen.digitalcarkey.databinding.ToolbarBinding mboundView1;

    public ActivityBtnConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length, covering slots 0 to 10. The resulting array goes to the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityBtnConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are passed up because no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[5]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[6]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[2]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[9]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[10]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[4]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[3]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[8]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already used the root's tag by this point, so it is cleared here.
        this.mboundView0.setTag(null);
        // If slot 1 is null, mboundView1 stays null rather than wrapping a toolbar.
        this.mboundView1 = (bindings[1] != null) ? com.rennefen.digitalcarkey.databinding.ToolbarBinding.bind((android.view.View) bindings[1]) : null;
        // setRootTag links this binding to the root view. invalidateAll then marks it dirty and
        // requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * mDirtyFlags starts as all ones from its field initialiser. The constructor's call here
     * narrows it to 0x1, so hasPendingBindings reports true until executeBindings runs.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also access
        // under the same monitor. requestRebind runs only after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, whether the initial all-ones or 0x1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so executing bindings only clears the pending
        // flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
