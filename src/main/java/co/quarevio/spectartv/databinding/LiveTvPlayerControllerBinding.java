/*
 * Wraps the live TV player controller layout in typed view references. inflate builds the layout
 * and hands its root to bind, and bind can also be called on a view inflated elsewhere. bind looks
 * up every child view by id and stops at the first one it cannot find, then throws with that id's
 * resource name, so a binding exists only when every view is present. Only the private constructor
 * sets the fields, and only bind calls it, so no caller can build a partial binding. The root
 * FrameLayout is stored twice, as rootView and as exoControlView.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class LiveTvPlayerControllerBinding implements ViewBinding {
  /**
   * The inflated or supplied root view. It is the same object as exoControlView and is what
   * getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backToLiveButton;

  @NonNull
  public final LinearLayout bottomPlayerControlHolder;

  @NonNull
  public final ConstraintLayout bottomVideoControlHolder;

  @NonNull
  public final ImageView castPause;

  @NonNull
  public final ImageView castPlay;

  @NonNull
  public final FrameLayout castPlayPauseHolder;

  @NonNull
  public final ImageView channelFavouriteButton;

  @NonNull
  public final ImageView closePipButton;

  /**
   * Not looked up by id but cast from the root in bind. Changes made through it, such as
   * visibility, therefore apply to the whole controller layout.
   */
  @NonNull
  public final FrameLayout exoControlView;

  @NonNull
  public final TextView exoCurrentPosition;

  @NonNull
  public final TextView exoEndTime;

  /**
   * Bound from R.id.exo_pause, and exoPlay from R.id.exo_play. These ids are not the field names
   * in camel case, so renaming either field does not change which view it is bound to. This field
   * is typed ImageButton while exoPlay is an ImageView, so the layout must declare the two views
   * with matching types.
   */
  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final SeekBar exoProgress;

  @NonNull
  public final TextView exoStartTime;

  @NonNull
  public final FrameLayout fastBackwardButton;

  @NonNull
  public final FrameLayout fastForwardButton;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final ImageView icShareControllerButton;

  @NonNull
  public final ImageView lockControlsPlayerButton;

  @NonNull
  public final FrameLayout lockControlsPlayerButtonHolder;

  /**
   * The layout must declare this view as an androidx.mediarouter MediaRouteButton, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final FrameLayout playPauseHolder;

  @NonNull
  public final ConstraintLayout progressHolder;

  @NonNull
  public final ImageView saveToWatchListButton;

  @NonNull
  public final ImageView showProgramInfoButton;

  @NonNull
  public final ImageView videoChannel;

  @NonNull
  public final FrameLayout videoControlHolder;

  @NonNull
  public final ImageView videoSettingsButton;

  @NonNull
  public final TextView videoTitle;

  /**
   * Private, so bind is the only path to an instance. By the time this runs, bind has already
   * checked every argument for null.
   */
  private LiveTvPlayerControllerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backToLiveButton, @NonNull LinearLayout bottomPlayerControlHolder,
      @NonNull ConstraintLayout bottomVideoControlHolder, @NonNull ImageView castPause,
      @NonNull ImageView castPlay, @NonNull FrameLayout castPlayPauseHolder,
      @NonNull ImageView channelFavouriteButton, @NonNull ImageView closePipButton,
      @NonNull FrameLayout exoControlView, @NonNull TextView exoCurrentPosition,
      @NonNull TextView exoEndTime, @NonNull ImageButton exoPause, @NonNull ImageView exoPlay,
      @NonNull SeekBar exoProgress, @NonNull TextView exoStartTime,
      @NonNull FrameLayout fastBackwardButton, @NonNull FrameLayout fastForwardButton,
      @NonNull ImageView fullscreenButton, @NonNull ImageView icShareControllerButton,
      @NonNull ImageView lockControlsPlayerButton,
      @NonNull FrameLayout lockControlsPlayerButtonHolder,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull FrameLayout playPauseHolder,
      @NonNull ConstraintLayout progressHolder, @NonNull ImageView saveToWatchListButton,
      @NonNull ImageView showProgramInfoButton, @NonNull ImageView videoChannel,
      @NonNull FrameLayout videoControlHolder, @NonNull ImageView videoSettingsButton,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.backToLiveButton = backToLiveButton;
    this.bottomPlayerControlHolder = bottomPlayerControlHolder;
    this.bottomVideoControlHolder = bottomVideoControlHolder;
    this.castPause = castPause;
    this.castPlay = castPlay;
    this.castPlayPauseHolder = castPlayPauseHolder;
    this.channelFavouriteButton = channelFavouriteButton;
    this.closePipButton = closePipButton;
    this.exoControlView = exoControlView;
    this.exoCurrentPosition = exoCurrentPosition;
    this.exoEndTime = exoEndTime;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoProgress = exoProgress;
    this.exoStartTime = exoStartTime;
    this.fastBackwardButton = fastBackwardButton;
    this.fastForwardButton = fastForwardButton;
    this.fullscreenButton = fullscreenButton;
    this.icShareControllerButton = icShareControllerButton;
    this.lockControlsPlayerButton = lockControlsPlayerButton;
    this.lockControlsPlayerButtonHolder = lockControlsPlayerButtonHolder;
    this.mediaRouteButton = mediaRouteButton;
    this.playPauseHolder = playPauseHolder;
    this.progressHolder = progressHolder;
    this.saveToWatchListButton = saveToWatchListButton;
    this.showProgramInfoButton = showProgramInfoButton;
    this.videoChannel = videoChannel;
    this.videoControlHolder = videoControlHolder;
    this.videoSettingsButton = videoSettingsButton;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached.
   * The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LiveTvPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTvPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the root, but
    // attachToRoot is always false. With true, inflate would return the parent rather than the new
    // root, and bind would then look up views under the wrong view.
    View root = inflater.inflate(R.layout.live_tv_player_controller, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws here after the root has already been added to
    // parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static LiveTvPlayerControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // holding the first missing view's id. Lookups run in alphabetical field order. For example,
    // if both castPlay and videoTitle are absent, only castPlay is reported.
    missingId: {
      id = R.id.backToLiveButton;
      // findChildViewById searches the views below rootView and never matches rootView itself. If
      // a view with this id exists but has another type, the assignment throws a
      // ClassCastException instead of taking the missing-id path.
      ImageView backToLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (backToLiveButton == null) {
        break missingId;
      }

      id = R.id.bottomPlayerControlHolder;
      LinearLayout bottomPlayerControlHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayerControlHolder == null) {
        break missingId;
      }

      id = R.id.bottomVideoControlHolder;
      ConstraintLayout bottomVideoControlHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomVideoControlHolder == null) {
        break missingId;
      }

      id = R.id.castPause;
      ImageView castPause = ViewBindings.findChildViewById(rootView, id);
      if (castPause == null) {
        break missingId;
      }

      id = R.id.castPlay;
      ImageView castPlay = ViewBindings.findChildViewById(rootView, id);
      if (castPlay == null) {
        break missingId;
      }

      id = R.id.castPlayPauseHolder;
      FrameLayout castPlayPauseHolder = ViewBindings.findChildViewById(rootView, id);
      if (castPlayPauseHolder == null) {
        break missingId;
      }

      id = R.id.channelFavouriteButton;
      ImageView channelFavouriteButton = ViewBindings.findChildViewById(rootView, id);
      if (channelFavouriteButton == null) {
        break missingId;
      }

      id = R.id.closePipButton;
      ImageView closePipButton = ViewBindings.findChildViewById(rootView, id);
      if (closePipButton == null) {
        break missingId;
      }

      // The root is taken by cast because the child search would not find it. This throws a
      // ClassCastException if rootView is not a FrameLayout, and no id check is made for it.
      FrameLayout exoControlView = (FrameLayout) rootView;

      id = R.id.exoCurrentPosition;
      TextView exoCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoCurrentPosition == null) {
        break missingId;
      }

      id = R.id.exoEndTime;
      TextView exoEndTime = ViewBindings.findChildViewById(rootView, id);
      if (exoEndTime == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exoProgress;
      SeekBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exoStartTime;
      TextView exoStartTime = ViewBindings.findChildViewById(rootView, id);
      if (exoStartTime == null) {
        break missingId;
      }

      id = R.id.fastBackwardButton;
      FrameLayout fastBackwardButton = ViewBindings.findChildViewById(rootView, id);
      if (fastBackwardButton == null) {
        break missingId;
      }

      id = R.id.fastForwardButton;
      FrameLayout fastForwardButton = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardButton == null) {
        break missingId;
      }

      id = R.id.fullscreenButton;
      ImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.icShareControllerButton;
      ImageView icShareControllerButton = ViewBindings.findChildViewById(rootView, id);
      if (icShareControllerButton == null) {
        break missingId;
      }

      id = R.id.lockControlsPlayerButton;
      ImageView lockControlsPlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (lockControlsPlayerButton == null) {
        break missingId;
      }

      id = R.id.lockControlsPlayerButtonHolder;
      FrameLayout lockControlsPlayerButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (lockControlsPlayerButtonHolder == null) {
        break missingId;
      }

      id = R.id.mediaRouteButton;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.playPauseHolder;
      FrameLayout playPauseHolder = ViewBindings.findChildViewById(rootView, id);
      if (playPauseHolder == null) {
        break missingId;
      }

      id = R.id.progressHolder;
      ConstraintLayout progressHolder = ViewBindings.findChildViewById(rootView, id);
      if (progressHolder == null) {
        break missingId;
      }

      id = R.id.saveToWatchListButton;
      ImageView saveToWatchListButton = ViewBindings.findChildViewById(rootView, id);
      if (saveToWatchListButton == null) {
        break missingId;
      }

      id = R.id.showProgramInfoButton;
      ImageView showProgramInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (showProgramInfoButton == null) {
        break missingId;
      }

      id = R.id.videoChannel;
      ImageView videoChannel = ViewBindings.findChildViewById(rootView, id);
      if (videoChannel == null) {
        break missingId;
      }

      id = R.id.videoControlHolder;
      FrameLayout videoControlHolder = ViewBindings.findChildViewById(rootView, id);
      if (videoControlHolder == null) {
        break missingId;
      }

      id = R.id.videoSettingsButton;
      ImageView videoSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (videoSettingsButton == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The same rootView object is cast again for the rootView field, so getRoot() and
      // exoControlView always refer to one view.
      return new LiveTvPlayerControllerBinding((FrameLayout) rootView, backToLiveButton,
          bottomPlayerControlHolder, bottomVideoControlHolder, castPause, castPlay,
          castPlayPauseHolder, channelFavouriteButton, closePipButton, exoControlView,
          exoCurrentPosition, exoEndTime, exoPause, exoPlay, exoProgress, exoStartTime,
          fastBackwardButton, fastForwardButton, fullscreenButton, icShareControllerButton,
          lockControlsPlayerButton, lockControlsPlayerButtonHolder, mediaRouteButton,
          playPauseHolder, progressHolder, saveToWatchListButton, showProgramInfoButton,
          videoChannel, videoControlHolder, videoSettingsButton, videoTitle);
    }
    // Only the first missing view is reported. For example, a layout without videoTitle yields
    // "Missing required view with ID: co.quarevio.spectartv:id/videoTitle" in the package:type/name
    // form returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an exception rather than a null return, so a caller never receives a binding with
    // missing fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
