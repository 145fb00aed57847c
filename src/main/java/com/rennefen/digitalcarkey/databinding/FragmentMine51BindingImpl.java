/*
 * Binds the layout described by FragmentMine51Binding without any data expressions. The
 * constructor collects eleven views through mapBindings, with the RelativeLayout root at index 0
 * and indexes 1 to 10 taken from sViewsWithIds, and hands them to the base class with zero
 * observable-field slots. The dirty-flag logic keeps a single bit: invalidateAll sets it and
 * executeBindings clears it without touching any view.
 */
package com.rennefen.digitalcarkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.Label51;
import com.rennefen.digitalcarkey.kte.R;

public class FragmentMine51BindingImpl extends FragmentMine51Binding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 0 has no entry because it is the root view, whose tag the constructor clears.
        sViewsWithIds.put(R.id.ll_info, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_account, 3);
        sViewsWithIds.put(R.id.l_car_list, 4);
        sViewsWithIds.put(R.id.l_about, 5);
        sViewsWithIds.put(R.id.l_share, 6);
        sViewsWithIds.put(R.id.l_language, 7);
        sViewsWithIds.put(R.id.l_help, 8);
        sViewsWithIds.put(R.id.l_run, 9);
        sViewsWithIds.put(R.id.tv_record, 10);
    }
    /**
     * It starts at -1 so hasPendingBindings reports true before the first pass; the constructor's
     * invalidateAll then replaces it with 0x1.
     */
    public long mDirtyFlags = -1L;

    public FragmentMine51BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentMine51BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means no slots can be registered, which matches onFieldChange
        // returning false for every call.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (Label51) bindings[5]
            , (Label51) bindings[4]
            , (Label51) bindings[8]
            , (Label51) bindings[7]
            , (Label51) bindings[9]
            , (Label51) bindings[6]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            );
        this.relativeRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the value is never stored and the method reports
        // true for any id.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag here; requestRebind then schedules executeBindings.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only resets mDirtyFlags to 0, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
