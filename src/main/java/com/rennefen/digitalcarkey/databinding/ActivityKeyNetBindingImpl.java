/*
 * Locates the views of a remote key screen, including a MapView, buttons, image views and status
 * text. It passes sixteen of them to the parent binding and keeps the root and the toolbar binding
 * itself. mapBindings fills an eighteen-slot array once, and the second constructor hands out the
 * slots by index. mDirtyFlags links invalidateAll, hasPendingBindings and executeBindings: it is
 * raised when a rebind is requested and cleared when the pass runs. No variables or observable
 * fields exist, so no other path changes it.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rennefen.digitalcarkey.kte.R;

public class ActivityKeyNetBindingImpl extends ActivityKeyNetBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The MapView sits at slot 2 and btn_find at slot 17. Slots 0 and 1, the root and the
        // toolbar, come from tagged views rather than from this table.
        sViewsWithIds.put(R.id.mapView, 2);
        sViewsWithIds.put(R.id.iv_type_user, 3);
        sViewsWithIds.put(R.id.iv_type_car, 4);
        sViewsWithIds.put(R.id.iv_room_out, 5);
        sViewsWithIds.put(R.id.iv_room_in, 6);
        sViewsWithIds.put(R.id.iv_more, 7);
        sViewsWithIds.put(R.id.btn_driver_record, 8);
        sViewsWithIds.put(R.id.tv_line, 9);
        sViewsWithIds.put(R.id.btn_find_car, 10);
        sViewsWithIds.put(R.id.tv_location, 11);
        sViewsWithIds.put(R.id.tv_location_time, 12);
        sViewsWithIds.put(R.id.tv_state, 13);
        sViewsWithIds.put(R.id.btn_unlock, 14);
        sViewsWithIds.put(R.id.btn_lock, 15);
        sViewsWithIds.put(R.id.btn_tailbox, 16);
        sViewsWithIds.put(R.id.btn_find, 17);
    }

    // views
    @Nullable
    public final ToolbarBinding mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityKeyNetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots cover indices 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ActivityKeyNetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from the slot order. The first argument is the
        // TextView at slot 8 (btn_driver_record), and the MapView from slot 2 is twelfth. Every
        // cast has to match the view type at that id.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.baidu.mapapi.map.MapView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // The toolbar binding is created only when slot 1 holds a view. Otherwise mboundView1
        // stays null.
        this.mboundView1 = bindings[1] != null ? ToolbarBinding.bind((View) bindings[1]) : null;
        // Slot 0 is not passed to the parent constructor, so this class keeps its own reference to
        // the root LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value is enough for hasPendingBindings to report a pending pass.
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
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed, so this binding never asks to be refreshed in response to a
        // change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass applies nothing and only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
