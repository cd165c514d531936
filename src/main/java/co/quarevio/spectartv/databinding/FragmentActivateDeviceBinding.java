/*
 * Binds a device activation screen: a FrameLayout root with a NestedScrollView, a title, an
 * EditText, an action button and an icon. inflate creates the view from its layout and calls bind.
 * bind reuses the root as activateDeviceRootView and looks up the other five views by ID in order.
 * A missing view aborts with a NullPointerException that names its resource.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class FragmentActivateDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same FrameLayout object as rootView, taken from the cast root rather than a lookup.
   */
  @NonNull
  public final FrameLayout activateDeviceRootView;

  @NonNull
  public final TextView activeDeviceButton;

  @NonNull
  public final EditText activeDeviceNumber;

  @NonNull
  public final TextView activeDeviceTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView smartTvActivationIcon;

  private FragmentActivateDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activateDeviceRootView, @NonNull TextView activeDeviceButton,
      @NonNull EditText activeDeviceNumber, @NonNull TextView activeDeviceTitle,
      @NonNull NestedScrollView scrollView, @NonNull ImageView smartTvActivationIcon) {
    this.rootView = rootView;
    this.activateDeviceRootView = activateDeviceRootView;
    this.activeDeviceButton = activeDeviceButton;
    this.activeDeviceNumber = activeDeviceNumber;
    this.activeDeviceTitle = activeDeviceTitle;
    this.scrollView = scrollView;
    this.smartTvActivationIcon = smartTvActivationIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivateDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivateDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the FrameLayout itself for binding; with attachToParent true,
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activate_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivateDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root needs no lookup, so this cast runs before any ID check and fails with
      // ClassCastException for a non-FrameLayout root.
      FrameLayout activateDeviceRootView = (FrameLayout) rootView;

      id = R.id.activeDeviceButton;
      TextView activeDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (activeDeviceButton == null) {
        break missingId;
      }

      id = R.id.activeDeviceNumber;
      EditText activeDeviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (activeDeviceNumber == null) {
        break missingId;
      }

      id = R.id.activeDeviceTitle;
      TextView activeDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (activeDeviceTitle == null) {
        break missingId;
      }

      // Found by searching under rootView, like the other lookups, so none of them depends on
      // which container a view sits in.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smartTvActivationIcon;
      ImageView smartTvActivationIcon = ViewBindings.findChildViewById(rootView, id);
      if (smartTvActivationIcon == null) {
        break missingId;
      }

      return new FragmentActivateDeviceBinding((FrameLayout) rootView, activateDeviceRootView,
          activeDeviceButton, activeDeviceNumber, activeDeviceTitle, scrollView,
          smartTvActivationIcon);
    }
    // Example: a layout lacking activeDeviceNumber passes the first lookup, then breaks on the
    // second with id equal to R.id.activeDeviceNumber, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
