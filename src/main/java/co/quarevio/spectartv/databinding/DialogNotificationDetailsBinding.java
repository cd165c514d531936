/*
 * Holds typed references to the views of a notification details dialog whose root is a
 * FrameLayout. inflate creates the layout from its resource and hands it to bind. bind looks up
 * each of the eight child views by ID in a fixed order and stops at the first one that is missing.
 * Callers then use those views through the final public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

import com.google.android.material.card.MaterialCardView;

public final class DialogNotificationDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView closeNotificationButton;

  @NonNull
  public final TextView notificationBody;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final MaterialCardView notificationIconContainer;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final TextView notificationName;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final TextView openNotificationButton;

  private DialogNotificationDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView closeNotificationButton, @NonNull TextView notificationBody,
      @NonNull ImageView notificationIcon, @NonNull MaterialCardView notificationIconContainer,
      @NonNull ImageView notificationImage, @NonNull TextView notificationName,
      @NonNull TextView notificationTitle, @NonNull TextView openNotificationButton) {
    this.rootView = rootView;
    this.closeNotificationButton = closeNotificationButton;
    this.notificationBody = notificationBody;
    this.notificationIcon = notificationIcon;
    this.notificationIconContainer = notificationIconContainer;
    this.notificationImage = notificationImage;
    this.notificationName = notificationName;
    this.notificationTitle = notificationTitle;
    this.openNotificationButton = openNotificationButton;
  }

  /**
   * Returns the FrameLayout passed to bind, which is the top of the tree every other field lives
   * in.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the XML root are not applied.
   */
  @NonNull
  public static DialogNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated view rather than
    // parent; parent is still used to build layout params. Attaching happens next by hand, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_notification_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationDetailsBinding bind(@NonNull View rootView) {
    // id holds the most recently looked-up ID, so after a break it names the view that was
    // missing.
    int id;
    // Each lookup breaks out of this labelled block on null; leaving the block by falling through
    // is impossible because the block ends in a return.
    missingId: {
      id = R.id.closeNotificationButton;
      TextView closeNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (closeNotificationButton == null) {
        break missingId;
      }

      id = R.id.notificationBody;
      TextView notificationBody = ViewBindings.findChildViewById(rootView, id);
      if (notificationBody == null) {
        break missingId;
      }

      id = R.id.notificationIcon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notificationIconContainer;
      MaterialCardView notificationIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationIconContainer == null) {
        break missingId;
      }

      id = R.id.notificationImage;
      ImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notificationName;
      TextView notificationName = ViewBindings.findChildViewById(rootView, id);
      if (notificationName == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.openNotificationButton;
      TextView openNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (openNotificationButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new DialogNotificationDetailsBinding((FrameLayout) rootView, closeNotificationButton,
          notificationBody, notificationIcon, notificationIconContainer, notificationImage,
          notificationName, notificationTitle, openNotificationButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing title
    // yields a message ending in id/notificationTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
