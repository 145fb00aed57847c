/*
 * Binding whose root is a FrameLayout held in rootView; getRoot returns that field with no child
 * view references.
 */
package com.rennefen.digitalcarkey.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCustomProgressDialogViewBinding implements ViewBinding {

  @NonNull
  public FrameLayout rootView;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
