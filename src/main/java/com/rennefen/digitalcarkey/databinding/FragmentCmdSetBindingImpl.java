/*
 * Holds typed references to the views of a layout with two rows of TextViews, a history list and
 * its controls, under a RelativeLayout root with a LinearLayout container and an included toolbar.
 * mapBindings fills a nineteen-slot array: slots 0 to 2 come from tags and slots 3 to 18 come from
 * the id table. The constructor passes the slots to the superclass in that class's parameter
 * order, keeps the root and toolbar itself, and queues a first pass. mDirtyFlags, read and written
 * only under this object's monitor, records whether a pass is pending.
 */
package com.rennefen.digitalcarkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.kte.R;

public class FragmentCmdSetBindingImpl extends FragmentCmdSetBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run in the order the ids appear here, starting at 3 because slots 0 to 2
        // are already taken by the root, container and toolbar.
        sViewsWithIds.put(R.id.tv_cmd1, 3);
        sViewsWithIds.put(R.id.tv_cmd1_out, 4);
        sViewsWithIds.put(R.id.tv_cmd1_count, 5);
        sViewsWithIds.put(R.id.tv_cmd1_delay, 6);
        sViewsWithIds.put(R.id.tv_delay, 7);
        sViewsWithIds.put(R.id.tv_2, 8);
        // ll_2 is the only id-mapped LinearLayout, and it goes to slot 9; the constructor casts
        // slot 9 to LinearLayout, so changing either side alone would break the cast.
        sViewsWithIds.put(R.id.ll_2, 9);
        sViewsWithIds.put(R.id.tv_cmd2, 10);
        sViewsWithIds.put(R.id.tv_cmd2_out, 11);
        sViewsWithIds.put(R.id.tv_cmd2_count, 12);
        sViewsWithIds.put(R.id.tv_cmd2_delay, 13);
        sViewsWithIds.put(R.id.tv_history, 14);
        sViewsWithIds.put(R.id.tv_set, 15);
        sViewsWithIds.put(R.id.tv_query, 16);
        sViewsWithIds.put(R.id.recycler_view, 17);
        sViewsWithIds.put(R.id.tv_clear, 18);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @Nullable
    public final ToolbarBinding mboundView1;

    public FragmentCmdSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 19 is the highest slot, 18 (tv_clear), plus one; every index read in the
        // constructor must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public FragmentCmdSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor: ll_2 (slot 9) comes first, then the
        // recycler view (slot 17), the container (slot 1) and tv_2 (slot 8), then the TextViews in
        // the superclass's own order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            );
        // Slot 0 is the root RelativeLayout, which stays in this class instead of passing to the
        // superclass.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 is the included toolbar's root; ToolbarBinding.bind wraps it, and a missing view
        // leaves the field null.
        this.mboundView1 = bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null;
        // Clears the mapping tags on the container and the root after their slots are read, so
        // those views carry no leftover binding tags.
        this.container.setTag(null);
        setRootTag(root);
        // Queues the first pass; this runs last so that every field is assigned before a rebind
        // can be scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit 0x1; a non-zero value is all that hasPendingBindings checks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Lock-guarded read, matching the writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value; this class has no variable fields.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the pass's only work, since no values are pushed into the
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
