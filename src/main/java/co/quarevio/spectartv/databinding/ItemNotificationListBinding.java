/*
 * Binds one notification list row: the LinearLayout root plus the newNotificationDot card, title,
 * body, image and sentAgo text. container is not found by id but is the root itself, so container
 * and getRoot give the same object. inflate creates R.layout.item_notification_list and passes it
 * to bind. bind throws a NullPointerException naming the first child id it cannot find, and
 * returns a binding only when all five child lookups succeed.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemNotificationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView, so changes made through either reference affect one
   * view.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Typed as MaterialCardView, so a view of another class under this id fails its assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final MaterialCardView newNotificationDot;

  @NonNull
  public final TextView notificationBody;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final TextView sentAgo;

  private ItemNotificationListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull MaterialCardView newNotificationDot,
      @NonNull TextView notificationBody, @NonNull ImageView notificationImage,
      @NonNull TextView notificationTitle, @NonNull TextView sentAgo) {
    this.rootView = rootView;
    this.container = container;
    this.newNotificationDot = newNotificationDot;
    this.notificationBody = notificationBody;
    this.notificationImage = notificationImage;
    this.notificationTitle = notificationTitle;
    this.sentAgo = sentAgo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the row root, which bind casts to
    // LinearLayout. Attaching happens separately below if requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any id lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if every child id exists, and no missing-id message is produced.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups go in id name order, so if both notificationBody and sentAgo are missing, the
      // message names notificationBody.
      id = R.id.newNotificationDot;
      MaterialCardView newNotificationDot = ViewBindings.findChildViewById(rootView, id);
      if (newNotificationDot == null) {
        break missingId;
      }

      id = R.id.notificationBody;
      TextView notificationBody = ViewBindings.findChildViewById(rootView, id);
      if (notificationBody == null) {
        break missingId;
      }

      id = R.id.notificationImage;
      ImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.sentAgo;
      TextView sentAgo = ViewBindings.findChildViewById(rootView, id);
      if (sentAgo == null) {
        break missingId;
      }

      return new ItemNotificationListBinding((LinearLayout) rootView, container,
          newNotificationDot, notificationBody, notificationImage, notificationTitle, sentAgo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
