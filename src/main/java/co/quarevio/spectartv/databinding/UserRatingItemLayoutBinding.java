/*
 * Inflates or binds the user_rating_item_layout and keeps typed references to one rating entry's
 * star widget, title, text, elapsed-time label, divider, show-all label, and the edit and delete
 * button frames with their icons. Both inflate overloads pass the new root to bind(). bind()
 * checks required ids in field order and throws a NullPointerException naming the first one it
 * cannot find. The root must be a ConstraintLayout, and it is stored both as rootView and as
 * rootRatingItem.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;
import co.quarevio.spectartv.ui.widgets.StarRatingBar;

public final class UserRatingItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout deleteMyReviewButton;

  @NonNull
  public final ImageView deleteMyReviewButtonIcon;

  /**
   * Declared as plain View, so the lookup accepts any view class with this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout editMyReviewButton;

  @NonNull
  public final ImageView editMyReviewButtonIcon;

  /**
   * Must be the app's StarRatingBar class; a view of another class with this id makes bind() throw
   * a ClassCastException.
   */
  @NonNull
  public final StarRatingBar reviewRatingView;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView reviewTimeAgo;

  @NonNull
  public final TextView reviewTitle;

  /**
   * Assigned from the root in bind() rather than looked up, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootRatingItem;

  @NonNull
  public final TextView showAllButton;

  private UserRatingItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout deleteMyReviewButton, @NonNull ImageView deleteMyReviewButtonIcon,
      @NonNull View divider, @NonNull FrameLayout editMyReviewButton,
      @NonNull ImageView editMyReviewButtonIcon, @NonNull StarRatingBar reviewRatingView,
      @NonNull TextView reviewText, @NonNull TextView reviewTimeAgo,
      @NonNull TextView reviewTitle, @NonNull ConstraintLayout rootRatingItem,
      @NonNull TextView showAllButton) {
    this.rootView = rootView;
    this.deleteMyReviewButton = deleteMyReviewButton;
    this.deleteMyReviewButtonIcon = deleteMyReviewButtonIcon;
    this.divider = divider;
    this.editMyReviewButton = editMyReviewButton;
    this.editMyReviewButtonIcon = editMyReviewButtonIcon;
    this.reviewRatingView = reviewRatingView;
    this.reviewText = reviewText;
    this.reviewTimeAgo = reviewTimeAgo;
    this.reviewTitle = reviewTitle;
    this.rootRatingItem = rootRatingItem;
    this.showAllButton = showAllButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRatingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root gets no parent layout params, and the caller must
    // place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRatingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root for bind(). When attachToParent is
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.user_rating_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRatingItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each null result breaks out with id naming that view, so only the first missing id in field
    // order is ever reported; for example, with divider and showAllButton both absent, the message
    // names divider.
    missingId: {
      id = R.id.deleteMyReviewButton;
      FrameLayout deleteMyReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteMyReviewButton == null) {
        break missingId;
      }

      id = R.id.deleteMyReviewButtonIcon;
      ImageView deleteMyReviewButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteMyReviewButtonIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editMyReviewButton;
      FrameLayout editMyReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (editMyReviewButton == null) {
        break missingId;
      }

      id = R.id.editMyReviewButtonIcon;
      ImageView editMyReviewButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (editMyReviewButtonIcon == null) {
        break missingId;
      }

      id = R.id.reviewRatingView;
      StarRatingBar reviewRatingView = ViewBindings.findChildViewById(rootView, id);
      if (reviewRatingView == null) {
        break missingId;
      }

      id = R.id.reviewText;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.reviewTimeAgo;
      TextView reviewTimeAgo = ViewBindings.findChildViewById(rootView, id);
      if (reviewTimeAgo == null) {
        break missingId;
      }

      id = R.id.reviewTitle;
      TextView reviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitle == null) {
        break missingId;
      }

      // The cast comes after nine successful lookups, so a root of the wrong type fails with a
      // ClassCastException only when those views all exist.
      ConstraintLayout rootRatingItem = (ConstraintLayout) rootView;

      // The last required lookup, run after the root cast; if it fails, its id reaches the message
      // below.
      id = R.id.showAllButton;
      TextView showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      return new UserRatingItemLayoutBinding((ConstraintLayout) rootView, deleteMyReviewButton,
          deleteMyReviewButtonIcon, divider, editMyReviewButton, editMyReviewButtonIcon,
          reviewRatingView, reviewText, reviewTimeAgo, reviewTitle, rootRatingItem, showAllButton);
    }
    // Converts the saved id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
