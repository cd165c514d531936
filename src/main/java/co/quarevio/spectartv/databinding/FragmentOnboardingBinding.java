/*
 * Binds the onboarding layout, which holds a Facebook LoginButton and a web view, to typed fields.
 * inflate builds the view tree and hands its root to bind. bind checks blackView, loginButton and
 * webView in that order and throws on the first one that is absent. The root FrameLayout also
 * serves as the container field.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;
import co.quarevio.spectartv.ui.widgets.RTSWebView;

import com.facebook.login.widget.LoginButton;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View blackView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final RTSWebView webView;

  /**
   * Private: bind is the only caller, so each stored view has already been found or is the root.
   */
  private FragmentOnboardingBinding(@NonNull FrameLayout rootView, @NonNull View blackView,
      @NonNull FrameLayout container, @NonNull LoginButton loginButton,
      @NonNull RTSWebView webView) {
    this.rootView = rootView;
    this.blackView = blackView;
    this.container = container;
    this.loginButton = loginButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation rather than by the inflater. The parent
    // is still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. If loginButton is absent, webView is never searched and the
    // error names loginButton.
    missingId: {
      id = R.id.blackView;
      View blackView = ViewBindings.findChildViewById(rootView, id);
      if (blackView == null) {
        break missingId;
      }

      // container aliases the root view. A layout whose root is not a FrameLayout fails here with
      // ClassCastException rather than with the NullPointerException below.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.loginButton;
      LoginButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.webView;
      RTSWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentOnboardingBinding((FrameLayout) rootView, blackView, container,
          loginButton, webView);
    }
    // id holds the last ID assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
