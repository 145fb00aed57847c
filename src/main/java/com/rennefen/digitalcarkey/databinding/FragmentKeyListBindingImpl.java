/*
 * Maps a ten-slot view array into FragmentKeyListBinding's fields and accepts a CarViewModel as
 * its single variable. mapBindings fills slots 0 to 2 from the tagged root, container and included
 * toolbar, and fills slots 3 to 9 from the id table. setVariable routes the carViewModel id to
 * setViewModel, which stores the reference; the binding pass does not read it and only clears
 * mDirtyFlags. mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings
 * under this object's monitor.
 */
package com.rennefen.digitalcarkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.BR;
import com.rennefen.digitalcarkey.kte.R;

public class FragmentKeyListBindingImpl extends FragmentKeyListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots begin at 3 because 0 to 2 are already taken by tagged views; plate_no_view is
        // listed sixth, so it lands in slot 8.
        sViewsWithIds.put(R.id.swipe_layout, 3);
        sViewsWithIds.put(R.id.swipe_view_bind, 4);
        sViewsWithIds.put(R.id.swipe_view_unbind, 5);
        sViewsWithIds.put(R.id.tv_help, 6);
        sViewsWithIds.put(R.id.tv_logout, 7);
        sViewsWithIds.put(R.id.plate_no_view, 8);
        sViewsWithIds.put(R.id.tv_version, 9);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @Nullable
    public final ToolbarBinding mboundView1;

    public FragmentKeyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is the highest slot, 9 (tv_version), plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentKeyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: plateNoView from slot 8, container from slot 1,
        // then the refresh layout and the two recycler views from slots 3 to 5, then the TextViews
        // from slots 6, 7 and 9.
        super(bindingComponent, root, 0
            , (com.rennefen.digitalcarkey.app.weight.PlateNoView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[4]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // The root RelativeLayout stays in this class, and its mapping tag is cleared immediately
        // after.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Binds the included toolbar from slot 2, or leaves null if that view is missing.
        this.mboundView1 = bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null;
        this.container.setTag(null);
        setRootTag(root);
        // Queues the first pass after all fields, including the toolbar, have been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 rather than 0x1; hasPendingBindings only tests for non-zero, so
                // either bit marks the binding as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Guarded read; it returns true from construction until the first executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the BR.carViewModel id is accepted; any other id returns false so the caller can
        // tell that the variable does not belong to this layout.
        if (BR.carViewModel == variableId) {
            // The cast throws ClassCastException if the value is neither null nor a CarViewModel.
            setViewModel((com.rennefen.digitalcarkey.viewmodel.state.CarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.rennefen.digitalcarkey.viewmodel.state.CarViewModel ViewModel) {
        // Only stores the reference; it does not touch mDirtyFlags or call requestRebind, so
        // setting a view model does not itself schedule a pass.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags without reading mViewModel or writing to any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
