/*
 * Binds the show-all listing layout, exposing its progress bar and the RecyclerView videoList. The
 * FrameLayout root is available both through getRoot and as showAllRootView. inflate builds the
 * layout and passes the root to bind. bind finds the two children by id and throws a
 * NullPointerException naming the first one it cannot find, so a returned binding has every field
 * set.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;
import co.quarevio.spectartv.ui.widgets.RTSProgressBar;

public final class FragmentShowAllListingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RTSProgressBar progressBar;

  @NonNull
  public final FrameLayout showAllRootView;

  @NonNull
  public final RecyclerView videoList;

  private FragmentShowAllListingBinding(@NonNull FrameLayout rootView,
      @NonNull RTSProgressBar progressBar, @NonNull FrameLayout showAllRootView,
      @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.showAllRootView = showAllRootView;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowAllListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowAllListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself. Attaching, when
    // requested, is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_show_all_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowAllListingBinding bind(@NonNull View rootView) {
    int id;
    // If progressBar is missing, id still holds R.id.progressBar at the break. The message below
    // then names that view, and videoList is never looked up.
    missingId: {
      id = R.id.progressBar;
      RTSProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This is the root cast, not a lookup. A root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout showAllRootView = (FrameLayout) rootView;

      id = R.id.videoList;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      return new FragmentShowAllListingBinding((FrameLayout) rootView, progressBar, showAllRootView,
          videoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
