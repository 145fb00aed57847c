/*
 * Maps the layout's views once through mapBindings into an 8-slot array. It wraps each included
 * section in its own binding type and passes them to the parent constructor. With no layout
 * variables, the remaining methods only track through mDirtyFlags whether a binding pass is
 * pending.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rennefen.digitalcarkey.kte.R;

public class ActivityBgSetIndexBindingImpl extends ActivityBgSetIndexBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 6 hold the five included index sections and slot 7 holds btnSet. Slot 0 is
        // the root and slot 1 the toolbar, which gives the 8 slots passed to mapBindings.
        sViewsWithIds.put(R.id.sv_huawei, 2);
        sViewsWithIds.put(R.id.sv_xiaomi, 3);
        sViewsWithIds.put(R.id.sv_oppo, 4);
        sViewsWithIds.put(R.id.sv_vivo, 5);
        sViewsWithIds.put(R.id.sv_common, 6);
        sViewsWithIds.put(R.id.btn_set, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @Nullable
    public final com.rennefen.digitalcarkey.databinding.ToolbarBinding mboundView1;

    public ActivityBgSetIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityBgSetIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (bindings[6] != null) ? com.rennefen.digitalcarkey.databinding.ViewCommonIndexBinding.bind((android.view.View) bindings[6]) : null
            , (bindings[2] != null) ? com.rennefen.digitalcarkey.databinding.ViewHuaweiIndexBinding.bind((android.view.View) bindings[2]) : null
            , (bindings[4] != null) ? com.rennefen.digitalcarkey.databinding.ViewOppoIndexBinding.bind((android.view.View) bindings[4]) : null
            , (bindings[5] != null) ? com.rennefen.digitalcarkey.databinding.ViewVivoIndexBinding.bind((android.view.View) bindings[5]) : null
            , (bindings[3] != null) ? com.rennefen.digitalcarkey.databinding.ViewXiaomiIndexBinding.bind((android.view.View) bindings[3]) : null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The toolbar binding is null when slot 1 holds no view.
        this.mboundView1 = (bindings[1] != null) ? com.rennefen.digitalcarkey.databinding.ToolbarBinding.bind((android.view.View) bindings[1]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll sets flag 1 and requests a rebind. hasPendingBindings stays true
                // until executeBindings resets the flag to 0. The synchronized blocks keep these
                // flag updates consistent across threads.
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
        // Any variable id is accepted and nothing is stored, because this layout declares no
        // variables.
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
