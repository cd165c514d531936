/*
 * Holds typed references to the ten child views of the VOD header item layout, found once by id so
 * callers can reach them directly without repeated searches. Both inflate overloads route through
 * the three-argument version, which inflates R.layout.header_vod_item_layout and then calls bind.
 * bind can also be used on a view tree inflated elsewhere. It either returns a binding whose
 * fields are all non-null or throws a NullPointerException naming the first id it could not find.
 * getRoot returns the same ConstraintLayout that bind received.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

import com.google.android.flexbox.FlexboxLayout;

public final class HeaderVodItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentLockedText;

  @NonNull
  public final ImageView lockedImage;

  @NonNull
  public final ConstraintLayout parentControlHolder;

  @NonNull
  public final TextView parentalControlText;

  @NonNull
  public final TextView parentalRatingText;

  @NonNull
  public final ImageView playButton;

  /**
   * Typed as FlexboxLayout, so the layout's view with this id must be that class or a subclass, or
   * the assignment in bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final FlexboxLayout tagHolder;

  @NonNull
  public final ImageView vodImage;

  @NonNull
  public final TextView vodSubTitle;

  @NonNull
  public final TextView vodTitle;

  private HeaderVodItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentLockedText, @NonNull ImageView lockedImage,
      @NonNull ConstraintLayout parentControlHolder, @NonNull TextView parentalControlText,
      @NonNull TextView parentalRatingText, @NonNull ImageView playButton,
      @NonNull FlexboxLayout tagHolder, @NonNull ImageView vodImage, @NonNull TextView vodSubTitle,
      @NonNull TextView vodTitle) {
    this.rootView = rootView;
    this.contentLockedText = contentLockedText;
    this.lockedImage = lockedImage;
    this.parentControlHolder = parentControlHolder;
    this.parentalControlText = parentalControlText;
    this.parentalRatingText = parentalRatingText;
    this.playButton = playButton;
    this.tagHolder = tagHolder;
    this.vodImage = vodImage;
    this.vodSubTitle = vodSubTitle;
    this.vodTitle = vodTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderVodItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root receives no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderVodItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding manually keeps the returned view equal to the
    // layout's own root, which bind casts to ConstraintLayout. With true, inflate would return the
    // parent instead. If attachToParent is true, parent must be non-null or addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.header_vod_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderVodItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so on a break id still holds the one that failed. For
      // example, if contentLockedText through parentalRatingText are present but playButton is
      // missing, id ends as R.id.playButton and the later ids are never checked.
      id = R.id.contentLockedText;
      TextView contentLockedText = ViewBindings.findChildViewById(rootView, id);
      if (contentLockedText == null) {
        break missingId;
      }

      id = R.id.lockedImage;
      ImageView lockedImage = ViewBindings.findChildViewById(rootView, id);
      if (lockedImage == null) {
        break missingId;
      }

      id = R.id.parentControlHolder;
      ConstraintLayout parentControlHolder = ViewBindings.findChildViewById(rootView, id);
      if (parentControlHolder == null) {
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

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.tagHolder;
      FlexboxLayout tagHolder = ViewBindings.findChildViewById(rootView, id);
      if (tagHolder == null) {
        break missingId;
      }

      id = R.id.vodImage;
      ImageView vodImage = ViewBindings.findChildViewById(rootView, id);
      if (vodImage == null) {
        break missingId;
      }

      id = R.id.vodSubTitle;
      TextView vodSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (vodSubTitle == null) {
        break missingId;
      }

      // Lookups follow id name order, in which vodSubTitle sorts before vodTitle, so if both are
      // missing the error names vodSubTitle.
      id = R.id.vodTitle;
      TextView vodTitle = ViewBindings.findChildViewById(rootView, id);
      if (vodTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, which is what allows all ten fields to be marked
      // NonNull. A root of another class fails this cast with ClassCastException.
      return new HeaderVodItemLayoutBinding((ConstraintLayout) rootView, contentLockedText,
          lockedImage, parentControlHolder, parentalControlText, parentalRatingText, playButton,
          tagHolder, vodImage, vodSubTitle, vodTitle);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "co.quarevio.spectartv:id/vodTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
