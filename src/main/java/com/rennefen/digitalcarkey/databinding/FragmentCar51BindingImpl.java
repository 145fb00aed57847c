/*
 * Supplies the concrete binding for the FragmentCar51Binding layout. The first constructor lets
 * mapBindings gather the root's views into a 22-slot array indexed by sViewsWithIds, and the
 * second casts each slot to the parent's field types and wraps the root FrameLayout. The layout
 * has no variables or observable fields, so all rebinding logic works on mDirtyFlags alone.
 * invalidateAll sets it to 1 and requests a rebind, hasPendingBindings reports whether it is
 * nonzero, and executeBindings resets it to 0 without touching any view.
 */
package com.rennefen.digitalcarkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.kte.R;

public class FragmentCar51BindingImpl extends FragmentCar51Binding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Every id-to-slot pair here must match a cast in the second constructor. For example,
     * R.id.btn_clear is slot 20, so bindings[20] becomes btnClear. Slot 0 is the root and has no
     * entry.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_tip, 1);
        sViewsWithIds.put(R.id.tv_plate, 2);
        sViewsWithIds.put(R.id.iv_car, 3);
        sViewsWithIds.put(R.id.iv_ctrl, 4);
        sViewsWithIds.put(R.id.tv_ctrl, 5);
        sViewsWithIds.put(R.id.iv_gy, 6);
        sViewsWithIds.put(R.id.tv_gy, 7);
        sViewsWithIds.put(R.id.iv_safe_state, 8);
        sViewsWithIds.put(R.id.ll_engine, 9);
        sViewsWithIds.put(R.id.iv_engine_state, 10);
        sViewsWithIds.put(R.id.tv_engine_time, 11);
        sViewsWithIds.put(R.id.ll_speed, 12);
        sViewsWithIds.put(R.id.tv_speed, 13);
        sViewsWithIds.put(R.id.ll_dy, 14);
        sViewsWithIds.put(R.id.tv_dy, 15);
        sViewsWithIds.put(R.id.tv_enable, 16);
        sViewsWithIds.put(R.id.vp_ctrl, 17);
        sViewsWithIds.put(R.id.iv_indicator, 18);
        sViewsWithIds.put(R.id.rv_log, 19);
        sViewsWithIds.put(R.id.btn_clear, 20);
        sViewsWithIds.put(R.id.verify_ble, 21);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentCar51BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 22 is one more than the highest slot, 21 for verify_ble; a slot of 22 or above
        // would not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public FragmentCar51BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed-field count, since no observable fields are tracked; onFieldChange
        // therefore always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.rennefen.digitalcarkey.app.weight.ZLTipView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (com.rennefen.digitalcarkey.app.weight.VerifyBleView) bindings[21]
            , (androidx.viewpager.widget.ViewPager) bindings[17]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's tag removes the layout tag mapBindings read, and setRootTag then
        // records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting with mDirtyFlags at 1 means hasPendingBindings returns true until the first
        // executeBindings.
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

    /**
     * Only clears the dirty flag, as there are no expressions to apply to views.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
