/*
 * Wraps a layout whose root is itself a ScrollView: bind casts the given view once and stores it
 * as both rootView and scrollView, so both fields refer to the same object.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ViewHuaweiIndexBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ScrollView scrollView;

  public ViewHuaweiIndexBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHuaweiIndexBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException naming rootView; a view that is not a
    // ScrollView fails at the cast below with a ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    ScrollView scrollView = (ScrollView) rootView;
    return new ViewHuaweiIndexBinding((ScrollView) rootView, scrollView);
  }
}
