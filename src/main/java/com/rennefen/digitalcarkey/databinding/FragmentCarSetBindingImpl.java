/*
 * Creates the concrete binding for the FragmentCarSetBinding layout. mapBindings gathers the
 * root's views into an 8-slot array, and the second constructor casts slots 1 to 7 to TextViews in
 * the parent's parameter order while slot 0 becomes the root LinearLayout. Without variables or
 * observed fields, binding work comes down to mDirtyFlags, which invalidateAll sets to 1 and
 * executeBindings resets to 0.
 */
package com.rennefen.digitalcarkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.kte.R;

public class FragmentCarSetBindingImpl extends FragmentCarSetBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers differ from field order: R.id.tv_config is slot 5, yet it is the first
     * constructor argument, tvConfig.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_gps, 1);
        sViewsWithIds.put(R.id.tv_nfc, 2);
        sViewsWithIds.put(R.id.tv_gy, 3);
        sViewsWithIds.put(R.id.tv_gc, 4);
        sViewsWithIds.put(R.id.tv_config, 5);
        sViewsWithIds.put(R.id.tv_trans, 6);
        sViewsWithIds.put(R.id.tv_edit_car, 7);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentCarSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentCarSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so the first scheduled pass runs executeBindings.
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
            // Returns true between invalidateAll and the next executeBindings, for example right
            // after construction.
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
