/*
 * Creates the concrete binding for the FragmentCarKcdBinding layout. mapBindings collects the
 * root's views into a 14-slot array, with slot 0 as the root LinearLayout and slots 1 to 13 placed
 * by sViewsWithIds. The second constructor casts those slots into the parent's fields. With no
 * variables or observable fields, the only state is mDirtyFlags: invalidateAll sets it to 1,
 * hasPendingBindings tests it against 0, and executeBindings clears it.
 */
package com.rennefen.digitalcarkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.kte.R;

public class FragmentCarKcdBindingImpl extends FragmentCarKcdBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each id's slot decides which cast reads it. R.id.tv_dy_line at slot 10 is cast to View for
     * tvDyLine, while R.id.tv_dy at slot 11 becomes the TextView tvDy.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_tip, 1);
        sViewsWithIds.put(R.id.tv_plate, 2);
        sViewsWithIds.put(R.id.iv_car, 3);
        sViewsWithIds.put(R.id.tv_ctrl, 4);
        sViewsWithIds.put(R.id.tv_gy, 5);
        sViewsWithIds.put(R.id.iv_engine_state, 6);
        sViewsWithIds.put(R.id.tv_engine_state, 7);
        sViewsWithIds.put(R.id.tv_xc, 8);
        sViewsWithIds.put(R.id.tv_share, 9);
        sViewsWithIds.put(R.id.tv_dy_line, 10);
        sViewsWithIds.put(R.id.tv_dy, 11);
        sViewsWithIds.put(R.id.vp_ctrl, 12);
        sViewsWithIds.put(R.id.iv_indicator, 13);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentCarKcdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the highest slot, 13 for iv_indicator, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FragmentCarKcdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (com.rennefen.digitalcarkey.app.weight.ZLTipView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings read from the root before setRootTag stores this binding
        // there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so a rebind is pending right after construction.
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
        // The flag is read under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables exist, so nothing is stored and true is returned for any variableId.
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
