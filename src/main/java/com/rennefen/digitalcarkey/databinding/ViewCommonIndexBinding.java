/*
 * Binds a ScrollView-rooted layout by checking that its tv_open_index TextView exists. It then
 * exposes the root twice, as rootView and as scrollView, plus that text view. If the text view is
 * missing, binding stops with an exception instead of returning a partial binding.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rennefen.digitalcarkey.kte.R;

public final class ViewCommonIndexBinding implements ViewBinding {

  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView openIndexText;

  @NonNull
  public final ScrollView scrollView;

  public ViewCommonIndexBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView,
      @NonNull TextView openIndexText) {
    this.rootView = rootView;
    this.openIndexText = openIndexText;
    this.scrollView = scrollView;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonIndexBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block via break reports the missing view's id
    missingId: {
      // Casting first means a root that is not a ScrollView fails with ClassCastException before
      // the child lookup runs.
      ScrollView scrollView = (ScrollView) rootView;
      id = R.id.tv_open_index;
      TextView openIndexText = rootView.findViewById(id);
      if (openIndexText == null) {
        break missingId;
      }

      return new ViewCommonIndexBinding((ScrollView) rootView, scrollView, openIndexText);
    }
    // Names the missing view by its full resource name rather than the numeric id, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
