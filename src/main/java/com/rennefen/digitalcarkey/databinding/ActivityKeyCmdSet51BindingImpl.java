/*
 * Finds the fifteen views of the key command settings layout and fills the parent's fields with
 * them, plus a binding for the included toolbar. mapBindings walks the inflated tree once into an
 * array, and the second constructor casts each slot to its field's type. The dirty-flag methods
 * follow a fixed cycle: the constructor's invalidateAll raises the flag, requestRebind schedules
 * executeBindings, and that call clears the flag. No variables or observable fields exist, so
 * nothing else ever raises the flag again.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rennefen.digitalcarkey.kte.R;

public class ActivityKeyCmdSet51BindingImpl extends ActivityKeyCmdSet51Binding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 0, 1 and 2 are absent from this table. mapBindings fills them from tagged views,
        // and the constructor reads them as the refresh layout, the content layout and the
        // toolbar.
        sViewsWithIds.put(R.id.l_key1, 3);
        sViewsWithIds.put(R.id.l_count1, 4);
        sViewsWithIds.put(R.id.l_time1, 5);
        sViewsWithIds.put(R.id.l_interval1, 6);
        sViewsWithIds.put(R.id.l_key2_sw, 7);
        sViewsWithIds.put(R.id.ll_cmd2, 8);
        sViewsWithIds.put(R.id.l_key2, 9);
        sViewsWithIds.put(R.id.l_count2, 10);
        sViewsWithIds.put(R.id.l_time2, 11);
        sViewsWithIds.put(R.id.l_interval2, 12);
        sViewsWithIds.put(R.id.tv_such_as, 13);
        sViewsWithIds.put(R.id.btn_save, 14);
    }

    // views
    @Nullable
    public final ToolbarBinding mboundView1;

    public ActivityKeyCmdSet51BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover indices 0 to 14, and btn_save at slot 14 is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityKeyCmdSet51BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots do not follow the parameter order. For example, saveButton comes from slot 14
        // and countLabel1 from slot 4 (l_count1). Each cast must agree with the table above, or
        // the cast fails or a field receives the wrong label.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[4]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[10]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[6]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[12]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[3]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[9]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[7]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[5]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            );
        // Wraps the included toolbar's view in its own binding, or leaves mboundView1 null when
        // slot 2 is empty.
        this.mboundView1 = bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null;
        // Clears the tags that mapBindings used to find these two views, so the tags are free for
        // other uses afterwards.
        this.contentLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flag value with 1 and requests the first rebind.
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
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, the pass only clears the flag that invalidateAll set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
