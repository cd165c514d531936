/*
 * Inflates or binds the user_rating_header_item_layout and keeps typed references to its images,
 * title, star rating widget, text input with its overlay, character-limit label and submit button.
 * Both inflate overloads end in bind(), which looks up required views by id in field order. bind()
 * builds the binding only when every view is found; otherwise it throws a NullPointerException
 * naming the first missing id. The root must be a ConstraintLayout. It is stored twice, as
 * rootView and as userRatingsCommentsHolder, so both fields refer to the same view.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;
import co.quarevio.spectartv.ui.widgets.StarRatingBar;

import com.google.android.material.button.MaterialButton;

public final class UserRatingHeaderItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentRatingDescription;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final CardView imageHolder;

  @NonNull
  public final MaterialButton submitReviewButton;

  @NonNull
  public final EditText textInput;

  /**
   * Declared as plain View, so any view class carrying this id satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View textInputClickableOverlay;

  @NonNull
  public final TextView textLimit;

  /**
   * StarRatingBar is the app's own widget class. The view with this id must be that class, or the
   * assignment in bind() throws a ClassCastException.
   */
  @NonNull
  public final StarRatingBar userRatingView;

  /**
   * Not looked up by id: bind() assigns the root itself here, so this always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout userRatingsCommentsHolder;

  @NonNull
  public final TextView videoTitleText;

  private UserRatingHeaderItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentRatingDescription, @NonNull ImageView coverImage,
      @NonNull ImageView eventImage, @NonNull CardView imageHolder,
      @NonNull MaterialButton submitReviewButton, @NonNull EditText textInput,
      @NonNull View textInputClickableOverlay, @NonNull TextView textLimit,
      @NonNull StarRatingBar userRatingView,
      @NonNull ConstraintLayout userRatingsCommentsHolder, @NonNull TextView videoTitleText) {
    this.rootView = rootView;
    this.commentRatingDescription = commentRatingDescription;
    this.coverImage = coverImage;
    this.eventImage = eventImage;
    this.imageHolder = imageHolder;
    this.submitReviewButton = submitReviewButton;
    this.textInput = textInput;
    this.textInputClickableOverlay = textInputClickableOverlay;
    this.textLimit = textLimit;
    this.userRatingView = userRatingView;
    this.userRatingsCommentsHolder = userRatingsCommentsHolder;
    this.videoTitleText = videoTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRatingHeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must add getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRatingHeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself. Attaching is done manually afterwards,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_rating_header_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRatingHeaderItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first null. For example, if coverImage and textLimit were both missing,
    // only coverImage would be reported, because it is checked earlier.
    missingId: {
      id = R.id.commentRatingDescription;
      TextView commentRatingDescription = ViewBindings.findChildViewById(rootView, id);
      if (commentRatingDescription == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.eventImage;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.imageHolder;
      CardView imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.submitReviewButton;
      MaterialButton submitReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (submitReviewButton == null) {
        break missingId;
      }

      id = R.id.textInput;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.textInputClickableOverlay;
      View textInputClickableOverlay = ViewBindings.findChildViewById(rootView, id);
      if (textInputClickableOverlay == null) {
        break missingId;
      }

      id = R.id.textLimit;
      TextView textLimit = ViewBindings.findChildViewById(rootView, id);
      if (textLimit == null) {
        break missingId;
      }

      id = R.id.userRatingView;
      StarRatingBar userRatingView = ViewBindings.findChildViewById(rootView, id);
      if (userRatingView == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a ConstraintLayout throws a
      // ClassCastException only after the first nine lookups succeed; an earlier missing view
      // reports the NullPointerException first.
      ConstraintLayout userRatingsCommentsHolder = (ConstraintLayout) rootView;

      id = R.id.videoTitleText;
      TextView videoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleText == null) {
        break missingId;
      }

      // The root is cast again here, which cannot fail, since the same cast already succeeded
      // above.
      return new UserRatingHeaderItemLayoutBinding((ConstraintLayout) rootView,
          commentRatingDescription, coverImage, eventImage, imageHolder, submitReviewButton,
          textInput, textInputClickableOverlay, textLimit, userRatingView,
          userRatingsCommentsHolder, videoTitleText);
    }
    // id still holds the value from the failed lookup, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
