/*
 * Binds side_menu_header_layout, a ConstraintLayout root holding one ImageView. inflate builds the
 * tree and passes its root to bind. bind looks up the image by ID and throws a
 * NullPointerException naming that ID if it is missing.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class SideMenuHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoHolder;

  private SideMenuHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView logoHolder) {
    this.rootView = rootView;
    this.logoHolder = logoHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMenuHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideMenuHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the layout root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.side_menu_header_layout, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideMenuHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup: a missing logoHolder breaks to the throw with id still set to
    // R.id.logoHolder.
    missingId: {
      id = R.id.logoHolder;
      ImageView logoHolder = ViewBindings.findChildViewById(rootView, id);
      if (logoHolder == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type throws ClassCastException at this cast.
      return new SideMenuHeaderLayoutBinding((ConstraintLayout) rootView, logoHolder);
    }
    // getResourceName turns the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
