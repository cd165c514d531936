/*
 * Wraps the player language picker layout, whose root ConstraintLayout holds two scroll views with
 * their linear containers, a title, a close button and a guideline. inflate creates the layout and
 * passes its root to bind. bind checks each required child by id in alphabetical field order and
 * throws on the first one missing, naming its resource. The root is bound twice, as rootView and
 * as playerLanguagePickerHolder.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class LiveTvPlayerLanguagePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout audioAndCaptionHolder;

  @NonNull
  public final ImageView closeButton;

  /**
   * Typed as a plain View, so any view class carrying this id in the layout is accepted here.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final LinearLayout playerChildItemContainer;

  @NonNull
  public final ScrollView playerChildScrollView;

  @NonNull
  public final ConstraintLayout playerLanguagePickerHolder;

  @NonNull
  public final LinearLayout playerSettingsContainer;

  @NonNull
  public final ScrollView playerSettingsScrollView;

  @NonNull
  public final TextView title;

  private LiveTvPlayerLanguagePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout audioAndCaptionHolder, @NonNull ImageView closeButton,
      @NonNull View guideline, @NonNull LinearLayout playerChildItemContainer,
      @NonNull ScrollView playerChildScrollView,
      @NonNull ConstraintLayout playerLanguagePickerHolder,
      @NonNull LinearLayout playerSettingsContainer,
      @NonNull ScrollView playerSettingsScrollView, @NonNull TextView title) {
    this.rootView = rootView;
    this.audioAndCaptionHolder = audioAndCaptionHolder;
    this.closeButton = closeButton;
    this.guideline = guideline;
    this.playerChildItemContainer = playerChildItemContainer;
    this.playerChildScrollView = playerChildScrollView;
    this.playerLanguagePickerHolder = playerLanguagePickerHolder;
    this.playerSettingsContainer = playerSettingsContainer;
    this.playerSettingsScrollView = playerSettingsScrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTvPlayerLanguagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTvPlayerLanguagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root. Attaching is then done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_tv_player_language_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTvPlayerLanguagePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the first missing view. For
      // example, a layout lacking both closeButton and title reports closeButton.
      id = R.id.audioAndCaptionHolder;
      ConstraintLayout audioAndCaptionHolder = ViewBindings.findChildViewById(rootView, id);
      if (audioAndCaptionHolder == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.playerChildItemContainer;
      LinearLayout playerChildItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerChildItemContainer == null) {
        break missingId;
      }

      id = R.id.playerChildScrollView;
      ScrollView playerChildScrollView = ViewBindings.findChildViewById(rootView, id);
      if (playerChildScrollView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById skips rootView
      // itself. A root that is not a ConstraintLayout throws a ClassCastException here.
      ConstraintLayout playerLanguagePickerHolder = (ConstraintLayout) rootView;

      id = R.id.playerSettingsContainer;
      LinearLayout playerSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerSettingsContainer == null) {
        break missingId;
      }

      id = R.id.playerSettingsScrollView;
      ScrollView playerSettingsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (playerSettingsScrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LiveTvPlayerLanguagePickerBinding((ConstraintLayout) rootView,
          audioAndCaptionHolder, closeButton, guideline, playerChildItemContainer,
          playerChildScrollView, playerLanguagePickerHolder, playerSettingsContainer,
          playerSettingsScrollView, title);
    }
    // Only reached through a break, so id always holds the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
