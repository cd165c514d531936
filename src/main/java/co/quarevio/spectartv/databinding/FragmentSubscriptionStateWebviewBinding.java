/*
 * Binds the subscription web view layout: a plain View called blackView and an RTSWebView, inside
 * a ConstraintLayout root. That root is exposed both through getRoot and as container. inflate
 * builds the layout and hands its root to bind. bind resolves the two children by id and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class FragmentSubscriptionStateWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blackView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RTSWebView webView;

  private FragmentSubscriptionStateWebviewBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentSubscriptionStateWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionStateWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the root itself. The parent, when given, only
    // shapes the root's layout params, and addView attaches the root when asked.
    View root = inflater.inflate(R.layout.fragment_subscription_state_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionStateWebviewBinding bind(@NonNull View rootView) {
    int id;
    // If blackView is missing, the break happens with id holding R.id.blackView, before the root
    // cast and the web view lookup run.
    missingId: {
      id = R.id.blackView;
      View blackView = ViewBindings.findChildViewById(rootView, id);
      if (blackView == null) {
        break missingId;
      }

      // container is the root cast, so it and rootView are the same ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.webView;
      RTSWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentSubscriptionStateWebviewBinding((ConstraintLayout) rootView, blackView,
          container, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
