/*
 * Inflates or adopts the video_show_all_item_layout view tree and holds its LinearLayoutCompat
 * root plus ten typed child references. Both inflate overloads end in bind. bind finds each
 * required child in a fixed order and builds the instance through the private constructor only
 * after all ten are present. A single missing child aborts with NullPointerException naming that
 * child's ID, so callers can rely on every field being non-null.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

/**
 * Only bind creates instances, because the constructor is private. Use bind on a view tree that is
 * already inflated, and use inflate to create a new one.
 */
public final class VideoShowAllItemLayoutBinding implements ViewBinding {
  /**
   * The layout's top view must be a LinearLayoutCompat, because bind casts the root to that type
   * and throws ClassCastException otherwise.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View blackOverlay;

  @NonNull
  public final CardView cardShowAllViewHolder;

  @NonNull
  public final ImageView channelImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView lockedImage;

  @NonNull
  public final TextView parentalRatingText;

  @NonNull
  public final FrameLayout purchaseHolder;

  /**
   * Also typed as plain View, so the lookup accepts any widget with this ID.
   */
  @NonNull
  public final View shadowOverlay;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final ProgressBar watchedProgress;

  private VideoShowAllItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View blackOverlay, @NonNull CardView cardShowAllViewHolder,
      @NonNull ImageView channelImage, @NonNull ImageView image, @NonNull ImageView lockedImage,
      @NonNull TextView parentalRatingText, @NonNull FrameLayout purchaseHolder,
      @NonNull View shadowOverlay, @NonNull TextView videoTitle,
      @NonNull ProgressBar watchedProgress) {
    this.rootView = rootView;
    this.blackOverlay = blackOverlay;
    this.cardShowAllViewHolder = cardShowAllViewHolder;
    this.channelImage = channelImage;
    this.image = image;
    this.lockedImage = lockedImage;
    this.parentalRatingText = parentalRatingText;
    this.purchaseHolder = purchaseHolder;
    this.shadowOverlay = shadowOverlay;
    this.videoTitle = videoTitle;
    this.watchedProgress = watchedProgress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoShowAllItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent without attaching, so the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoShowAllItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only lets it create matching layout
    // params, and adding the view is the separate step below.
    View root = inflater.inflate(R.layout.video_show_all_item_layout, parent, false);
    // Requesting attachment with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoShowAllItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves the block with id still set to that lookup's ID, and the lines
    // after the block use it for the message. Lookups run in the order written, so only the first
    // missing view is reported even if several are absent.
    missingId: {
      id = R.id.blackOverlay;
      View blackOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blackOverlay == null) {
        break missingId;
      }

      id = R.id.cardShowAllViewHolder;
      CardView cardShowAllViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardShowAllViewHolder == null) {
        break missingId;
      }

      id = R.id.channelImage;
      ImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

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

      id = R.id.parentalRatingText;
      TextView parentalRatingText = ViewBindings.findChildViewById(rootView, id);
      if (parentalRatingText == null) {
        break missingId;
      }

      id = R.id.purchaseHolder;
      FrameLayout purchaseHolder = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHolder == null) {
        break missingId;
      }

      // For example, if the first seven lookups succeed and this one returns null, id stays
      // R.id.shadowOverlay. The error then names shadowOverlay, even if videoTitle and
      // watchedProgress are also missing.
      id = R.id.shadowOverlay;
      View shadowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (shadowOverlay == null) {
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

      // Arguments follow the constructor's parameter order, which differs from nothing here but
      // must be kept in step if a view is added or removed.
      return new VideoShowAllItemLayoutBinding((LinearLayoutCompat) rootView, blackOverlay,
          cardShowAllViewHolder, channelImage, image, lockedImage, parentalRatingText,
          purchaseHolder, shadowOverlay, videoTitle, watchedProgress);
    }
    // Converts the numeric ID into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
