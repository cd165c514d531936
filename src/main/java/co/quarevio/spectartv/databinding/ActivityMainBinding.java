/*
 * Binds the main activity layout, whose root is an RTSMenuDrawer, to typed fields for the app bar,
 * toolbar parts, fragment container, bottom navigation bar and nested side-menu content. inflate
 * creates the layout and hands the root to bind. bind looks up each required child by id in field
 * order, reuses the root as drawerLayout, and binds the included drawer layout through
 * MainDrawerLayoutBinding before building the result. Any absent child stops binding with an
 * exception naming that id.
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

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RTSMenuDrawer rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * This is the same object that getRoot returns, since bind fills both fields from rootView.
   */
  @NonNull
  public final RTSMenuDrawer drawerLayout;

  @NonNull
  public final FragmentContainerView fragment;

  @NonNull
  public final CoordinatorLayout frameLayout;

  /**
   * This holds a nested binding rather than a raw view, so the drawer content's own children are
   * reached through this object.
   */
  @NonNull
  public final MainDrawerLayoutBinding mainDrawerLayout;

  @NonNull
  public final BottomNavigationView navigationBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarImageCentered;

  @NonNull
  public final ImageView toolbarImageLeft;

  @NonNull
  public final ImageView toolbarLeftIcon;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityMainBinding(@NonNull RTSMenuDrawer rootView, @NonNull AppBarLayout appbar,
      @NonNull RTSMenuDrawer drawerLayout, @NonNull FragmentContainerView fragment,
      @NonNull CoordinatorLayout frameLayout, @NonNull MainDrawerLayoutBinding mainDrawerLayout,
      @NonNull BottomNavigationView navigationBar, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarImageCentered, @NonNull ImageView toolbarImageLeft,
      @NonNull ImageView toolbarLeftIcon, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.drawerLayout = drawerLayout;
    this.fragment = fragment;
    this.frameLayout = frameLayout;
    this.mainDrawerLayout = mainDrawerLayout;
    this.navigationBar = navigationBar;
    this.toolbar = toolbar;
    this.toolbarImageCentered = toolbarImageCentered;
    this.toolbarImageLeft = toolbarImageLeft;
    this.toolbarLeftIcon = toolbarLeftIcon;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RTSMenuDrawer getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root goes through bind whether or not it is attached; attachToParent true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The drawer is the root view itself, so it is cast rather than looked up, because
      // findChildViewById searches only below the root. The cast needs no null check, and a
      // missing fragment is still reported by its own id.
      RTSMenuDrawer drawerLayout = (RTSMenuDrawer) rootView;

      id = R.id.fragment;
      FragmentContainerView fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      CoordinatorLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.mainDrawerLayout;
      // This is found as a plain View because it is bound in turn by MainDrawerLayoutBinding.bind.
      // An exception raised inside that call is not turned into this method's missing-id message.
      View mainDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerLayout == null) {
        break missingId;
      }
      MainDrawerLayoutBinding binding_mainDrawerLayout =
          MainDrawerLayoutBinding.bind(mainDrawerLayout);

      id = R.id.navigationBar;
      BottomNavigationView navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The four toolbar views are checked in order from here. With toolbar present but
      // toolbarImageLeft and toolbarTitle both absent, the message names toolbarImageLeft.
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

      id = R.id.toolbarLeftIcon;
      ImageView toolbarLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftIcon == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView is cast again here for the root field, giving the same instance as drawerLayout.
      return new ActivityMainBinding((RTSMenuDrawer) rootView, appbar, drawerLayout, fragment,
          frameLayout, binding_mainDrawerLayout, navigationBar, toolbar, toolbarImageCentered,
          toolbarImageLeft, toolbarLeftIcon, toolbarTitle);
    }
    // This is reached only through a break, with id holding the last id searched, which is the
    // first one found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
