/*
 * Binds the views of the fragment_vod layout into typed final fields, so callers reach each child
 * without repeated id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind is the only caller of the private constructor. bind resolves thirteen children by id
 * in a fixed order and stops at the first absent one, throwing a NullPointerException that names
 * that id. The root itself fills two fields, and because every field is final an instance never
 * changes which views it holds.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;
import co.quarevio.spectartv.ui.widgets.RTSProgressBar;

/**
 * View binding for layout res/layout/fragment_vod.xml
 */
public final class FragmentVodBinding implements ViewBinding {
  /**
   * Holds the same object as vodRootView, because bind casts the one root view it receives into
   * both; getRoot returns this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat dropdownMenu;

  @NonNull
  public final TextView emptyContentMessage;

  @NonNull
  public final ConstraintLayout menuButton;

  @NonNull
  public final FrameLayout menuContent;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final ConstraintLayout menuParent;

  @NonNull
  public final View menuParentDivider;

  @NonNull
  public final TextView menuParentText;

  @NonNull
  public final TextView menuText;

  @NonNull
  public final NestedScrollView nestedScrollCatalog;

  @NonNull
  public final RTSProgressBar progressBar;

  @NonNull
  public final RecyclerView searchCatalogList;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so a root that is not a
   * ConstraintLayout fails there with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout vodRootView;

  private FragmentVodBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat dropdownMenu, @NonNull TextView emptyContentMessage,
      @NonNull ConstraintLayout menuButton, @NonNull FrameLayout menuContent,
      @NonNull ImageView menuIcon, @NonNull RecyclerView menuList,
      @NonNull ConstraintLayout menuParent, @NonNull View menuParentDivider,
      @NonNull TextView menuParentText, @NonNull TextView menuText,
      @NonNull NestedScrollView nestedScrollCatalog, @NonNull RTSProgressBar progressBar,
      @NonNull RecyclerView searchCatalogList, @NonNull ConstraintLayout vodRootView) {
    this.rootView = rootView;
    this.dropdownMenu = dropdownMenu;
    this.emptyContentMessage = emptyContentMessage;
    this.menuButton = menuButton;
    this.menuContent = menuContent;
    this.menuIcon = menuIcon;
    this.menuList = menuList;
    this.menuParent = menuParent;
    this.menuParentDivider = menuParentDivider;
    this.menuParentText = menuParentText;
    this.menuText = menuText;
    this.nestedScrollCatalog = nestedScrollCatalog;
    this.progressBar = progressBar;
    this.searchCatalogList = searchCatalogList;
    this.vodRootView = vodRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached; with a null parent the inflater has no
   * ViewGroup from which to build layout params for the root.
   */
  @NonNull
  public static FragmentVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, since addView is then called on it.
   */
  @NonNull
  public static FragmentVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent, which is
    // the view bind needs; parent still supplies layout params, and any attaching happens by hand
    // on the next lines.
    View root = inflater.inflate(R.layout.fragment_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Entry point for an already inflated tree: each required child is fetched and null-checked
   * before the next, so only the first absent id in this sequence is reported, not all of them.
   */
  @NonNull
  public static FragmentVodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dropdownMenu;
      // findChildViewById searches the children of rootView, not rootView itself. Its generic
      // result is cast to the declared type on assignment, so a view of another class under this
      // id throws ClassCastException.
      LinearLayoutCompat dropdownMenu = ViewBindings.findChildViewById(rootView, id);
      if (dropdownMenu == null) {
        break missingId;
      }

      id = R.id.emptyContentMessage;
      TextView emptyContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentMessage == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ConstraintLayout menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.menuContent;
      FrameLayout menuContent = ViewBindings.findChildViewById(rootView, id);
      if (menuContent == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menuList;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.menuParent;
      ConstraintLayout menuParent = ViewBindings.findChildViewById(rootView, id);
      if (menuParent == null) {
        break missingId;
      }

      id = R.id.menuParentDivider;
      View menuParentDivider = ViewBindings.findChildViewById(rootView, id);
      if (menuParentDivider == null) {
        break missingId;
      }

      id = R.id.menuParentText;
      TextView menuParentText = ViewBindings.findChildViewById(rootView, id);
      if (menuParentText == null) {
        break missingId;
      }

      id = R.id.menuText;
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      id = R.id.nestedScrollCatalog;
      NestedScrollView nestedScrollCatalog = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollCatalog == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RTSProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchCatalogList;
      RecyclerView searchCatalogList = ViewBindings.findChildViewById(rootView, id);
      if (searchCatalogList == null) {
        break missingId;
      }

      ConstraintLayout vodRootView = (ConstraintLayout) rootView;

      // rootView is passed twice, as the root and as vodRootView. Arguments go by position, so
      // swapping neighbours of the same type such as menuParentText and menuText would still
      // compile; this order must follow the constructor's.
      return new FragmentVodBinding((ConstraintLayout) rootView, dropdownMenu, emptyContentMessage,
          menuButton, menuContent, menuIcon, menuList, menuParent, menuParentDivider,
          menuParentText, menuText, nestedScrollCatalog, progressBar, searchCatalogList,
          vodRootView);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // renders it in the form package:type/entry, for example ending in id/menuList when the list
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
