/*
 * Gives typed access to the views of ppv_vod_item_layout: a ConstraintLayout root holding an
 * overlay View, a nested ConstraintLayout, four TextViews and an ImageView. inflate builds the
 * tree and delegates to bind. bind finds the seven children by ID in a fixed order and constructs
 * the binding only if all of them are present. A missing child throws a NullPointerException
 * naming the first ID not found.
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

public final class PpvVodItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blackOverlay;

  /**
   * Typed as ConstraintLayout, so the view carrying this ID must be a ConstraintLayout or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout playPpvButton;

  @NonNull
  public final TextView playPpvForText;

  @NonNull
  public final TextView playPpvForTime;

  @NonNull
  public final ImageView ppvImage;

  @NonNull
  public final TextView ppvTime;

  @NonNull
  public final TextView ppvTitle;

  private PpvVodItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blackOverlay, @NonNull ConstraintLayout playPpvButton,
      @NonNull TextView playPpvForText, @NonNull TextView playPpvForTime,
      @NonNull ImageView ppvImage, @NonNull TextView ppvTime, @NonNull TextView ppvTitle) {
    this.rootView = rootView;
    this.blackOverlay = blackOverlay;
    this.playPpvButton = playPpvButton;
    this.playPpvForText = playPpvForText;
    this.playPpvForTime = playPpvForTime;
    this.ppvImage = ppvImage;
    this.ppvTime = ppvTime;
    this.ppvTitle = ppvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpvVodItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpvVodItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is returned for bind; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.ppv_vod_item_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpvVodItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and falls through to the throw with id holding the ID that
    // failed. Example: if ppvImage is missing, the first four lookups succeed and the message
    // names ppvImage.
    missingId: {
      id = R.id.blackOverlay;
      View blackOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blackOverlay == null) {
        break missingId;
      }

      id = R.id.playPpvButton;
      // The generic lookup result is cast here, at the assignment. A view with this ID of another
      // type fails with ClassCastException, not the missing-ID message.
      ConstraintLayout playPpvButton = ViewBindings.findChildViewById(rootView, id);
      if (playPpvButton == null) {
        break missingId;
      }

      id = R.id.playPpvForText;
      TextView playPpvForText = ViewBindings.findChildViewById(rootView, id);
      if (playPpvForText == null) {
        break missingId;
      }

      id = R.id.playPpvForTime;
      TextView playPpvForTime = ViewBindings.findChildViewById(rootView, id);
      if (playPpvForTime == null) {
        break missingId;
      }

      id = R.id.ppvImage;
      ImageView ppvImage = ViewBindings.findChildViewById(rootView, id);
      if (ppvImage == null) {
        break missingId;
      }

      id = R.id.ppvTime;
      TextView ppvTime = ViewBindings.findChildViewById(rootView, id);
      if (ppvTime == null) {
        break missingId;
      }

      id = R.id.ppvTitle;
      TextView ppvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ppvTitle == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a wrong root type surfaces
      // only when every child exists.
      return new PpvVodItemLayoutBinding((ConstraintLayout) rootView, blackOverlay, playPpvButton,
          playPpvForText, playPpvForTime, ppvImage, ppvTime, ppvTitle);
    }
    // id still holds the last ID tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
