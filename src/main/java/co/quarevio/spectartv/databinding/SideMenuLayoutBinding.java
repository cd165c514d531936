/*
 * Binds side_menu_layout, a ConstraintLayout root holding a plain View, two TextViews and an
 * ImageView. inflate builds the tree and passes its root to bind. bind resolves the four children
 * by ID in a fixed order and builds the binding only if all are present. The first missing child
 * throws a NullPointerException naming its ID.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class SideMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemClickedView;

  /**
   * Declared as a TextView despite its name, so the view with this ID must be a TextView, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView itemIcon;

  @NonNull
  public final ImageView itemIconImage;

  @NonNull
  public final TextView itemName;

  private SideMenuLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View itemClickedView,
      @NonNull TextView itemIcon, @NonNull ImageView itemIconImage, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemClickedView = itemClickedView;
    this.itemIcon = itemIcon;
    this.itemIconImage = itemIconImage;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the inflated layout root; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.side_menu_layout, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here to the throw, leaving id set to the failing ID. Example: if
    // itemIconImage is absent, itemClickedView and itemIcon are found, then the search stops and
    // itemName is never looked up.
    missingId: {
      id = R.id.itemClickedView;
      View itemClickedView = ViewBindings.findChildViewById(rootView, id);
      if (itemClickedView == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      // The generic result is cast to TextView at this assignment, so a type mismatch fails here
      // and not on the missing-ID path.
      TextView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.itemIconImage;
      ImageView itemIconImage = ViewBindings.findChildViewById(rootView, id);
      if (itemIconImage == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all four children are found.
      return new SideMenuLayoutBinding((ConstraintLayout) rootView, itemClickedView, itemIcon,
          itemIconImage, itemName);
    }
    // Reached only through a break; the ID is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
