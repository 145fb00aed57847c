/*
 * Concrete binding for a page with a toolbar, a progress bar and a WebView. mapBindings fills a
 * four-slot array using the id table, and the constructor hands slots 2 and 3 to the parent's
 * fields. It keeps the root and an optional toolbar binding locally. No variables are bound, so
 * the dirty flag only tracks whether a rebind is pending.
 */
package com.rennefen.digitalcarkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.kte.R;

public class FragmentWebBindingImpl extends FragmentWebBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progressBar, 2);
    // The WebView id comes from a different R class than the progress bar's, so both must resolve
    // to the ids the layout actually uses.
    sViewsWithIds.put(com.umeng.R.id.webView, 3);
  }

  @NonNull
  public final android.widget.LinearLayout mboundView0;

  @Nullable
  public final com.rennefen.digitalcarkey.databinding.ToolbarBinding mboundView1;

  public long mDirtyFlags = -1L;

  public FragmentWebBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Array size 4 covers slots 0 to 3: root, toolbar, progress bar and WebView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public FragmentWebBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[2]
        , (android.webkit.WebView) bindings[3]
    );
    // When slot 1 is empty, the toolbar binding stays null instead of failing.
    this.mboundView1 = bindings[1] != null ? ToolbarBinding.bind((android.view.View) bindings[1])
        : null;
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
      // Nothing is bound here, so running the bindings only clears the flag that
      // hasPendingBindings reports.
      mDirtyFlags = 0;
    }
  }
}
