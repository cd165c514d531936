/*
 * Inflates or adopts the vod_menu_item_layout view tree and holds its LinearLayoutCompat root and
 * a single TextView. Both inflate overloads end in bind. bind builds the instance only if the
 * TextView is found, and otherwise throws NullPointerException naming its ID.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class VodMenuItemLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayoutCompat, so the layout's top view must be that class or a
   * ClassCastException follows.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView menuText;

  private VodMenuItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView menuText) {
    this.rootView = rootView;
    this.menuText = menuText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VodMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. A given parent only shapes the layout params, and the next
    // step adds the view if asked.
    View root = inflater.inflate(R.layout.vod_menu_item_layout, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodMenuItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a null result always reports R.id.menuText as the missing view.
    missingId: {
      id = R.id.menuText;
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      return new VodMenuItemLayoutBinding((LinearLayoutCompat) rootView, menuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
