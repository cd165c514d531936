/*
 * Binds one song row layout. inflate builds R.layout.music_song_list_item, and bind finds six
 * children beneath its ConstraintLayout root: a current-song indicator view, description, duration
 * and title texts, an image and a progress bar. Each is stored in a public final field. Lookups
 * run in a fixed order and the first one not found aborts bind with an exception naming it, so
 * each field of a returned binding is non-null.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class MusicSongListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held only as View, so without a cast just View methods are available on the indicator.
   */
  @NonNull
  public final View currentSongIndicator;

  @NonNull
  public final TextView songDesc;

  @NonNull
  public final TextView songDuration;

  @NonNull
  public final ImageView songImage;

  @NonNull
  public final TextView songTitle;

  @NonNull
  public final ProgressBar watchedProgress;

  private MusicSongListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View currentSongIndicator, @NonNull TextView songDesc,
      @NonNull TextView songDuration, @NonNull ImageView songImage, @NonNull TextView songTitle,
      @NonNull ProgressBar watchedProgress) {
    this.rootView = rootView;
    this.currentSongIndicator = currentSongIndicator;
    this.songDesc = songDesc;
    this.songDuration = songDuration;
    this.songImage = songImage;
    this.songTitle = songTitle;
    this.watchedProgress = watchedProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicSongListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicSongListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. addView below does the attaching,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.music_song_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicSongListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. For example, if only watchedProgress is absent, the five
    // earlier views are found, id ends as R.id.watchedProgress and the throw below names that
    // entry.
    missingId: {
      id = R.id.currentSongIndicator;
      View currentSongIndicator = ViewBindings.findChildViewById(rootView, id);
      if (currentSongIndicator == null) {
        break missingId;
      }

      id = R.id.songDesc;
      TextView songDesc = ViewBindings.findChildViewById(rootView, id);
      if (songDesc == null) {
        break missingId;
      }

      id = R.id.songDuration;
      TextView songDuration = ViewBindings.findChildViewById(rootView, id);
      if (songDuration == null) {
        break missingId;
      }

      id = R.id.songImage;
      ImageView songImage = ViewBindings.findChildViewById(rootView, id);
      if (songImage == null) {
        break missingId;
      }

      id = R.id.songTitle;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      id = R.id.watchedProgress;
      ProgressBar watchedProgress = ViewBindings.findChildViewById(rootView, id);
      if (watchedProgress == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all six
      // children were found.
      return new MusicSongListItemBinding((ConstraintLayout) rootView, currentSongIndicator,
          songDesc, songDuration, songImage, songTitle, watchedProgress);
    }
    // getResourceName yields the full package:type/entry form and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
