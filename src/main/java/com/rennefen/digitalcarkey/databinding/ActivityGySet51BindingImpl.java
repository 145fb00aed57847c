/*
 * Binds the ten-row settings screen, which sits inside a scrolling root, through a fourteen-slot
 * array. Slot 0 is the ScrollView, slot 1 is the LinearLayout exposed as rootLayout, slot 2 is an
 * included toolbar, and slots 3 to 13 hold the button and rows from the id table. The constructor
 * casts and passes the views up, clears the binding tags on both layouts, wraps the toolbar slot
 * when present, and ends with invalidateAll. The dirty flag is the only state, and executeBindings
 * clears it without touching any view.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rennefen.digitalcarkey.kte.R;

public class ActivityGySet51BindingImpl extends ActivityGySet51Binding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 13 are taken, so the count of 14 given to mapBindings is exactly one past the
        // highest slot. A new view needs slot 14 and a count of 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_pair, 3);
        sViewsWithIds.put(R.id.l_info, 4);
        sViewsWithIds.put(R.id.l_gy_step, 5);
        sViewsWithIds.put(R.id.l_gy_distance, 6);
        sViewsWithIds.put(R.id.l_gy_lock, 7);
        sViewsWithIds.put(R.id.l_gy_unlock, 8);
        sViewsWithIds.put(R.id.l_gy_lmd, 9);
        sViewsWithIds.put(R.id.l_break_lock, 10);
        sViewsWithIds.put(R.id.l_ck, 11);
        sViewsWithIds.put(R.id.l_lock_window, 12);
        sViewsWithIds.put(R.id.l_pair_cont, 13);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @Nullable
    public final com.rennefen.digitalcarkey.databinding.ToolbarBinding mboundView01;

    public ActivityGySet51BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityGySet51BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3], placed by R.id.btn_pair, is the first argument and becomes syncButton.
        // bindings[1], the inner LinearLayout, is the last argument and becomes rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[10]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[11]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[6]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[9]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[7]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[5]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[8]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[4]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[12]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // If the toolbar slot stays null, mboundView01 is null instead of a binding.
        this.mboundView01 = (bindings[2] != null) ? com.rennefen.digitalcarkey.databinding.ToolbarBinding.bind((android.view.View) bindings[2]) : null;
        // Slot 1 is not in the id table, so it reaches the array through its own binding tag; that
        // tag is cleared here as well as the root's.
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
