/*
 * Binds one page indicator tab layout. inflate builds R.layout.page_indicator_custom_tab under a
 * LinearLayout root, and bind finds one plain View, tabDot, beneath it. The dot is held only as
 * View, and bind throws naming it when the layout lacks it.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class PageIndicatorCustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View tabDot;

  private PageIndicatorCustomTabBinding(@NonNull LinearLayout rootView, @NonNull View tabDot) {
    this.rootView = rootView;
    this.tabDot = tabDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageIndicatorCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageIndicatorCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to inflation; addView below attaches, and it fails on a
    // null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_indicator_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageIndicatorCustomTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The resource id is tab_dot while the field is tabDot. The lookup uses the resource name,
      // and the error message shows that name as well.
      id = R.id.tab_dot;
      View tabDot = ViewBindings.findChildViewById(rootView, id);
      if (tabDot == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new PageIndicatorCustomTabBinding((LinearLayout) rootView, tabDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
