/*
 * Binds the user comments and ratings layout: a back button, a header ConstraintLayout, a progress
 * bar and the RecyclerView userRatingList. The ConstraintLayout root is also kept as
 * userRatingsRootView. Both inflate overloads inflate the layout and pass its root to bind. bind
 * resolves the four children by id in order, then casts the root, and only then builds the
 * binding. A missing child ends bind with a NullPointerException naming that child's resource.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;
import co.quarevio.spectartv.ui.widgets.RTSProgressBar;

public final class FragmentUserCommentsAndRatingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as userRatingsRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final RTSProgressBar progressBar;

  @NonNull
  public final RecyclerView userRatingList;

  @NonNull
  public final ConstraintLayout userRatingsRootView;

  private FragmentUserCommentsAndRatingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ConstraintLayout headerContainer,
      @NonNull RTSProgressBar progressBar, @NonNull RecyclerView userRatingList,
      @NonNull ConstraintLayout userRatingsRootView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headerContainer = headerContainer;
    this.progressBar = progressBar;
    this.userRatingList = userRatingList;
    this.userRatingsRootView = userRatingsRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCommentsAndRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless, unattached inflation; the caller must add the root to a container if it needs
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCommentsAndRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind. The parent, when
    // given, only shapes the root's layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.fragment_user_comments_and_ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCommentsAndRatingsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break reports exactly that view. For
    // example, with headerContainer absent, backButton resolves, id is R.id.headerContainer and
    // the remaining lookups are skipped.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RTSProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.userRatingList;
      RecyclerView userRatingList = ViewBindings.findChildViewById(rootView, id);
      if (userRatingList == null) {
        break missingId;
      }

      // This is the root itself, cast after every child is found. A root of another class throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout userRatingsRootView = (ConstraintLayout) rootView;

      return new FragmentUserCommentsAndRatingsBinding((ConstraintLayout) rootView, backButton,
          headerContainer, progressBar, userRatingList, userRatingsRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
