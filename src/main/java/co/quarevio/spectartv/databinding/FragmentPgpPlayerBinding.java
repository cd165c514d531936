/*
 * Holds direct references to the views of the fragment_pgp_player layout, so callers reach them
 * without repeated lookups. Instances come only from bind, either called on an already inflated
 * view or reached through the inflate overloads, which inflate the layout and then call bind. bind
 * looks up thirty-two child ids in a fixed order and hands them to the private constructor, so a
 * finished binding never holds a null field. The first id that is not found stops the lookups and
 * raises an exception naming that id. The root must be a ConstraintLayout, because bind casts it
 * to one.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentPgpPlayerBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot; it is typed ConstraintLayout because
   * bind casts the given root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumCoverImage;

  @NonNull
  public final TextView albumDesc;

  @NonNull
  public final ImageView albumImage;

  @NonNull
  public final TextView albumTitle;

  /**
   * Held as a plain View, unlike guidelineCover, so Guideline-specific methods need a cast at the
   * call site.
   */
  @NonNull
  public final View albumTitleGuideline;

  @NonNull
  public final ImageView backwardButton;

  @NonNull
  public final ImageView coverRecordImage;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final Guideline guidelineCover;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final View infoDivider;

  @NonNull
  public final ConstraintLayout infoHolder;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final ImageView infoViewLabelIcon;

  @NonNull
  public final ImageView minimizedPlayButton;

  @NonNull
  public final ConstraintLayout minimizedPlayerHolder;

  @NonNull
  public final TextView minimizedSongDesc;

  @NonNull
  public final TextView minimizedSongTitle;

  /**
   * Nothing in this class sets this SeekBar's range or listeners; the caller that owns the binding
   * configures it.
   */
  @NonNull
  public final SeekBar musicPlayerProgress;

  /**
   * Typed as the ExoPlayer UI PlayerView, so this binding needs that library at both compile time
   * and run time.
   */
  @NonNull
  public final PlayerView musicPlayerView;

  @NonNull
  public final NestedScrollView nestedSongScroll;

  @NonNull
  public final LinearLayout pgpCreditsList;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ConstraintLayout playerHolder;

  @NonNull
  public final ConstraintLayout playerInfoHolder;

  @NonNull
  public final ImageView repeatButton;

  @NonNull
  public final View shadowBottomOverlay;

  @NonNull
  public final View shadowOverlay;

  @NonNull
  public final ImageView shuffleButton;

  @NonNull
  public final TextView songCurrentProgress;

  @NonNull
  public final TextView songDuration;

  @NonNull
  public final RecyclerView songListView;

  private FragmentPgpPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView albumCoverImage, @NonNull TextView albumDesc,
      @NonNull ImageView albumImage, @NonNull TextView albumTitle, @NonNull View albumTitleGuideline,
      @NonNull ImageView backwardButton, @NonNull ImageView coverRecordImage,
      @NonNull ImageView forwardButton, @NonNull Guideline guidelineCover,
      @NonNull ImageView infoButton, @NonNull View infoDivider,
      @NonNull ConstraintLayout infoHolder, @NonNull TextView infoLabel,
      @NonNull ImageView infoViewLabelIcon, @NonNull ImageView minimizedPlayButton,
      @NonNull ConstraintLayout minimizedPlayerHolder, @NonNull TextView minimizedSongDesc,
      @NonNull TextView minimizedSongTitle, @NonNull SeekBar musicPlayerProgress,
      @NonNull PlayerView musicPlayerView, @NonNull NestedScrollView nestedSongScroll,
      @NonNull LinearLayout pgpCreditsList, @NonNull ImageView playButton,
      @NonNull ConstraintLayout playerHolder, @NonNull ConstraintLayout playerInfoHolder,
      @NonNull ImageView repeatButton, @NonNull View shadowBottomOverlay,
      @NonNull View shadowOverlay, @NonNull ImageView shuffleButton,
      @NonNull TextView songCurrentProgress, @NonNull TextView songDuration,
      @NonNull RecyclerView songListView) {
    this.rootView = rootView;
    this.albumCoverImage = albumCoverImage;
    this.albumDesc = albumDesc;
    this.albumImage = albumImage;
    this.albumTitle = albumTitle;
    this.albumTitleGuideline = albumTitleGuideline;
    this.backwardButton = backwardButton;
    this.coverRecordImage = coverRecordImage;
    this.forwardButton = forwardButton;
    this.guidelineCover = guidelineCover;
    this.infoButton = infoButton;
    this.infoDivider = infoDivider;
    this.infoHolder = infoHolder;
    this.infoLabel = infoLabel;
    this.infoViewLabelIcon = infoViewLabelIcon;
    this.minimizedPlayButton = minimizedPlayButton;
    this.minimizedPlayerHolder = minimizedPlayerHolder;
    this.minimizedSongDesc = minimizedSongDesc;
    this.minimizedSongTitle = minimizedSongTitle;
    this.musicPlayerProgress = musicPlayerProgress;
    this.musicPlayerView = musicPlayerView;
    this.nestedSongScroll = nestedSongScroll;
    this.pgpCreditsList = pgpCreditsList;
    this.playButton = playButton;
    this.playerHolder = playerHolder;
    this.playerInfoHolder = playerInfoHolder;
    this.repeatButton = repeatButton;
    this.shadowBottomOverlay = shadowBottomOverlay;
    this.shadowOverlay = shadowOverlay;
    this.shuffleButton = shuffleButton;
    this.songCurrentProgress = songCurrentProgress;
    this.songDuration = songDuration;
    this.songListView = songListView;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, not a copy or a new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes produce no LayoutParams; the caller
   * must supply params when it adds the root somewhere later.
   */
  @NonNull
  public static FragmentPgpPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so the root's layout_* attributes can be turned into
   * LayoutParams. Attaching is done separately. When attachToParent is true, parent must be
   * non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentPgpPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated layout root. With true, it would return
    // parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_pgp_player, parent, false);
    if (attachToParent) {
      // Adding the root after inflation gives the same attached result as inflating with true,
      // while keeping the layout root in hand for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view inflated from fragment_pgp_player. For example, if infoLabel is absent, the
   * first twelve lookups succeed, id is left at R.id.infoLabel, and the exception names that id.
   * Any later missing ids go unreported.
   */
  @NonNull
  public static FragmentPgpPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only the path on which all lookups succeed returns from inside this block. Reaching the code
    // after the block therefore always means a view was missing. Because the checks run in a fixed
    // order, the earliest absent id in this sequence is the one reported.
    missingId: {
      id = R.id.albumCoverImage;
      // findChildViewById returns null when the id is not found. Its generic result is cast to the
      // declared variable type, so a view of a different class under this id throws
      // ClassCastException rather than taking the missing-view path.
      ImageView albumCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (albumCoverImage == null) {
        break missingId;
      }

      id = R.id.albumDesc;
      TextView albumDesc = ViewBindings.findChildViewById(rootView, id);
      if (albumDesc == null) {
        break missingId;
      }

      id = R.id.albumImage;
      ImageView albumImage = ViewBindings.findChildViewById(rootView, id);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.albumTitle;
      TextView albumTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.albumTitleGuideline;
      // Looked up as a plain View, so any view type registered under this id is accepted.
      View albumTitleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (albumTitleGuideline == null) {
        break missingId;
      }

      id = R.id.backwardButton;
      ImageView backwardButton = ViewBindings.findChildViewById(rootView, id);
      if (backwardButton == null) {
        break missingId;
      }

      id = R.id.coverRecordImage;
      ImageView coverRecordImage = ViewBindings.findChildViewById(rootView, id);
      if (coverRecordImage == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      ImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.guidelineCover;
      // Must really be a Guideline; the assignment fails with ClassCastException otherwise.
      Guideline guidelineCover = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCover == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.infoDivider;
      View infoDivider = ViewBindings.findChildViewById(rootView, id);
      if (infoDivider == null) {
        break missingId;
      }

      id = R.id.infoHolder;
      ConstraintLayout infoHolder = ViewBindings.findChildViewById(rootView, id);
      if (infoHolder == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.infoViewLabelIcon;
      ImageView infoViewLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoViewLabelIcon == null) {
        break missingId;
      }

      id = R.id.minimizedPlayButton;
      ImageView minimizedPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (minimizedPlayButton == null) {
        break missingId;
      }

      id = R.id.minimizedPlayerHolder;
      ConstraintLayout minimizedPlayerHolder = ViewBindings.findChildViewById(rootView, id);
      if (minimizedPlayerHolder == null) {
        break missingId;
      }

      id = R.id.minimizedSongDesc;
      TextView minimizedSongDesc = ViewBindings.findChildViewById(rootView, id);
      if (minimizedSongDesc == null) {
        break missingId;
      }

      id = R.id.minimizedSongTitle;
      TextView minimizedSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (minimizedSongTitle == null) {
        break missingId;
      }

      id = R.id.musicPlayerProgress;
      SeekBar musicPlayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerProgress == null) {
        break missingId;
      }

      id = R.id.musicPlayerView;
      PlayerView musicPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerView == null) {
        break missingId;
      }

      id = R.id.nestedSongScroll;
      NestedScrollView nestedSongScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedSongScroll == null) {
        break missingId;
      }

      id = R.id.pgpCreditsList;
      LinearLayout pgpCreditsList = ViewBindings.findChildViewById(rootView, id);
      if (pgpCreditsList == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playerHolder;
      ConstraintLayout playerHolder = ViewBindings.findChildViewById(rootView, id);
      if (playerHolder == null) {
        break missingId;
      }

      id = R.id.playerInfoHolder;
      ConstraintLayout playerInfoHolder = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoHolder == null) {
        break missingId;
      }

      id = R.id.repeatButton;
      ImageView repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.shadowBottomOverlay;
      View shadowBottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (shadowBottomOverlay == null) {
        break missingId;
      }

      id = R.id.shadowOverlay;
      View shadowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (shadowOverlay == null) {
        break missingId;
      }

      id = R.id.shuffleButton;
      ImageView shuffleButton = ViewBindings.findChildViewById(rootView, id);
      if (shuffleButton == null) {
        break missingId;
      }

      id = R.id.songCurrentProgress;
      TextView songCurrentProgress = ViewBindings.findChildViewById(rootView, id);
      if (songCurrentProgress == null) {
        break missingId;
      }

      id = R.id.songDuration;
      TextView songDuration = ViewBindings.findChildViewById(rootView, id);
      if (songDuration == null) {
        break missingId;
      }

      id = R.id.songListView;
      RecyclerView songListView = ViewBindings.findChildViewById(rootView, id);
      if (songListView == null) {
        break missingId;
      }

      // Casts the root only after all thirty-two lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentPgpPlayerBinding((ConstraintLayout) rootView, albumCoverImage, albumDesc,
          albumImage, albumTitle, albumTitleGuideline, backwardButton, coverRecordImage,
          forwardButton, guidelineCover, infoButton, infoDivider, infoHolder, infoLabel,
          infoViewLabelIcon, minimizedPlayButton, minimizedPlayerHolder, minimizedSongDesc,
          minimizedSongTitle, musicPlayerProgress, musicPlayerView, nestedSongScroll,
          pgpCreditsList, playButton, playerHolder, playerInfoHolder, repeatButton,
          shadowBottomOverlay, shadowOverlay, shuffleButton, songCurrentProgress, songDuration,
          songListView);
    }
    // getResourceName returns the package:type/entry form, so a missing infoLabel gives a message
    // like "Missing required view with ID: co.quarevio.spectartv:id/infoLabel".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means that bind and both inflate overloads never hand
    // back a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
