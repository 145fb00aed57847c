/*
 * Binds the thirteen-row settings screen through a fifteen-slot array filled by mapBindings. Slot
 * 0 is the root LinearLayout, which also serves as rootLayout, slot 1 is an included toolbar, and
 * slots 2 to 14 are the Label51 rows listed in the id table. The constructor casts the rows and
 * hands them to the superclass, wraps the toolbar slot when present, and finishes with
 * invalidateAll. No variable or observable field drives any view, so the dirty flag is the only
 * state and executeBindings just clears it.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rennefen.digitalcarkey.kte.R;

public class ActivityGcSet51BindingImpl extends ActivityGcSet51Binding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here are independent of field order in the base class. Slots 2 to 14 are
        // taken, so a new row needs slot 15 and a count of 16 in the call to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.l_press, 2);
        sViewsWithIds.put(R.id.l_key, 3);
        sViewsWithIds.put(R.id.l_power, 4);
        sViewsWithIds.put(R.id.l_ota, 5);
        sViewsWithIds.put(R.id.l_remote, 6);
        sViewsWithIds.put(R.id.l_reboot, 7);
        sViewsWithIds.put(R.id.l_type, 8);
        sViewsWithIds.put(R.id.l_my, 9);
        sViewsWithIds.put(R.id.l_engine_step, 10);
        sViewsWithIds.put(R.id.l_engine_gy, 11);
        sViewsWithIds.put(R.id.l_key_gy, 12);
        sViewsWithIds.put(R.id.l_gd, 13);
        sViewsWithIds.put(R.id.l_reset_param, 14);
    }
    // views
    @Nullable
    public final com.rennefen.digitalcarkey.databinding.ToolbarBinding mboundView01;

    public ActivityGcSet51BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityGcSet51BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the mapping: the first argument is bindings[11], placed by R.id.l_engine_gy,
        // and it becomes engineGyItem. bindings[2], placed by R.id.l_press, goes ninth and becomes
        // pressItem.
        super(bindingComponent, root, 0
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[11]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[10]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[13]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[3]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[12]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[9]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[5]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[4]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[2]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[7]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[6]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[14]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The toolbar slot is not in the id table; if mapBindings leaves it null, mboundView01 is
        // null.
        this.mboundView01 = (bindings[1] != null) ? com.rennefen.digitalcarkey.databinding.ToolbarBinding.bind((android.view.View) bindings[1]) : null;
        // rootLayout is slot 0, so this clears the root's binding tag, the same step other
        // bindings take through mboundView0.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
