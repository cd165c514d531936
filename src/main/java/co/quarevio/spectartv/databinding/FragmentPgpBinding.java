/*
 * Binds the fragment_pgp layout to typed fields: a ConstraintLayout holding a dropdown menu, a
 * catalog list inside a NestedScrollView, an empty-content message and a progress bar. inflate
 * builds the view tree and passes its root to bind. bind looks up thirteen children by ID in a
 * fixed order and stops at the first absent one with a NullPointerException that names it.
 * vodRootView is not searched: it and the private root field both hold the root view.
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

public final class FragmentPgpBinding implements ViewBinding {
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
  public final RecyclerView pgpCatalogList;

  @NonNull
  public final RTSProgressBar progressBar;

  /**
   * bind assigns the root view here, so this is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout vodRootView;

  /**
   * Private: instances come only from bind, after every searched view has been found.
   */
  private FragmentPgpBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat dropdownMenu, @NonNull TextView emptyContentMessage,
      @NonNull ConstraintLayout menuButton, @NonNull FrameLayout menuContent,
      @NonNull ImageView menuIcon, @NonNull RecyclerView menuList,
      @NonNull ConstraintLayout menuParent, @NonNull View menuParentDivider,
      @NonNull TextView menuParentText, @NonNull TextView menuText,
      @NonNull NestedScrollView nestedScrollCatalog, @NonNull RecyclerView pgpCatalogList,
      @NonNull RTSProgressBar progressBar, @NonNull ConstraintLayout vodRootView) {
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
    this.pgpCatalogList = pgpCatalogList;
    this.progressBar = progressBar;
    this.vodRootView = vodRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPgpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The root is left detached and gets no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPgpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater create layout params for the
    // root that match the parent's type. addView below then attaches the root with those params,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_pgp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPgpBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // The labeled block lets any of the thirteen failed checks jump to one shared error path. The
    // first check that fails wins: if menuIcon and progressBar are both absent, the message names
    // menuIcon and the later lookups never run.
    missingId: {
      id = R.id.dropdownMenu;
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

      // menuParentDivider is typed as a plain View, so a view of any class under this ID is
      // accepted. For the typed lookups, a view found under the ID but of another class fails with
      // ClassCastException at the assignment, not with the missing-view error.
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

      id = R.id.pgpCatalogList;
      RecyclerView pgpCatalogList = ViewBindings.findChildViewById(rootView, id);
      if (pgpCatalogList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RTSProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Unlike the other fields, vodRootView comes from casting the root rather than from a
      // lookup. A root that is not a ConstraintLayout throws ClassCastException here, after all
      // thirteen lookups have passed.
      ConstraintLayout vodRootView = (ConstraintLayout) rootView;

      return new FragmentPgpBinding((ConstraintLayout) rootView, dropdownMenu, emptyContentMessage,
          menuButton, menuContent, menuIcon, menuList, menuParent, menuParentDivider,
          menuParentText, menuText, nestedScrollCatalog, pgpCatalogList, progressBar, vodRootView);
    }
    // getResourceName turns the failed ID into its full resource name. If the ID has no resource
    // entry, that call throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
