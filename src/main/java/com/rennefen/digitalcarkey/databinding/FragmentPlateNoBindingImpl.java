/*
 * Binds a layout holding a root LinearLayout, a toolbar view and an InputView, with no variables
 * or observable fields. mapBindings fills three slots: the root at 0, the toolbar view at 1 and
 * input_view at 2 through sViewsWithIds. The constructor wraps slot 1 in its own ToolbarBinding.
 * invalidateAll and executeBindings only set and clear a single dirty bit.
 */
package com.rennefen.digitalcarkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.keyboard.view.InputView;
import com.rennefen.digitalcarkey.kte.R;

public class FragmentPlateNoBindingImpl extends FragmentPlateNoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_view, 2);
    }
    public long mDirtyFlags = -1L;
    @Nullable
    public final ToolbarBinding mboundView1;

    public FragmentPlateNoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the bindings array, indexes 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentPlateNoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (InputView) bindings[2]
            , (LinearLayout) bindings[0]
            );
        // When slot 1 was not found, mboundView1 stays null instead of ToolbarBinding.bind being
        // called on a null view.
        this.mboundView1 = bindings[1] != null ? ToolbarBinding.bind((View) bindings[1]) : null;
        this.llRoot.setTag(null);
        setRootTag(root);
        // This sets the single 0x1 flag; the pass it schedules only clears that flag, since
        // nothing is bound.
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables exist, so every id is reported as set while nothing is stored.
        return variableSet;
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
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
