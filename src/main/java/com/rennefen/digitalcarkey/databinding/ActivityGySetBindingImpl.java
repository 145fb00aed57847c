/*
 * Binds the six-row screen through a nine-slot array from mapBindings. Slot 0 holds the
 * RelativeLayout root, slot 1 the LinearLayout rootLayout, slot 2 an included toolbar, and slots 3
 * to 8 the rows. The constructor hands the rows up, clears the tags on both layouts, wraps the
 * toolbar slot when present, then calls invalidateAll. After that, only executeBindings clears the
 * dirty flag, and it updates no view.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rennefen.digitalcarkey.kte.R;

public class ActivityGySetBindingImpl extends ActivityGySetBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers differ from argument order. R.id.l_rssi sits at slot 7 but is the fourth
        // argument, ahead of R.id.l_unlock_value at slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.l_bound, 3);
        sViewsWithIds.put(R.id.l_lmd, 4);
        sViewsWithIds.put(R.id.l_lock_value, 5);
        sViewsWithIds.put(R.id.l_unlock_value, 6);
        sViewsWithIds.put(R.id.l_rssi, 7);
        sViewsWithIds.put(R.id.lb_version, 8);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @Nullable
    public final com.rennefen.digitalcarkey.databinding.ToolbarBinding mboundView01;

    public ActivityGySetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityGySetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced through, bindings[7] (l_rssi) becomes rssiItem and bindings[6] (l_unlock_value)
        // becomes unlockValueItem. bindings[8] (lb_version) becomes versionItem.
        super(bindingComponent, root, 0
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[3]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[4]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[5]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[7]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[6]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // A null toolbar slot leaves mboundView01 null.
        this.mboundView01 = (bindings[2] != null) ? com.rennefen.digitalcarkey.databinding.ToolbarBinding.bind((android.view.View) bindings[2]) : null;
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs after every view is stored, so the rebind it requests sees a fully built
        // binding.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
