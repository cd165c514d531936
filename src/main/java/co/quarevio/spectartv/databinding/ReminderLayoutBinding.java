/*
 * Gives typed access to reminder_layout: a ConstraintLayout root with two ImageViews, three
 * TextViews and a Guideline. inflate creates the tree and passes its root to bind. bind resolves
 * the six children by ID in declaration order and builds the binding only when all are found. The
 * first missing ID ends the lookup with a NullPointerException naming it.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class ReminderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  /**
   * A Guideline is a ConstraintLayout positioning helper with no visible content, yet bind
   * requires it like any other child.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView reminderChannel;

  @NonNull
  public final TextView reminderDate;

  @NonNull
  public final TextView reminderTitle;

  private ReminderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteButton, @NonNull Guideline guidelineLeft, @NonNull ImageView image,
      @NonNull TextView reminderChannel, @NonNull TextView reminderDate,
      @NonNull TextView reminderTitle) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.guidelineLeft = guidelineLeft;
    this.image = image;
    this.reminderChannel = reminderChannel;
    this.reminderDate = reminderDate;
    this.reminderTitle = reminderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the optional attach happens
    // through addView.
    View root = inflater.inflate(R.layout.reminder_layout, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The break statements jump to the code after this block, skipping the return. id keeps the
    // value of the lookup that failed.
    missingId: {
      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      // The Guideline lookup follows the same rule: if it is missing, the error names
      // guidelineLeft even though it draws nothing.
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.reminderChannel;
      TextView reminderChannel = ViewBindings.findChildViewById(rootView, id);
      if (reminderChannel == null) {
        break missingId;
      }

      id = R.id.reminderDate;
      TextView reminderDate = ViewBindings.findChildViewById(rootView, id);
      if (reminderDate == null) {
        break missingId;
      }

      id = R.id.reminderTitle;
      TextView reminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (reminderTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child is found. A root of
      // another type then throws ClassCastException.
      return new ReminderLayoutBinding((ConstraintLayout) rootView, deleteButton, guidelineLeft,
          image, reminderChannel, reminderDate, reminderTitle);
    }
    // getResourceName turns the int ID into "package:type/name", so a missing reminderDate gives
    // "Missing required view with ID: co.quarevio.spectartv:id/reminderDate".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException even though nothing was dereferenced, so
    // code that handles binding failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
