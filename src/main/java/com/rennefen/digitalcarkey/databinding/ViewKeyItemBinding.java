/*
 * View binding whose getRoot returns the public RelativeLayout field rootView, exactly as
 * currently set.
 */
package com.rennefen.digitalcarkey.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewKeyItemBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
