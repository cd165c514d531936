/*
 * Binds the packages settings layout. inflate builds R.layout.packages_settings_layout under a
 * FrameLayout root, and bind finds the single LinearLayout packageListHolder beneath it. Callers
 * reach that holder through the public field, and bind throws naming it if the layout lacks it.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class PackagesSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * packageListHolder is a child found beneath the root, not the root; getRoot returns the
   * FrameLayout.
   */
  @NonNull
  public final LinearLayout packageListHolder;

  private PackagesSettingsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout packageListHolder) {
    this.rootView = rootView;
    this.packageListHolder = packageListHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackagesSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackagesSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.packages_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackagesSettingsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.packageListHolder;
      LinearLayout packageListHolder = ViewBindings.findChildViewById(rootView, id);
      if (packageListHolder == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new PackagesSettingsLayoutBinding((FrameLayout) rootView, packageListHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
