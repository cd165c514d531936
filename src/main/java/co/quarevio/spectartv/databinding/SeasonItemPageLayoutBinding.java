/*
 * Gives typed access to season_item_page_layout: a ConstraintLayout root with four TextViews, an
 * ImageView and a ProgressBar. inflate builds the tree and hands its root to bind. bind looks up
 * the six children by ID in a fixed order and creates the binding only if each is found. Any
 * missing child throws a NullPointerException whose message names the first absent ID.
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

public final class SeasonItemPageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView episodeDescription;

  @NonNull
  public final TextView episodeDuration;

  @NonNull
  public final ImageView episodeImage;

  @NonNull
  public final TextView episodeNumber;

  @NonNull
  public final TextView episodeTitle;

  /**
   * Must be a ProgressBar or subclass; bind's assignment cast rejects any other view type with
   * ClassCastException.
   */
  @NonNull
  public final ProgressBar watchedProgress;

  private SeasonItemPageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView episodeDescription, @NonNull TextView episodeDuration,
      @NonNull ImageView episodeImage, @NonNull TextView episodeNumber, @NonNull TextView episodeTitle,
      @NonNull ProgressBar watchedProgress) {
    this.rootView = rootView;
    this.episodeDescription = episodeDescription;
    this.episodeDuration = episodeDuration;
    this.episodeImage = episodeImage;
    this.episodeNumber = episodeNumber;
    this.episodeTitle = episodeTitle;
    this.watchedProgress = watchedProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeasonItemPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeasonItemPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so bind receives the layout root rather than the parent;
    // attaching, if requested, is done below.
    View root = inflater.inflate(R.layout.season_item_page_layout, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeasonItemPageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block as a forward jump: a failed lookup breaks to the throw below with id set to
    // that lookup's ID. Example: a missing episodeNumber skips the episodeTitle and
    // watchedProgress searches, and the message names episodeNumber.
    missingId: {
      id = R.id.episodeDescription;
      TextView episodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (episodeDescription == null) {
        break missingId;
      }

      id = R.id.episodeDuration;
      TextView episodeDuration = ViewBindings.findChildViewById(rootView, id);
      if (episodeDuration == null) {
        break missingId;
      }

      id = R.id.episodeImage;
      ImageView episodeImage = ViewBindings.findChildViewById(rootView, id);
      if (episodeImage == null) {
        break missingId;
      }

      id = R.id.episodeNumber;
      TextView episodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (episodeNumber == null) {
        break missingId;
      }

      id = R.id.episodeTitle;
      TextView episodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      id = R.id.watchedProgress;
      // The generic lookup result is cast to ProgressBar at this assignment.
      ProgressBar watchedProgress = ViewBindings.findChildViewById(rootView, id);
      if (watchedProgress == null) {
        break missingId;
      }

      // The root cast happens last, after all six children are resolved.
      return new SeasonItemPageLayoutBinding((ConstraintLayout) rootView, episodeDescription,
          episodeDuration, episodeImage, episodeNumber, episodeTitle, watchedProgress);
    }
    // Reached only by a break. getResourceName converts the failed integer ID into a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
