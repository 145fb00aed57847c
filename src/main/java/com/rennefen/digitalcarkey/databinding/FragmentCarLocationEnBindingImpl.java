/*
 * Makes the concrete binding for the FragmentCarLocationEnBinding layout. The first constructor
 * calls mapBindings to fill a 16-slot array from the root's view tree, with slot 0 holding the
 * root FrameLayout and slots 1 to 15 placed by sViewsWithIds. The second constructor casts those
 * slots into the parent's fifteen view fields. There are no layout variables or observed fields,
 * so rebinding only moves mDirtyFlags: invalidateAll sets it to 1 and calls requestRebind,
 * executeBindings resets it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package com.rennefen.digitalcarkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.kte.R;

public class FragmentCarLocationEnBindingImpl extends FragmentCarLocationEnBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The slot numbers tie ids to fields. R.id.tv_plate is slot 1, so bindings[1] is the last
     * argument and becomes tvPlate, while btn_driver_record at slot 5 is the first argument.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_plate, 1);
        sViewsWithIds.put(R.id.iv_rail, 2);
        sViewsWithIds.put(R.id.rl_no_location, 3);
        sViewsWithIds.put(R.id.tv_hint, 4);
        sViewsWithIds.put(R.id.btn_driver_record, 5);
        sViewsWithIds.put(R.id.btn_find_car, 6);
        sViewsWithIds.put(R.id.iv_type_user, 7);
        sViewsWithIds.put(R.id.iv_type_car, 8);
        sViewsWithIds.put(R.id.iv_refresh, 9);
        sViewsWithIds.put(R.id.iv_room_out, 10);
        sViewsWithIds.put(R.id.iv_room_in, 11);
        sViewsWithIds.put(R.id.tv_located, 12);
        sViewsWithIds.put(R.id.tip_gps, 13);
        sViewsWithIds.put(R.id.tv_location, 14);
        sViewsWithIds.put(R.id.tv_location_time, 15);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentCarLocationEnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one above the top slot, 15 for tv_location_time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public FragmentCarLocationEnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order, which is why the indices
        // jump around.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // mboundView0's tag is cleared after mapBindings has used it, and setRootTag then keeps
        // this binding on root.
        this.mboundView0.setTag(null);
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
        // With no variables, any variableId is reported as set without storing anything.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with an observed-field count of 0 nothing registers for field
        // changes.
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
