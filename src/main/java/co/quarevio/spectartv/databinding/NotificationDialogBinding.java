/*
 * Binds the notification dialog layout, whose root is a LinearLayout. inflate builds
 * R.layout.notification_dialog, and bind looks up seven children under it: an inner LinearLayout
 * holder, title and message texts, an image with its own ConstraintLayout holder, and negative and
 * positive buttons typed as TextView. Each is stored in a public final field so callers reach them
 * without further lookups. The first missing child stops bind with an exception naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class NotificationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * dialogHolder is a separate LinearLayout found beneath the root, not the root itself, which
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout dialogHolder;

  /**
   * Both buttons are declared as TextView, so only TextView and View methods are available on them
   * without a cast.
   */
  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final ConstraintLayout notificationImageHolder;

  @NonNull
  public final TextView notificationMessage;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final TextView positiveButton;

  private NotificationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogHolder, @NonNull TextView negativeButton,
      @NonNull ImageView notificationImage, @NonNull ConstraintLayout notificationImageHolder,
      @NonNull TextView notificationMessage, @NonNull TextView notificationTitle,
      @NonNull TextView positiveButton) {
    this.rootView = rootView;
    this.dialogHolder = dialogHolder;
    this.negativeButton = negativeButton;
    this.notificationImage = notificationImage;
    this.notificationImageHolder = notificationImageHolder;
    this.notificationMessage = notificationMessage;
    this.notificationTitle = notificationTitle;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; addView below attaches it, and a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.notification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow field order. For example, with notificationImage missing, dialogHolder and
    // negativeButton are found first, the message names R.id.notificationImage's entry, and the
    // later views are never searched.
    missingId: {
      id = R.id.dialogHolder;
      LinearLayout dialogHolder = ViewBindings.findChildViewById(rootView, id);
      if (dialogHolder == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.notificationImage;
      ImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notificationImageHolder;
      // The holder is looked up on its own; this code does not check that the image found above
      // sits inside it.
      ConstraintLayout notificationImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageHolder == null) {
        break missingId;
      }

      id = R.id.notificationMessage;
      TextView notificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessage == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new NotificationDialogBinding((LinearLayout) rootView, dialogHolder, negativeButton,
          notificationImage, notificationImageHolder, notificationMessage, notificationTitle,
          positiveButton);
    }
    // The message carries the full package:type/entry resource name, and getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
