/*
 * Inflates or adopts the video_portrait_show_all_item_layout view tree and exposes its
 * ConstraintLayout root plus eight typed child views as final fields. The one-argument inflate
 * passes a detached parent to the three-argument one, and that overload hands the inflated root to
 * bind. bind checks each required ID in a fixed order and builds the object only when all eight
 * are found. Otherwise it throws NullPointerException naming the first ID that was missing.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

/**
 * A private constructor leaves bind as the only factory, so no instance can exist with a null
 * field.
 */
public final class VideoPortraitShowAllItemLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to this type, so it must be the layout's top view. Any other root class
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView lockedImage;

  @NonNull
  public final TextView parentalControlText;

  @NonNull
  public final TextView parentalRatingText;

  @NonNull
  public final FrameLayout purchaseHolder;

  @NonNull
  public final CardView showAllPortraitCardView;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final ProgressBar watchedProgress;

  private VideoPortraitShowAllItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ImageView lockedImage,
      @NonNull TextView parentalControlText, @NonNull TextView parentalRatingText,
      @NonNull FrameLayout purchaseHolder, @NonNull CardView showAllPortraitCardView,
      @NonNull TextView videoTitle, @NonNull ProgressBar watchedProgress) {
    this.rootView = rootView;
    this.image = image;
    this.lockedImage = lockedImage;
    this.parentalControlText = parentalControlText;
    this.parentalRatingText = parentalRatingText;
    this.purchaseHolder = purchaseHolder;
    this.showAllPortraitCardView = showAllPortraitCardView;
    this.videoTitle = videoTitle;
    this.watchedProgress = watchedProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPortraitShowAllItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, and a caller that later adds it to a container
    // sets its layout params then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPortraitShowAllItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. The parent, when given, only shapes the layout params,
    // and attaching happens in the next step if requested.
    View root = inflater.inflate(R.layout.video_portrait_show_all_item_layout, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPortraitShowAllItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of the block leaves id set to the failed lookup's ID, and the code after the
    // block turns that ID into the exception. If the root has no child with an ID, the first
    // lookup, image, is the one reported.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lockedImage;
      ImageView lockedImage = ViewBindings.findChildViewById(rootView, id);
      if (lockedImage == null) {
        break missingId;
      }

      id = R.id.parentalControlText;
      TextView parentalControlText = ViewBindings.findChildViewById(rootView, id);
      if (parentalControlText == null) {
        break missingId;
      }

      id = R.id.parentalRatingText;
      TextView parentalRatingText = ViewBindings.findChildViewById(rootView, id);
      if (parentalRatingText == null) {
        break missingId;
      }

      // For example, if the first four views are found and purchaseHolder is not, the loop stops
      // here, and the message names purchaseHolder instead of any later view.
      id = R.id.purchaseHolder;
      FrameLayout purchaseHolder = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHolder == null) {
        break missingId;
      }

      id = R.id.showAllPortraitCardView;
      CardView showAllPortraitCardView = ViewBindings.findChildViewById(rootView, id);
      if (showAllPortraitCardView == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.watchedProgress;
      ProgressBar watchedProgress = ViewBindings.findChildViewById(rootView, id);
      if (watchedProgress == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views. The argument order must
      // match the constructor's parameter list.
      return new VideoPortraitShowAllItemLayoutBinding((ConstraintLayout) rootView, image,
          lockedImage, parentalControlText, parentalRatingText, purchaseHolder,
          showAllPortraitCardView, videoTitle, watchedProgress);
    }
    // Builds a readable package:type/entry name from the numeric ID for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
