/*
 * Maps a thirteen-slot view array into the typed fields of FragmentCommonSetBinding and manages a
 * one-flag binding cycle. mapBindings fills slots 0 to 2 from the tagged root, container and
 * included toolbar, and fills slots 3 to 12 from the id table below. The three-argument
 * constructor casts the Label51 rows, the recycler view and the TextViews in the superclass's
 * parameter order, then queues a pass. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under this object's monitor; a pass only resets it.
 */
package com.rennefen.digitalcarkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.kte.R;

public class FragmentCommonSetBindingImpl extends FragmentCommonSetBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are numbered from slot 3 upward in the order listed; the constructor relies on these
        // exact numbers, for example l_break_lock at slot 9 becoming the first Label51 argument.
        sViewsWithIds.put(R.id.l_count, 3);
        sViewsWithIds.put(R.id.l_zoom, 4);
        sViewsWithIds.put(R.id.lb_cmd_long_pre, 5);
        sViewsWithIds.put(R.id.l_data, 6);
        sViewsWithIds.put(R.id.l_delete_account, 7);
        sViewsWithIds.put(R.id.l_gysx, 8);
        sViewsWithIds.put(R.id.l_break_lock, 9);
        // tv_history_count (slot 10) and tv_clear (slot 12) are both TextViews, and they are
        // passed in reverse slot order: 12 goes to clearView and 10 to historyCountView.
        sViewsWithIds.put(R.id.tv_history_count, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.tv_clear, 12);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @Nullable
    public final ToolbarBinding mboundView1;

    public FragmentCommonSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 13 is the highest slot, 12, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentCommonSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The seven Label51 casts follow the superclass parameter order, giving slots 9, 3, 6, 7,
        // 8, 4, 5 for the break-lock, count, data, delete-account, gysx, zoom and cmd-long-pre
        // labels.
        super(bindingComponent, root, 0
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[9]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[3]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[6]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[7]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[8]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[4]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[5]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        // The root RelativeLayout in slot 0 is held here and has its mapping tag cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Wraps the included toolbar found in slot 2, or stores null if that view is missing.
        this.mboundView1 = bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null;
        // container (slot 1) is read back from the superclass field, so this clearing must follow
        // the super() call.
        this.container.setTag(null);
        setRootTag(root);
        // Runs last so that the first rebind is scheduled only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with 0x1; any non-zero value marks work
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the monitor that guards every write to mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set and the value is dropped; there is no field to hold it.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this always returns false and never schedules a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass writes nothing to the views; it only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
