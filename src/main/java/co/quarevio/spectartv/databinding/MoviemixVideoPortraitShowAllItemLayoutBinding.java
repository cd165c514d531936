/*
 * Wraps one portrait item layout made of an image in a card view, a locked image, parental rating
 * text and a watched progress bar inside a root FrameLayout. inflate, with or without a parent,
 * creates the layout and passes its root to bind. bind looks up each required child by id and
 * throws on the first one not found, so every field of a returned binding is non-null. The root
 * itself is exposed both by getRoot and as movieMixContainer.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class MoviemixVideoPortraitShowAllItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageCardView;

  @NonNull
  public final ImageView lockedImage;

  /**
   * Not found by id but cast from the root in bind, so it is the same FrameLayout that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout movieMixContainer;

  @NonNull
  public final TextView parentalRatingText;

  @NonNull
  public final ProgressBar watchedProgress;

  private MoviemixVideoPortraitShowAllItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView image, @NonNull CardView imageCardView, @NonNull ImageView lockedImage,
      @NonNull FrameLayout movieMixContainer, @NonNull TextView parentalRatingText,
      @NonNull ProgressBar watchedProgress) {
    this.rootView = rootView;
    this.image = image;
    this.imageCardView = imageCardView;
    this.lockedImage = lockedImage;
    this.movieMixContainer = movieMixContainer;
    this.parentalRatingText = parentalRatingText;
    this.watchedProgress = watchedProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoviemixVideoPortraitShowAllItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoviemixVideoPortraitShowAllItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false. This keeps the
    // returned view as the item root rather than the parent, so bind searches the right hierarchy.
    View root = inflater.inflate(R.layout.moviemix_video_portrait_show_all_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoviemixVideoPortraitShowAllItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it on the first missing view. For
      // example, a layout lacking lockedImage and watchedProgress reports lockedImage.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageCardView;
      CardView imageCardView = ViewBindings.findChildViewById(rootView, id);
      if (imageCardView == null) {
        break missingId;
      }

      id = R.id.lockedImage;
      ImageView lockedImage = ViewBindings.findChildViewById(rootView, id);
      if (lockedImage == null) {
        break missingId;
      }

      // findChildViewById never matches rootView itself, so the root is cast. A root of another
      // type throws a ClassCastException before watchedProgress is checked.
      FrameLayout movieMixContainer = (FrameLayout) rootView;

      id = R.id.parentalRatingText;
      TextView parentalRatingText = ViewBindings.findChildViewById(rootView, id);
      if (parentalRatingText == null) {
        break missingId;
      }

      id = R.id.watchedProgress;
      ProgressBar watchedProgress = ViewBindings.findChildViewById(rootView, id);
      if (watchedProgress == null) {
        break missingId;
      }

      return new MoviemixVideoPortraitShowAllItemLayoutBinding((FrameLayout) rootView, image,
          imageCardView, lockedImage, movieMixContainer, parentalRatingText, watchedProgress);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. The
    // thrown NullPointerException means no binding is ever returned for an incomplete layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
