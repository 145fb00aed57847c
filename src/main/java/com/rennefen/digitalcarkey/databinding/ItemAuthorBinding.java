/*
 * Returns the LinearLayout stored in rootView from getRoot; nothing here looks up child views or
 * sets the field.
 */
package com.rennefen.digitalcarkey.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemAuthorBinding implements ViewBinding {

  @NonNull
  public LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
