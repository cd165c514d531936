/*
 * Wraps the views of the activity_pip_live_player layout in one object, with a typed final field
 * for each required view. Both inflate overloads end in bind, and bind can also be called on a
 * root that was inflated elsewhere. bind looks up each view by id in a fixed order and builds the
 * object only when every lookup succeeds; otherwise it throws and names the first missing id. The
 * root is an RTSMenuDrawer and also fills pipDrawerLayout, and the mainDrawerLayout subtree is
 * wrapped in its own MainDrawerLayoutBinding.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;
import co.quarevio.spectartv.ui.menu.RTSMenuDrawer;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityPipLivePlayerBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; it is the same object as
   * pipDrawerLayout.
   */
  @NonNull
  private final RTSMenuDrawer rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Nested binding that MainDrawerLayoutBinding.bind builds over the view found with id
   * mainDrawerLayout, so that subtree's children are reached through this object rather than
   * through fields here.
   */
  @NonNull
  public final MainDrawerLayoutBinding mainDrawerLayout;

  @NonNull
  public final BottomNavigationView navigationBar;

  /**
   * Not a looked-up child: bind casts the root view itself into this field.
   */
  @NonNull
  public final RTSMenuDrawer pipDrawerLayout;

  @NonNull
  public final FragmentContainerView pipFragmentHolder;

  @NonNull
  public final CoordinatorLayout pipRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarImageCentered;

  @NonNull
  public final ImageView toolbarImageLeft;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityPipLivePlayerBinding(@NonNull RTSMenuDrawer rootView,
      @NonNull AppBarLayout appbar, @NonNull MainDrawerLayoutBinding mainDrawerLayout,
      @NonNull BottomNavigationView navigationBar, @NonNull RTSMenuDrawer pipDrawerLayout,
      @NonNull FragmentContainerView pipFragmentHolder, @NonNull CoordinatorLayout pipRoot,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarImageCentered,
      @NonNull ImageView toolbarImageLeft, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.mainDrawerLayout = mainDrawerLayout;
    this.navigationBar = navigationBar;
    this.pipDrawerLayout = pipDrawerLayout;
    this.pipFragmentHolder = pipFragmentHolder;
    this.pipRoot = pipRoot;
    this.toolbar = toolbar;
    this.toolbarImageCentered = toolbarImageCentered;
    this.toolbarImageLeft = toolbarImageLeft;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RTSMenuDrawer getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPipLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPipLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the view
    // detached; attachment, when asked for, is done by hand below. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_pip_live_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPipLivePlayerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break out of the labeled block it
    // names the view that was missing.
    int id;
    missingId: {
      id = R.id.appbar;
      // Each lookup searches the views under rootView and sets id just before, so the failure path
      // can report which one failed.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.mainDrawerLayout;
      View mainDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerLayout == null) {
        break missingId;
      }
      // Binding the included subtree can throw on its own if one of that layout's required views
      // is missing.
      MainDrawerLayoutBinding binding_mainDrawerLayout = MainDrawerLayoutBinding.bind(mainDrawerLayout);

      id = R.id.navigationBar;
      BottomNavigationView navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The cast comes after three lookups, so a missing appbar, mainDrawerLayout or navigationBar
      // is reported before a root of the wrong type raises ClassCastException.
      RTSMenuDrawer pipDrawerLayout = (RTSMenuDrawer) rootView;

      id = R.id.pipFragmentHolder;
      FragmentContainerView pipFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (pipFragmentHolder == null) {
        break missingId;
      }

      id = R.id.pipRoot;
      CoordinatorLayout pipRoot = ViewBindings.findChildViewById(rootView, id);
      if (pipRoot == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarImageCentered;
      ImageView toolbarImageCentered = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImageCentered == null) {
        break missingId;
      }

      id = R.id.toolbarImageLeft;
      ImageView toolbarImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImageLeft == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view.
      return new ActivityPipLivePlayerBinding((RTSMenuDrawer) rootView, appbar,
          binding_mainDrawerLayout, navigationBar, pipDrawerLayout, pipFragmentHolder, pipRoot,
          toolbar, toolbarImageCentered, toolbarImageLeft, toolbarTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing toolbar gives
    // a message ending in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
