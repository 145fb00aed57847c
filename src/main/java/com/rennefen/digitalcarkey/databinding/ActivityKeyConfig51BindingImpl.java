/*
 * Resolves the views of the key configuration layout and passes them to the parent binding, adding
 * a binding for the included toolbar. mapBindings fills an eleven-slot array from the id table and
 * the tagged views. The second constructor casts each slot into place and then triggers the first
 * binding pass. The three dirty-flag methods share mDirtyFlags under a lock on this. Because the
 * layout binds no variables, each pass only clears that flag.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rennefen.digitalcarkey.kte.R;

public class ActivityKeyConfig51BindingImpl extends ActivityKeyConfig51Binding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 2 to 10 are found by id. Slot 0 (the root layout) and slot 1 (the toolbar) come
        // from tagged views.
        sViewsWithIds.put(R.id.l_key_lock, 2);
        sViewsWithIds.put(R.id.l_key_unlock, 3);
        sViewsWithIds.put(R.id.l_key_find, 4);
        sViewsWithIds.put(R.id.l_key_trunk, 5);
        sViewsWithIds.put(R.id.l_key_start, 6);
        sViewsWithIds.put(R.id.l_key_cdoor_l, 7);
        sViewsWithIds.put(R.id.l_key_cdoor_r, 8);
        sViewsWithIds.put(R.id.l_window_up, 9);
        sViewsWithIds.put(R.id.l_window_down, 10);
    }

    // views
    @Nullable
    public final ToolbarBinding mboundView1;

    public ActivityKeyConfig51BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indices 0 to 10. l_window_down at slot 10 is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityKeyConfig51BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are reordered to match the parent's parameters. For example,
        // cdoorLeftLabel comes from slot 7 (l_key_cdoor_l), lockLabel from slot 2 and
        // windowUpLabel from slot 9. Changing the table without changing these indices would swap
        // labels silently.
        super(bindingComponent, root, 0
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[7]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[8]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[4]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[2]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[6]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[5]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[3]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[10]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            );
        // An empty slot 1 leaves mboundView1 null instead of binding a missing view.
        this.mboundView1 = bindings[1] != null ? ToolbarBinding.bind((View) bindings[1]) : null;
        // Removes the tag mapBindings relied on to find the root, now that the view is held in
        // rootLayout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules executeBindings, which then clears it.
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
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returning false tells ViewDataBinding that no change needs a rebind, since no observable
        // fields exist.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only resets the dirty flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
