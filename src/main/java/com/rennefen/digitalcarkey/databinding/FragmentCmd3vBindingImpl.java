/*
 * Holds typed references to the views of a layout with a RelativeLayout root, a LinearLayout
 * container, an included toolbar, a SwipeRecyclerView and several TextViews. mapBindings fills an
 * eleven-slot array: slots 0 to 2 come from the tagged root, container and toolbar, and slots 3 to
 * 10 come from the id table below. The constructor hands those slots to the superclass in its
 * parameter order and then queues a first binding pass. mDirtyFlags, guarded by this object's
 * monitor, tracks whether a pass is pending; the pass itself only clears it.
 */
package com.rennefen.digitalcarkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.kte.R;

public class FragmentCmd3vBindingImpl extends FragmentCmd3vBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array; the slot numbers here must
        // agree with the casts in the three-argument constructor.
        sViewsWithIds.put(R.id.tv_sd, 3);
        sViewsWithIds.put(R.id.tv_dd, 4);
        sViewsWithIds.put(R.id.tv_wcz, 5);
        sViewsWithIds.put(R.id.tv_history_3v, 6);
        sViewsWithIds.put(R.id.tv_set, 7);
        sViewsWithIds.put(R.id.tv_query, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.tv_clear, 10);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @Nullable
    public final ToolbarBinding mboundView1;

    public FragmentCmd3vBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11 matches the highest slot, 10 (tv_clear), plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentCmd3vBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example, the
        // recycler view in slot 9 is passed first and tv_sd in slot 3 is passed seventh.
        super(bindingComponent, root, 0
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // The root RelativeLayout is kept here rather than in the superclass, and its tag is
        // cleared once its slot is filled.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The toolbar include sits in slot 2 here, because slot 1 is the container; if it is
        // absent, mboundView1 is null.
        this.mboundView1 = bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null;
        // container comes from slot 1 through the superclass, so its mapping tag is cleared after
        // super() has stored it.
        this.container.setTag(null);
        setRootTag(root);
        // Queues the first pass; until executeBindings runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single bit 0x1; either way the next
                // pass sees pending work.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock so that a concurrent executeBindings cannot be observed
            // mid-update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing; there is no variable field for a value to go into.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, so no observed field change ever marks this binding
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass has nothing to copy into the views, so clearing the flags is its only
            // effect.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
