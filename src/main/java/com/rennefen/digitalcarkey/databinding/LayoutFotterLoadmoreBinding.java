/*
 * Root is typed as a plain View rather than a layout class; getRoot returns the rootView field.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutFotterLoadmoreBinding implements ViewBinding {

  @NonNull
  public View rootView;

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
