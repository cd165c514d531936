/*
 * Holds typed references to the views of the vod_player_controller layout so callers can reach
 * them without repeated ID lookups. Both inflate overloads end in bind, which resolves each
 * required child by ID in a fixed order and builds the binding only when every one is found. A
 * missing child aborts with an exception naming its resource ID. All references are final and set
 * once in the private constructor, so a binding reflects the view tree as it was when bind ran.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

/**
 * Instances come only from the static factories below, since the constructor is private; getRoot
 * returns the same FrameLayout that is also exposed as exoControlView.
 */
public final class VodPlayerControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bottomVideoControlHolder;

  @NonNull
  public final ImageView closePlayerButton;

  @NonNull
  public final FrameLayout exoControlView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final SeekBar exoProgressCustom;

  @NonNull
  public final ImageView lockControlsPlayerButton;

  @NonNull
  public final FrameLayout lockControlsPlayerButtonHolder;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final FrameLayout playPauseHolder;

  @NonNull
  public final View progressGuide;

  @NonNull
  public final ImageView saveToWatchListButton;

  @NonNull
  public final ImageView showVodInfoButton;

  @NonNull
  public final ImageView skipToNextEpisodeButton;

  @NonNull
  public final FrameLayout videoControlHolder;

  @NonNull
  public final ImageView videoSettingsButton;

  @NonNull
  public final TextView videoTitle;

  private VodPlayerControllerBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bottomVideoControlHolder, @NonNull ImageView closePlayerButton,
      @NonNull FrameLayout exoControlView, @NonNull TextView exoDuration,
      @NonNull ImageButton exoPause, @NonNull ImageView exoPlay, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull SeekBar exoProgressCustom,
      @NonNull ImageView lockControlsPlayerButton,
      @NonNull FrameLayout lockControlsPlayerButtonHolder,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull FrameLayout playPauseHolder,
      @NonNull View progressGuide, @NonNull ImageView saveToWatchListButton,
      @NonNull ImageView showVodInfoButton, @NonNull ImageView skipToNextEpisodeButton,
      @NonNull FrameLayout videoControlHolder, @NonNull ImageView videoSettingsButton,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.bottomVideoControlHolder = bottomVideoControlHolder;
    this.closePlayerButton = closePlayerButton;
    this.exoControlView = exoControlView;
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoProgressCustom = exoProgressCustom;
    this.lockControlsPlayerButton = lockControlsPlayerButton;
    this.lockControlsPlayerButtonHolder = lockControlsPlayerButtonHolder;
    this.mediaRouteButton = mediaRouteButton;
    this.playPauseHolder = playPauseHolder;
    this.progressGuide = progressGuide;
    this.saveToWatchListButton = saveToWatchListButton;
    this.showVodInfoButton = showVodInfoButton;
    this.skipToNextEpisodeButton = skipToNextEpisodeButton;
    this.videoControlHolder = videoControlHolder;
    this.videoSettingsButton = videoSettingsButton;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached anywhere and the caller must
    // add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the inflater returns the layout's own root
    // rather than the parent; the parent, when given, only supplies layout params, and attaching
    // is done by hand afterwards.
    View root = inflater.inflate(R.layout.vod_player_controller, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException after the tree has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodPlayerControllerBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so when a lookup fails and the block is left it still names
    // the failed view for the error message below.
    int id;
    // The labeled block acts as a single failure exit: each lookup breaks out on null, skipping
    // the return, so control falls through to the throw. Lookups run in declaration order, so with
    // several views missing only the first one is reported.
    missingId: {
      id = R.id.bottomVideoControlHolder;
      // findChildViewById is generic, so the assignment casts the found view; a child with this ID
      // but a different widget class throws ClassCastException instead of reaching the
      // missing-view path.
      ConstraintLayout bottomVideoControlHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomVideoControlHolder == null) {
        break missingId;
      }

      id = R.id.closePlayerButton;
      ImageView closePlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (closePlayerButton == null) {
        break missingId;
      }

      // No lookup here: the root itself plays this role, so this step can't hit the missing-view
      // exit, and the cast fails for a non-FrameLayout root.
      FrameLayout exoControlView = (FrameLayout) rootView;

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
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

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exoProgressCustom;
      SeekBar exoProgressCustom = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressCustom == null) {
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

      id = R.id.play_pause_holder;
      FrameLayout playPauseHolder = ViewBindings.findChildViewById(rootView, id);
      if (playPauseHolder == null) {
        break missingId;
      }

      id = R.id.progressGuide;
      View progressGuide = ViewBindings.findChildViewById(rootView, id);
      if (progressGuide == null) {
        break missingId;
      }

      id = R.id.saveToWatchListButton;
      ImageView saveToWatchListButton = ViewBindings.findChildViewById(rootView, id);
      if (saveToWatchListButton == null) {
        break missingId;
      }

      id = R.id.showVodInfoButton;
      ImageView showVodInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (showVodInfoButton == null) {
        break missingId;
      }

      id = R.id.skipToNextEpisodeButton;
      ImageView skipToNextEpisodeButton = ViewBindings.findChildViewById(rootView, id);
      if (skipToNextEpisodeButton == null) {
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

      // Reached only when all nineteen lookups returned non-null views; the root is passed twice,
      // once as rootView and once as exoControlView.
      return new VodPlayerControllerBinding((FrameLayout) rootView, bottomVideoControlHolder,
          closePlayerButton, exoControlView, exoDuration, exoPause, exoPlay, exoPosition,
          exoProgress, exoProgressCustom, lockControlsPlayerButton, lockControlsPlayerButtonHolder,
          mediaRouteButton, playPauseHolder, progressGuide, saveToWatchListButton,
          showVodInfoButton, skipToNextEpisodeButton, videoControlHolder, videoSettingsButton,
          videoTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so a missing
    // videoTitle is reported under a name ending in id/videoTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than a value returned, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
