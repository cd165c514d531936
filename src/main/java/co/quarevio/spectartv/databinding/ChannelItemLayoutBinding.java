/*
 * Holds typed references to the views of the channel_item_layout layout, whose ConstraintLayout
 * root also fills the channelHolder field. inflate creates the view tree, adds it to a parent by
 * hand if asked, and hands it to bind; bind can also be called directly on an existing root. bind
 * checks ten children by id in declaration order and throws NullPointerException naming the first
 * one absent. As a result, a layout edit that drops or renames one of these ids fails at bind time
 * instead of later, when the view is used.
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

public final class ChannelItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root by a cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout channelHolder;

  @NonNull
  public final ImageView channelImage;

  @NonNull
  public final FrameLayout channelImageHolder;

  @NonNull
  public final TextView currentEpgTime;

  @NonNull
  public final TextView currentEpgTitle;

  @NonNull
  public final ImageView lockedImage;

  /**
   * Typed only as View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View lockedOverlay;

  @NonNull
  public final TextView nextEpgTime;

  @NonNull
  public final TextView nextEpgTitle;

  @NonNull
  public final TextView noEpgLabel;

  @NonNull
  public final TextView parentalRatingText;

  private ChannelItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout channelHolder, @NonNull ImageView channelImage,
      @NonNull FrameLayout channelImageHolder, @NonNull TextView currentEpgTime,
      @NonNull TextView currentEpgTitle, @NonNull ImageView lockedImage,
      @NonNull View lockedOverlay, @NonNull TextView nextEpgTime, @NonNull TextView nextEpgTitle,
      @NonNull TextView noEpgLabel, @NonNull TextView parentalRatingText) {
    this.rootView = rootView;
    this.channelHolder = channelHolder;
    this.channelImage = channelImage;
    this.channelImageHolder = channelImageHolder;
    this.currentEpgTime = currentEpgTime;
    this.currentEpgTitle = currentEpgTitle;
    this.lockedImage = lockedImage;
    this.lockedOverlay = lockedOverlay;
    this.nextEpgTime = nextEpgTime;
    this.nextEpgTitle = nextEpgTitle;
    this.noEpgLabel = noEpgLabel;
    this.parentalRatingText = parentalRatingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; whether the root joins the
    // parent is decided by the explicit check that follows.
    View root = inflater.inflate(R.layout.channel_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id; a break from the labeled block jumps to the throw with id
    // still holding the missing view's id.
    int id;
    missingId: {
      // This cast runs first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked. No id is assigned for it, because the root
      // itself can't be missing.
      ConstraintLayout channelHolder = (ConstraintLayout) rootView;

      id = R.id.channelImage;
      ImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      id = R.id.channelImageHolder;
      FrameLayout channelImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (channelImageHolder == null) {
        break missingId;
      }

      id = R.id.currentEpgTime;
      TextView currentEpgTime = ViewBindings.findChildViewById(rootView, id);
      if (currentEpgTime == null) {
        break missingId;
      }

      id = R.id.currentEpgTitle;
      TextView currentEpgTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentEpgTitle == null) {
        break missingId;
      }

      id = R.id.lockedImage;
      ImageView lockedImage = ViewBindings.findChildViewById(rootView, id);
      if (lockedImage == null) {
        break missingId;
      }

      id = R.id.lockedOverlay;
      View lockedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (lockedOverlay == null) {
        break missingId;
      }

      id = R.id.nextEpgTime;
      // Java inserts a cast when the generic lookup result is assigned, so a view with this id
      // that is not a TextView raises ClassCastException here rather than returning null.
      TextView nextEpgTime = ViewBindings.findChildViewById(rootView, id);
      if (nextEpgTime == null) {
        break missingId;
      }

      id = R.id.nextEpgTitle;
      TextView nextEpgTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextEpgTitle == null) {
        break missingId;
      }

      id = R.id.noEpgLabel;
      TextView noEpgLabel = ViewBindings.findChildViewById(rootView, id);
      if (noEpgLabel == null) {
        break missingId;
      }

      id = R.id.parentalRatingText;
      TextView parentalRatingText = ViewBindings.findChildViewById(rootView, id);
      if (parentalRatingText == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so root and channelHolder point at the same
      // view.
      return new ChannelItemLayoutBinding((ConstraintLayout) rootView, channelHolder, channelImage,
          channelImageHolder, currentEpgTime, currentEpgTitle, lockedImage, lockedOverlay,
          nextEpgTime, nextEpgTitle, noEpgLabel, parentalRatingText);
    }
    // For example, if noEpgLabel is absent but every earlier id is found, id still equals
    // R.id.noEpgLabel here and the message names that entry, even if parentalRatingText is missing
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
