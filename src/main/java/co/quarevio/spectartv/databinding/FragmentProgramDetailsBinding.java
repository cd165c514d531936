/*
 * Binds the fragment_program_details layout: an event's images, text and action buttons under a
 * ConstraintLayout root. bind checks eleven child ids in a fixed order and passes them to the
 * private constructor. The first id not found stops the checks and raises an exception naming it.
 * The root is exposed twice, through getRoot and as vodRootView, and both are the same object.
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

public final class FragmentProgramDetailsBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot and identical to vodRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView eventChannelImage;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ImageView myContentButton;

  @NonNull
  public final ImageView myReminderButton;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView shareButton;

  /**
   * Not looked up among children: bind fills it with the root itself, so changing it changes what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout vodRootView;

  /**
   * Only bind calls this, after every lookup has succeeded. Several parameters share a type (seven
   * ImageViews, three TextViews), so a reordering mistake would compile and quietly bind views to
   * the wrong fields.
   */
  private FragmentProgramDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView eventChannelImage,
      @NonNull TextView eventDescription, @NonNull ImageView eventImage,
      @NonNull TextView eventTime, @NonNull TextView eventTitle,
      @NonNull ConstraintLayout headerContainer, @NonNull ImageView myContentButton,
      @NonNull ImageView myReminderButton, @NonNull ImageView playIcon,
      @NonNull ImageView shareButton, @NonNull ConstraintLayout vodRootView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.eventChannelImage = eventChannelImage;
    this.eventDescription = eventDescription;
    this.eventImage = eventImage;
    this.eventTime = eventTime;
    this.eventTitle = eventTitle;
    this.headerContainer = headerContainer;
    this.myContentButton = myContentButton;
    this.myReminderButton = myReminderButton;
    this.playIcon = playIcon;
    this.shareButton = shareButton;
    this.vodRootView = vodRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams, and the root is attached afterwards so that bind gets the
   * layout root. If attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static FragmentProgramDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_program_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in declaration order. If both eventTime and shareButton are missing, eventTime is
    // reported, because it is fifth and shareButton is eleventh.
    missingId: {
      id = R.id.backButton;
      // A view of another class under this id throws ClassCastException at the assignment instead
      // of being treated as missing.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.eventChannelImage;
      ImageView eventChannelImage = ViewBindings.findChildViewById(rootView, id);
      if (eventChannelImage == null) {
        break missingId;
      }

      id = R.id.eventDescription;
      TextView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.eventImage;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.eventTime;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.myContentButton;
      ImageView myContentButton = ViewBindings.findChildViewById(rootView, id);
      if (myContentButton == null) {
        break missingId;
      }

      id = R.id.myReminderButton;
      ImageView myReminderButton = ViewBindings.findChildViewById(rootView, id);
      if (myReminderButton == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all eleven
      // lookups have passed.
      ConstraintLayout vodRootView = (ConstraintLayout) rootView;

      // rootView and vodRootView are passed as the same object.
      return new FragmentProgramDetailsBinding((ConstraintLayout) rootView, backButton,
          eventChannelImage, eventDescription, eventImage, eventTime, eventTitle, headerContainer,
          myContentButton, myReminderButton, playIcon, shareButton, vodRootView);
    }
    // The message names the id left in id, in package:type/entry form, for example
    // "co.quarevio.spectartv:id/eventTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
