/*
 * Gives direct references to the views of an input screen and fulfils the ViewDataBinding contract
 * for a layout that has no bound variables or expressions. The public constructor has mapBindings
 * scan the inflated tree into a five-slot array. The second constructor passes those slots to the
 * parent and binds the included toolbar. invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags, under a lock on this, to track whether a rebind is still due.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rennefen.digitalcarkey.kte.R;

public class ActivityInputBindingImpl extends ActivityInputBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Maps view ids to array slots for mapBindings. Slots 0 and 1 are not listed here and are
        // filled by mapBindings from the layout's tagged views.
        sViewsWithIds.put(R.id.et_input, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.btn_save, 4);
    }

    // views
    @Nullable
    public final ToolbarBinding mboundView1;

    public ActivityInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 must be one more than the highest slot in use, which is 4 for
        // btn_save. A smaller size would leave no room for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (com.rennefen.digitalcarkey.app.weight.AutoClearEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // If slot 1 is empty, mboundView1 stays null instead of null being passed to
        // ToolbarBinding.bind.
        this.mboundView1 = bindings[1] != null ? ToolbarBinding.bind((View) bindings[1]) : null;
        this.rootLayout.setTag(null);
        // Links this binding to the root view so that the root view can later be used to look the
        // binding up.
        setRootTag(root);
        // The field initializer sets mDirtyFlags to all ones. This call narrows it to 1 and
        // schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing here is bound, and any nonzero value
                // makes hasPendingBindings return true.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only clears the flags, and
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
