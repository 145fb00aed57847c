/*
 * Concrete binding for the ten-label screen. The static table maps each label's resource id to a
 * slot in the array that mapBindings fills, and the constructor casts those slots into the
 * parent's fields. The screen declares no variables or observable fields. The dirty flag therefore
 * only records whether a rebind is pending, and executeBindings just clears it.
 */
package com.rennefen.digitalcarkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.kte.R;

public class FragmentVipFunBindingImpl extends FragmentVipFunBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only slots 3 to 12 are keyed by resource id here; slots 0 to 2 are not listed, so
    // mapBindings must fill them by other lookups.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lb_cmd_unlock, 3);
    sViewsWithIds.put(R.id.lb_cmd_lock, 4);
    sViewsWithIds.put(R.id.lb_cmd_trunk, 5);
    sViewsWithIds.put(R.id.lb_cmd_find, 6);
    sViewsWithIds.put(R.id.lb_window_up, 7);
    sViewsWithIds.put(R.id.lb_window_down, 8);
    sViewsWithIds.put(R.id.lb_cmd_start, 9);
    sViewsWithIds.put(R.id.lb_cmd_3v, 10);
    sViewsWithIds.put(R.id.lb_update, 11);
    sViewsWithIds.put(R.id.lb_reboot, 12);
  }

  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  @Nullable
  public final com.rennefen.digitalcarkey.databinding.ToolbarBinding mboundView2;

  /**
   * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to bit
   * 0.
   */
  public long mDirtyFlags = -1L;

  public FragmentVipFunBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the array size: one more than the highest slot index, 12, read below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public FragmentVipFunBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0 because nothing observable is tracked. Each index follows the
    // table above; for example, slot 3 holds lb_cmd_unlock and becomes cmdUnlock.
    super(bindingComponent, root, 0
        , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[10]
        , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[6]
        , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[4]
        , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[9]
        , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[5]
        , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[3]
        , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[12]
        , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[11]
        , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[8]
        , (com.rennefen.digitalcarkey.app.weight.Label51) bindings[7]
        , (android.widget.LinearLayout) bindings[1]
    );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The toolbar slot may be null, so ToolbarBinding.bind runs only when a view was found.
    this.mboundView2 = bindings[2] != null ? ToolbarBinding.bind((android.view.View) bindings[2])
        : null;
    this.contentLayout.setTag(null);
    setRootTag(root);
    // Invalidating last means the first requested rebind comes after every field is assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero bit, including the initial 0x1 from invalidateAll, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
