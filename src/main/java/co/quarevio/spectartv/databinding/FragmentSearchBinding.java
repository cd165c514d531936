/*
 * Holds typed references to the search screen's views: a back button, a progress bar, two recycler
 * lists, a text input and a toolbar. Either inflate overload builds the layout and passes its root
 * to bind, which finds each required child by id and hands them all to the private constructor.
 * bind throws as soon as one view is absent and names that view's resource, so a returned binding
 * has every field set. The LinearLayoutCompat root is exposed both through getRoot and as
 * searchRootView.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;
import co.quarevio.spectartv.ui.widgets.RTSProgressBar;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it and searchRootView from the same root, so both refer to one
   * object.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RTSProgressBar progressBar;

  @NonNull
  public final RecyclerView searchCatalogList;

  @NonNull
  public final RecyclerView searchGridList;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final LinearLayoutCompat searchRootView;

  @NonNull
  public final ConstraintLayout searchToolbar;

  private FragmentSearchBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView backButton,
      @NonNull RTSProgressBar progressBar, @NonNull RecyclerView searchCatalogList,
      @NonNull RecyclerView searchGridList, @NonNull AppCompatEditText searchInput,
      @NonNull LinearLayoutCompat searchRootView, @NonNull ConstraintLayout searchToolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.searchCatalogList = searchCatalogList;
    this.searchGridList = searchGridList;
    this.searchInput = searchInput;
    this.searchRootView = searchRootView;
    this.searchToolbar = searchToolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root is returned
    // detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because the inflater would otherwise return the parent
    // instead of the layout root. The parent, when given, still shapes the root's layout params,
    // and addView below attaches the root only when asked.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of this labeled block leaves id naming the
    // view that was not found. For example, a missing searchGridList skips the later lookups and
    // reaches the exception with R.id.searchGridList.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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

      id = R.id.searchGridList;
      RecyclerView searchGridList = ViewBindings.findChildViewById(rootView, id);
      if (searchGridList == null) {
        break missingId;
      }

      id = R.id.searchInput;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // This is not a lookup; the root itself is this view. A root that is not a
      // LinearLayoutCompat fails here with ClassCastException rather than with the missing-view
      // error.
      LinearLayoutCompat searchRootView = (LinearLayoutCompat) rootView;

      id = R.id.searchToolbar;
      ConstraintLayout searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      return new FragmentSearchBinding((LinearLayoutCompat) rootView, backButton, progressBar,
          searchCatalogList, searchGridList, searchInput, searchRootView, searchToolbar);
    }
    // getResourceName turns the id left by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
