/*
 * Binds the views of the fragment_vod_player layout, a FrameLayout root holding an ExoPlayer
 * PlayerView and many other child views, into typed final fields. Either inflate overload builds
 * the view tree and hands its root to bind, the only caller of the private constructor. bind
 * resolves each required child by id in field order and stops at the first absent one with a
 * NullPointerException naming it. One entry, playerSettingsHolder, is not a plain view but a
 * LiveTvPlayerLanguagePickerBinding built from a subtree. The root view fills both rootView and
 * vodRootView.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;
import co.quarevio.spectartv.ui.widgets.StarRatingBar;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * View binding for layout res/layout/fragment_vod_player.xml
 */
public final class FragmentVodPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as vodRootView; bind requires the root to be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final FrameLayout bottomSlideView;

  @NonNull
  public final ConstraintLayout brightnessAndVolumePlaceholderContainer;

  /**
   * The brightness fields from here to brightnessProgressView pair one to one with the volume
   * fields from volumeGesturePlayerPlaceholder to volumeProgressView, with matching types in
   * matching order: View, ConstraintLayout, View, ImageView, LinearLayout, TextView, View.
   */
  @NonNull
  public final View brightnessGesturePlayerPlaceholder;

  @NonNull
  public final ConstraintLayout brightnessHolder;

  @NonNull
  public final View brightnessHolderDivider;

  @NonNull
  public final ImageView brightnessIcon;

  @NonNull
  public final LinearLayout brightnessProgressHolder;

  @NonNull
  public final TextView brightnessProgressText;

  @NonNull
  public final View brightnessProgressView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView closeNextEpisodeButton;

  @NonNull
  public final RecyclerView creditsList;

  @NonNull
  public final ImageView myContentButton;

  @NonNull
  public final ImageView nextEpisodeImage;

  @NonNull
  public final TextView nextEpisodeInfo;

  @NonNull
  public final ConstraintLayout nextEpisodeProgressHolder;

  @NonNull
  public final TextView nextEpisodeTitle;

  @NonNull
  public final ImageView nextSeasonPlayButton;

  /**
   * Unlike the other fields this holds a whole binding rather than a view; bind builds it by
   * passing the view found under the playerSettingsHolder id to
   * LiveTvPlayerLanguagePickerBinding.bind.
   */
  @NonNull
  public final LiveTvPlayerLanguagePickerBinding playerSettingsHolder;

  /**
   * A PlayerView from the ExoPlayer UI library; the binding stores only the view and attaches no
   * player to it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final View progressOverlay;

  @NonNull
  public final TextView rateButton;

  @NonNull
  public final LinearLayout rateHolder;

  @NonNull
  public final TextView rateTitle;

  /**
   * ratingBar and ratingInVideoInfo share the StarRatingBar type but come from separate ids, so
   * each refers to its own widget.
   */
  @NonNull
  public final StarRatingBar ratingBar;

  @NonNull
  public final StarRatingBar ratingInVideoInfo;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView videoDescription;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final ConstraintLayout videoInfoHolder;

  @NonNull
  public final LinearLayoutCompat videoInfoImageHolder;

  @NonNull
  public final TextView videoInfoSubTitle;

  @NonNull
  public final LinearLayout videoInfoTagHolder;

  @NonNull
  public final TextView videoInfoTitle;

  /**
   * Not a child lookup: bind casts the root view into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final FrameLayout vodRootView;

  @NonNull
  public final View volumeGesturePlayerPlaceholder;

  @NonNull
  public final ConstraintLayout volumeHolder;

  @NonNull
  public final View volumeHolderDivider;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final LinearLayout volumeProgressHolder;

  @NonNull
  public final TextView volumeProgressText;

  @NonNull
  public final View volumeProgressView;

  /**
   * Private, so instances come only from bind after every id lookup there has succeeded; the
   * arguments are stored as given, without further checks.
   */
  private FragmentVodPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrowUp,
      @NonNull FrameLayout bottomSlideView,
      @NonNull ConstraintLayout brightnessAndVolumePlaceholderContainer,
      @NonNull View brightnessGesturePlayerPlaceholder,
      @NonNull ConstraintLayout brightnessHolder, @NonNull View brightnessHolderDivider,
      @NonNull ImageView brightnessIcon, @NonNull LinearLayout brightnessProgressHolder,
      @NonNull TextView brightnessProgressText, @NonNull View brightnessProgressView,
      @NonNull TextView cancelButton, @NonNull ImageView closeNextEpisodeButton,
      @NonNull RecyclerView creditsList, @NonNull ImageView myContentButton,
      @NonNull ImageView nextEpisodeImage, @NonNull TextView nextEpisodeInfo,
      @NonNull ConstraintLayout nextEpisodeProgressHolder, @NonNull TextView nextEpisodeTitle,
      @NonNull ImageView nextSeasonPlayButton,
      @NonNull LiveTvPlayerLanguagePickerBinding playerSettingsHolder,
      @NonNull PlayerView playerView, @NonNull View progressOverlay,
      @NonNull TextView rateButton, @NonNull LinearLayout rateHolder, @NonNull TextView rateTitle,
      @NonNull StarRatingBar ratingBar, @NonNull StarRatingBar ratingInVideoInfo,
      @NonNull ImageView shareButton, @NonNull TextView videoDescription,
      @NonNull ImageView videoImage, @NonNull ConstraintLayout videoInfoHolder,
      @NonNull LinearLayoutCompat videoInfoImageHolder, @NonNull TextView videoInfoSubTitle,
      @NonNull LinearLayout videoInfoTagHolder, @NonNull TextView videoInfoTitle,
      @NonNull FrameLayout vodRootView, @NonNull View volumeGesturePlayerPlaceholder,
      @NonNull ConstraintLayout volumeHolder, @NonNull View volumeHolderDivider,
      @NonNull ImageView volumeIcon, @NonNull LinearLayout volumeProgressHolder,
      @NonNull TextView volumeProgressText, @NonNull View volumeProgressView) {
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.bottomSlideView = bottomSlideView;
    this.brightnessAndVolumePlaceholderContainer = brightnessAndVolumePlaceholderContainer;
    this.brightnessGesturePlayerPlaceholder = brightnessGesturePlayerPlaceholder;
    this.brightnessHolder = brightnessHolder;
    this.brightnessHolderDivider = brightnessHolderDivider;
    this.brightnessIcon = brightnessIcon;
    this.brightnessProgressHolder = brightnessProgressHolder;
    this.brightnessProgressText = brightnessProgressText;
    this.brightnessProgressView = brightnessProgressView;
    this.cancelButton = cancelButton;
    this.closeNextEpisodeButton = closeNextEpisodeButton;
    this.creditsList = creditsList;
    this.myContentButton = myContentButton;
    this.nextEpisodeImage = nextEpisodeImage;
    this.nextEpisodeInfo = nextEpisodeInfo;
    this.nextEpisodeProgressHolder = nextEpisodeProgressHolder;
    this.nextEpisodeTitle = nextEpisodeTitle;
    this.nextSeasonPlayButton = nextSeasonPlayButton;
    this.playerSettingsHolder = playerSettingsHolder;
    this.playerView = playerView;
    this.progressOverlay = progressOverlay;
    this.rateButton = rateButton;
    this.rateHolder = rateHolder;
    this.rateTitle = rateTitle;
    this.ratingBar = ratingBar;
    this.ratingInVideoInfo = ratingInVideoInfo;
    this.shareButton = shareButton;
    this.videoDescription = videoDescription;
    this.videoImage = videoImage;
    this.videoInfoHolder = videoInfoHolder;
    this.videoInfoImageHolder = videoInfoImageHolder;
    this.videoInfoSubTitle = videoInfoSubTitle;
    this.videoInfoTagHolder = videoInfoTagHolder;
    this.videoInfoTitle = videoInfoTitle;
    this.vodRootView = vodRootView;
    this.volumeGesturePlayerPlaceholder = volumeGesturePlayerPlaceholder;
    this.volumeHolder = volumeHolder;
    this.volumeHolderDivider = volumeHolderDivider;
    this.volumeIcon = volumeIcon;
    this.volumeProgressHolder = volumeProgressHolder;
    this.volumeProgressText = volumeProgressText;
    this.volumeProgressView = volumeProgressView;
  }

  /**
   * Returns the view passed to bind, typed as FrameLayout to match the cast made there.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the root detached; with no parent the inflater has no
   * ViewGroup from which to build layout params for the root.
   */
  @NonNull
  public static FragmentVodPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because addView is then called on it.
   */
  @NonNull
  public static FragmentVodPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching and makes it return the layout root instead of
    // parent; attaching, when asked for, happens on the next line, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_vod_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fetches all 42 required children by id, each null-checked before the next, then builds the
   * nested settings binding and the instance. The first absent id ends the block and becomes the
   * exception message, so only the first absence in this order is reported.
   */
  @NonNull
  public static FragmentVodPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.arrowUp;
      // Each assignment casts the generic result of findChildViewById to the declared type, so a
      // view of another class under this id raises ClassCastException rather than the missing-view
      // exception. findChildViewById searches the children of rootView, not rootView itself.
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.bottomSlideView;
      FrameLayout bottomSlideView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSlideView == null) {
        break missingId;
      }

      id = R.id.brightnessAndVolumePlaceholderContainer;
      ConstraintLayout brightnessAndVolumePlaceholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (brightnessAndVolumePlaceholderContainer == null) {
        break missingId;
      }

      id = R.id.brightnessGesturePlayerPlaceholder;
      View brightnessGesturePlayerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (brightnessGesturePlayerPlaceholder == null) {
        break missingId;
      }

      id = R.id.brightnessHolder;
      ConstraintLayout brightnessHolder = ViewBindings.findChildViewById(rootView, id);
      if (brightnessHolder == null) {
        break missingId;
      }

      id = R.id.brightnessHolderDivider;
      View brightnessHolderDivider = ViewBindings.findChildViewById(rootView, id);
      if (brightnessHolderDivider == null) {
        break missingId;
      }

      id = R.id.brightnessIcon;
      ImageView brightnessIcon = ViewBindings.findChildViewById(rootView, id);
      if (brightnessIcon == null) {
        break missingId;
      }

      id = R.id.brightnessProgressHolder;
      LinearLayout brightnessProgressHolder = ViewBindings.findChildViewById(rootView, id);
      if (brightnessProgressHolder == null) {
        break missingId;
      }

      id = R.id.brightnessProgressText;
      TextView brightnessProgressText = ViewBindings.findChildViewById(rootView, id);
      if (brightnessProgressText == null) {
        break missingId;
      }

      id = R.id.brightnessProgressView;
      View brightnessProgressView = ViewBindings.findChildViewById(rootView, id);
      if (brightnessProgressView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.closeNextEpisodeButton;
      ImageView closeNextEpisodeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeNextEpisodeButton == null) {
        break missingId;
      }

      id = R.id.creditsList;
      RecyclerView creditsList = ViewBindings.findChildViewById(rootView, id);
      if (creditsList == null) {
        break missingId;
      }

      id = R.id.myContentButton;
      ImageView myContentButton = ViewBindings.findChildViewById(rootView, id);
      if (myContentButton == null) {
        break missingId;
      }

      id = R.id.nextEpisodeImage;
      ImageView nextEpisodeImage = ViewBindings.findChildViewById(rootView, id);
      if (nextEpisodeImage == null) {
        break missingId;
      }

      id = R.id.nextEpisodeInfo;
      TextView nextEpisodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (nextEpisodeInfo == null) {
        break missingId;
      }

      id = R.id.nextEpisodeProgressHolder;
      ConstraintLayout nextEpisodeProgressHolder = ViewBindings.findChildViewById(rootView, id);
      if (nextEpisodeProgressHolder == null) {
        break missingId;
      }

      id = R.id.nextEpisodeTitle;
      TextView nextEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.nextSeasonPlayButton;
      ImageView nextSeasonPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (nextSeasonPlayButton == null) {
        break missingId;
      }

      id = R.id.playerSettingsHolder;
      // Looked up as a plain View first, so the usual null check and missing-id message apply to
      // the subtree's root before any nested binding is built.
      View playerSettingsHolder = ViewBindings.findChildViewById(rootView, id);
      if (playerSettingsHolder == null) {
        break missingId;
      }
      // Runs before playerView is looked up; any exception from the nested bind propagates out of
      // this method unchanged, since nothing here catches it.
      LiveTvPlayerLanguagePickerBinding binding_playerSettingsHolder = LiveTvPlayerLanguagePickerBinding.bind(playerSettingsHolder);

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressOverlay;
      View progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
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

      id = R.id.ratingInVideoInfo;
      StarRatingBar ratingInVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (ratingInVideoInfo == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.videoDescription;
      TextView videoDescription = ViewBindings.findChildViewById(rootView, id);
      if (videoDescription == null) {
        break missingId;
      }

      id = R.id.videoImage;
      ImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.videoInfoHolder;
      ConstraintLayout videoInfoHolder = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoHolder == null) {
        break missingId;
      }

      id = R.id.videoInfoImageHolder;
      LinearLayoutCompat videoInfoImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoImageHolder == null) {
        break missingId;
      }

      id = R.id.videoInfoSubTitle;
      TextView videoInfoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoSubTitle == null) {
        break missingId;
      }

      id = R.id.videoInfoTagHolder;
      LinearLayout videoInfoTagHolder = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoTagHolder == null) {
        break missingId;
      }

      id = R.id.videoInfoTitle;
      TextView videoInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoTitle == null) {
        break missingId;
      }

      // The root cast sits among the lookups in field order rather than at the end. It leaves id
      // unchanged, and a root that is not a FrameLayout fails here with ClassCastException, never
      // reaching the missing-id message.
      FrameLayout vodRootView = (FrameLayout) rootView;

      // Lookups resume after the cast; from here the volume set mirrors the brightness set fetched
      // earlier, one id per field.
      id = R.id.volumeGesturePlayerPlaceholder;
      View volumeGesturePlayerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (volumeGesturePlayerPlaceholder == null) {
        break missingId;
      }

      id = R.id.volumeHolder;
      ConstraintLayout volumeHolder = ViewBindings.findChildViewById(rootView, id);
      if (volumeHolder == null) {
        break missingId;
      }

      id = R.id.volumeHolderDivider;
      View volumeHolderDivider = ViewBindings.findChildViewById(rootView, id);
      if (volumeHolderDivider == null) {
        break missingId;
      }

      id = R.id.volumeIcon;
      ImageView volumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }

      id = R.id.volumeProgressHolder;
      LinearLayout volumeProgressHolder = ViewBindings.findChildViewById(rootView, id);
      if (volumeProgressHolder == null) {
        break missingId;
      }

      id = R.id.volumeProgressText;
      TextView volumeProgressText = ViewBindings.findChildViewById(rootView, id);
      if (volumeProgressText == null) {
        break missingId;
      }

      id = R.id.volumeProgressView;
      View volumeProgressView = ViewBindings.findChildViewById(rootView, id);
      if (volumeProgressView == null) {
        break missingId;
      }

      // Arguments go by position and many neighbours share a type, for example ratingBar and
      // ratingInVideoInfo. Swapping two of them compiles yet binds each field to the other's
      // widget, so this order must follow the constructor. The settings holder goes in as its
      // binding, not the raw view, and rootView appears both first and as vodRootView.
      return new FragmentVodPlayerBinding((FrameLayout) rootView, arrowUp, bottomSlideView,
          brightnessAndVolumePlaceholderContainer, brightnessGesturePlayerPlaceholder,
          brightnessHolder, brightnessHolderDivider, brightnessIcon, brightnessProgressHolder,
          brightnessProgressText, brightnessProgressView, cancelButton, closeNextEpisodeButton,
          creditsList, myContentButton, nextEpisodeImage, nextEpisodeInfo,
          nextEpisodeProgressHolder, nextEpisodeTitle, nextSeasonPlayButton,
          binding_playerSettingsHolder, playerView, progressOverlay, rateButton, rateHolder,
          rateTitle, ratingBar, ratingInVideoInfo, shareButton, videoDescription, videoImage,
          videoInfoHolder, videoInfoImageHolder, videoInfoSubTitle, videoInfoTagHolder,
          videoInfoTitle, vodRootView, volumeGesturePlayerPlaceholder, volumeHolder,
          volumeHolderDivider, volumeIcon, volumeProgressHolder, volumeProgressText,
          volumeProgressView);
    }
    // Reached only by a break, with id still holding the failed lookup; getResourceName renders it
    // in the form package:type/entry, so an absent player view gives a name ending in
    // id/playerView.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix to that resource name. The exception type is
    // NullPointerException even though no null was dereferenced, so callers see an absent layout
    // view reported under that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
