/*
 * Binds the package navigation item layout. inflate builds
 * R.layout.package_navigation_item_layout, and bind finds only the title text beneath the
 * ConstraintLayout root. The packageHolder field is the root itself, so packageHolder and
 * getRoot() return the same object. Only title can be missing, in which case bind throws naming
 * it.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class PackageNavigationItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout packageHolder;

  @NonNull
  public final TextView title;

  private PackageNavigationItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout packageHolder, @NonNull TextView title) {
    this.rootView = rootView;
    this.packageHolder = packageHolder;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageNavigationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageNavigationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; addView below attaches, failing on a null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.package_navigation_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageNavigationItemLayoutBinding bind(@NonNull View rootView) {
    // The root view itself is the package holder.
    ConstraintLayout packageHolder = (ConstraintLayout) rootView;

    // Only title is searched. Since packageHolder is taken from the root without a lookup, no
    // packageHolder id can make bind fail.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed twice, as root and as packageHolder. A non-ConstraintLayout root
      // already throws ClassCastException at the earlier cast, before title is searched.
      return new PackageNavigationItemLayoutBinding((ConstraintLayout) rootView, packageHolder,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
