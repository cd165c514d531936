/*
 * Binds the package navigation web view layout, whose root is a ConstraintLayout, to typed fields.
 * inflate inflates the layout and delegates to bind. bind requires blackView and webView below the
 * root and reuses the root as container. The first absent view ends bind with a
 * NullPointerException that names its ID.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;
import co.quarevio.spectartv.ui.widgets.RTSWebView;

public final class FragmentPackageNavigationWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blackView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RTSWebView webView;

  private FragmentPackageNavigationWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blackView, @NonNull ConstraintLayout container, @NonNull RTSWebView webView) {
    this.rootView = rootView;
    this.blackView = blackView;
    this.container = container;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackageNavigationWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackageNavigationWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and is then added with addView. A true attachToParent
    // with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.fragment_package_navigation_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageNavigationWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.blackView;
      View blackView = ViewBindings.findChildViewById(rootView, id);
      if (blackView == null) {
        break missingId;
      }

      // container and the private root field hold the same ConstraintLayout, and this cast
      // requires the layout root to be one.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // webView is looked up after blackView, so when both are absent only blackView is reported.
      id = R.id.webView;
      RTSWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentPackageNavigationWebviewBinding((ConstraintLayout) rootView, blackView,
          container, webView);
    }
    // This line is reached only through a break out of the labeled block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
