/*
 * Wraps the side navigation drawer layout, whose root is a NavigationView. bind needs only
 * sideMenuList to be present. menuBackButton and menuLeftIcon are looked up but may be null, and
 * navigationView is the root itself. inflate follows the same inflate-then-bind path as the other
 * bindings here.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

import com.google.android.material.navigation.NavigationView;

public final class MainDrawerLayoutBinding implements ViewBinding {
  @NonNull
  private final NavigationView rootView;

  /**
   * May be null when the layout has no view with this id, and the same holds for menuLeftIcon.
   * Callers must check before use.
   */
  @Nullable
  public final ImageView menuBackButton;

  @Nullable
  public final ImageView menuLeftIcon;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final RecyclerView sideMenuList;

  private MainDrawerLayoutBinding(@NonNull NavigationView rootView,
      @Nullable ImageView menuBackButton, @Nullable ImageView menuLeftIcon,
      @NonNull NavigationView navigationView, @NonNull RecyclerView sideMenuList) {
    this.rootView = rootView;
    this.menuBackButton = menuBackButton;
    this.menuLeftIcon = menuLeftIcon;
    this.navigationView = navigationView;
    this.sideMenuList = sideMenuList;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDrawerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Neither optional lookup assigns id or breaks on null, so a missing back button or left
      // icon never causes the exception.
      ImageView menuBackButton = ViewBindings.findChildViewById(rootView, R.id.menuBackButton);

      ImageView menuLeftIcon = ViewBindings.findChildViewById(rootView, R.id.menuLeftIcon);

      // Cast from the root because the child search excludes rootView itself. A root that is not a
      // NavigationView throws a ClassCastException.
      NavigationView navigationView = (NavigationView) rootView;

      // This is the only assignment of id, so a failure can only ever report sideMenuList.
      id = R.id.sideMenuList;
      RecyclerView sideMenuList = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuList == null) {
        break missingId;
      }

      return new MainDrawerLayoutBinding((NavigationView) rootView, menuBackButton, menuLeftIcon,
          navigationView, sideMenuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
