/*
 * Finds the seven views of the key power setting layout and passes six of them to the parent
 * binding, keeping the included toolbar as its own binding. mapBindings fills the array from the
 * id table and the tagged views. The constructor then casts each slot and starts the first binding
 * pass. The dirty-flag methods share mDirtyFlags under a lock. Because nothing is bound, each pass
 * simply clears that flag.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rennefen.digitalcarkey.kte.R;

public class ActivityKeyPowerSetBindingImpl extends ActivityKeyPowerSetBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 3 to 6 are found by id. Slot 0 (the refresh layout), slot 1 (the root layout) and
        // slot 2 (the toolbar) come from tagged views.
        sViewsWithIds.put(R.id.l_unlock_power, 3);
        sViewsWithIds.put(R.id.l_lock_power, 4);
        sViewsWithIds.put(R.id.l_idle_power, 5);
        sViewsWithIds.put(R.id.btn_confirm, 6);
    }

    // views
    @Nullable
    public final ToolbarBinding mboundView2;

    public ActivityKeyPowerSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6. btn_confirm at slot 6 is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityKeyPowerSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three labels arrive in reverse slot order: idlePowerLabel is slot 5, lockPowerLabel
        // slot 4 and unlockPowerLabel slot 3. This matches the table, not the order in which the
        // ids are listed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[5]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[4]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        // The toolbar is at slot 2 here, which is why this field is named mboundView2. It stays
        // null if the slot is empty.
        this.mboundView2 = bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null;
        // Both views were found by tag, and their tags are cleared once the references are stored.
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first executeBindings call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, because the binding observes no fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass only resets the flag that invalidateAll raised.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
