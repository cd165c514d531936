/*
 * Wraps the inflated VOD pre-play details layout and exposes each of its views as a typed final
 * field, so callers reach them without repeated lookups. Callers obtain an instance through
 * inflate, which builds the view tree from the layout resource and passes it to bind. bind looks
 * up every child by id in a fixed order and calls the private constructor only once all of them
 * are found. The top view must be a ConstraintLayout, because bind casts it and getRoot returns
 * it. A missing child throws a NullPointerException that names its id, so a partly filled binding
 * is never returned.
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
import co.quarevio.spectartv.ui.widgets.RTSProgressBar;
import co.quarevio.spectartv.ui.widgets.StarRatingBar;

import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentVodPrePlayDetailsBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, reachable only through getRoot; it is a different object
   * from vodRootView, which bind finds as a descendant by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final TextView eventInfo;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final LinearLayout genreList;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ImageView myContentButton;

  @NonNull
  public final ImageView playIcon;

  /**
   * ExoPlayer's PlayerView from the layout; the binding only keeps the reference and attaches no
   * player to it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RTSProgressBar progressBar;

  @NonNull
  public final TextView rateButton;

  @NonNull
  public final LinearLayout rateHolder;

  @NonNull
  public final TextView rateTitle;

  /**
   * ratingBar and ratingView are two separate StarRatingBar views under different ids, each
   * checked on its own in bind.
   */
  @NonNull
  public final StarRatingBar ratingBar;

  @NonNull
  public final StarRatingBar ratingView;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ConstraintLayout vodRootView;

  /**
   * Private, so bind is the only way to build an instance, and it does so only after every
   * argument has been checked as non-null; each reference is stored as given.
   */
  private FragmentVodPrePlayDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView cancelButton,
      @NonNull TextView eventDescription, @NonNull ImageView eventImage,
      @NonNull TextView eventInfo, @NonNull TextView eventTitle, @NonNull LinearLayout genreList,
      @NonNull ConstraintLayout headerContainer, @NonNull ImageView myContentButton,
      @NonNull ImageView playIcon, @NonNull PlayerView playerView,
      @NonNull RTSProgressBar progressBar, @NonNull TextView rateButton,
      @NonNull LinearLayout rateHolder, @NonNull TextView rateTitle,
      @NonNull StarRatingBar ratingBar, @NonNull StarRatingBar ratingView,
      @NonNull ImageView shareButton, @NonNull ConstraintLayout vodRootView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cancelButton = cancelButton;
    this.eventDescription = eventDescription;
    this.eventImage = eventImage;
    this.eventInfo = eventInfo;
    this.eventTitle = eventTitle;
    this.genreList = genreList;
    this.headerContainer = headerContainer;
    this.myContentButton = myContentButton;
    this.playIcon = playIcon;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.rateButton = rateButton;
    this.rateHolder = rateHolder;
    this.rateTitle = rateTitle;
    this.ratingBar = ratingBar;
    this.ratingView = ratingView;
    this.shareButton = shareButton;
    this.vodRootView = vodRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, already cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static FragmentVodPrePlayDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so the root's
    // layout_ attributes have no effect until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodPrePlayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching
    // separately makes the returned view the layout's own root, which bind needs, rather than the
    // parent that inflate returns when attaching.
    View root = inflater.inflate(R.layout.fragment_vod_pre_play_details, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodPrePlayDetailsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error below.
    int id;
    // Example: if the layout lacks eventImage, id holds R.id.eventImage at the break, the lookups
    // after it are skipped, and control falls to the lines after this block.
    missingId: {
      id = R.id.backButton;
      // Returns null when no descendant has this id. The result is cast through the generic return
      // to the declared type, so a view of a different class here fails with ClassCastException
      // instead of breaking out.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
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

      id = R.id.eventInfo;
      TextView eventInfo = ViewBindings.findChildViewById(rootView, id);
      if (eventInfo == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.genreList;
      LinearLayout genreList = ViewBindings.findChildViewById(rootView, id);
      if (genreList == null) {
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

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RTSProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rateButton;
      TextView rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.rateHolder;
      LinearLayout rateHolder = ViewBindings.findChildViewById(rootView, id);
      if (rateHolder == null) {
        break missingId;
      }

      id = R.id.rateTitle;
      TextView rateTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateTitle == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      StarRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingView;
      StarRatingBar ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.vodRootView;
      ConstraintLayout vodRootView = ViewBindings.findChildViewById(rootView, id);
      if (vodRootView == null) {
        break missingId;
      }

      // Reached only when all 19 lookups returned non-null; the cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new FragmentVodPrePlayDetailsBinding((ConstraintLayout) rootView, backButton,
          cancelButton, eventDescription, eventImage, eventInfo, eventTitle, genreList,
          headerContainer, myContentButton, playIcon, playerView, progressBar, rateButton,
          rateHolder, rateTitle, ratingBar, ratingView, shareButton, vodRootView);
    }
    // Converts the id still held from the failed lookup into its full resource name, so the
    // message identifies the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
