/*
 * Maps a seventeen-slot view array into FragmentKeySetBinding's fields and runs a one-flag binding
 * cycle. mapBindings fills slots 0 to 2 from the tagged root, container and included toolbar, and
 * fills slots 3 to 16 from the id table below. The constructor casts the slots into the
 * superclass's parameter order, keeps the root and toolbar itself, and queues a first pass.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under this object's
 * monitor, and a pass only clears it.
 */
package com.rennefen.digitalcarkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.kte.R;

public class FragmentKeySetBindingImpl extends FragmentKeySetBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take consecutive slots from 3 in listing order, so set_plateNo is 3 and tv_vip is
        // 16; the constructor's indexes depend on this order.
        sViewsWithIds.put(R.id.set_plateNo, 3);
        sViewsWithIds.put(R.id.set_model, 4);
        sViewsWithIds.put(R.id.lb_change_user, 5);
        sViewsWithIds.put(R.id.lb_unbind, 6);
        sViewsWithIds.put(R.id.lb_pair_count, 7);
        sViewsWithIds.put(R.id.lb_share, 8);
        sViewsWithIds.put(R.id.lb_share_list, 9);
        sViewsWithIds.put(R.id.lb_nfc, 10);
        sViewsWithIds.put(R.id.lb_cmd_common, 11);
        sViewsWithIds.put(R.id.lb_version, 12);
        sViewsWithIds.put(R.id.lb_vip, 13);
        sViewsWithIds.put(R.id.lb_background_run, 14);
        // plate_no_view (slot 15) and tv_vip (slot 16) are the only non-Label51 id-mapped views;
        // every other slot from 3 to 14 is cast to Label51.
        sViewsWithIds.put(R.id.plate_no_view, 15);
        sViewsWithIds.put(R.id.tv_vip, 16);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @Nullable
    public final ToolbarBinding mboundView1;

    public FragmentKeySetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 17 is the highest slot, 16, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentKeySetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order starts with backgroundRunLabel from slot 14 and ends with modelLabel
        // (slot 4), plateNoLabel (slot 3) and vipView (slot 16); the container from slot 1 sits
        // between plateNoView and modelLabel.
        super(bindingComponent, root, 0
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[14]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[5]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[11]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[10]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[7]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[8]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[9]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[6]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[12]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[13]
            , (com.rennefen.digitalcarkey.app.weight.PlateNoView) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[4]
            , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[3]
            , (android.widget.TextView) bindings[16]
            );
        // Keeps the root RelativeLayout from slot 0 and clears its mapping tag.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 holds the included toolbar; a missing view leaves mboundView1 null.
        this.mboundView1 = bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null;
        // Reads container back from the superclass field, so this call must come after super() has
        // assigned it.
        this.container.setTag(null);
        setRootTag(root);
        // Called last so that every field is set before the first rebind is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero flag marks a pass as pending; 0x1 replaces the all-ones value set
                // by the field initializer.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same monitor used by every writer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps no value; the class has no variable to assign.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never reach this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass has no expressions to evaluate; resetting the flags is all it does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
