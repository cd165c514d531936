/*
 * Wraps the view tree of the fragment_vod_pre_play_details_movie layout so callers reach its
 * widgets through typed final fields instead of repeated ID lookups. Both inflate overloads build
 * the tree and pass its root to bind, and a caller may also pass an existing root to bind
 * directly. bind resolves 48 child IDs in a fixed order, then either returns a fully populated
 * binding or throws, naming the first ID it could not find. Both the plain and the
 * Landscape-suffixed widgets are required, so any tree bound here must contain all of them. The
 * root itself must be a ConstraintLayout and also serves as vodRootView.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.quarevio.spectartv.R;
import co.quarevio.spectartv.ui.widgets.RTSProgressBar;
import co.quarevio.spectartv.ui.widgets.StarRatingBar;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds view references and nothing else. Every field is final and is assigned once by the private
 * constructor, which only bind calls, so an instance always has all of its views present.
 */
public final class FragmentVodPrePlayDetailsMovieBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind passes the same object for vodRootView, so both
   * refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addToMyContentView;

  @NonNull
  public final TextView addToMyContentViewAsButton;

  @NonNull
  public final ImageView addToMyContentViewLandscape;

  @NonNull
  public final TextView addToMyContentViewLandscapeAsButton;

  @NonNull
  public final ImageView backButtonMovie;

  /**
   * Declared as plain View, so any view class carrying this ID passes the assignment in bind; code
   * that needs subclass methods must cast it itself.
   */
  @NonNull
  public final View buttonGuideLine;

  @NonNull
  public final LinearLayout buttonHolderLandscape;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RecyclerView creditsList;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final CardView eventImageHolder;

  @NonNull
  public final TextView eventSubTitle;

  @NonNull
  public final TextView eventSubTitleLandscape;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final TextView eventTitleLandscape;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ConstraintLayout headerHolder;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ConstraintLayout playView;

  @NonNull
  public final TextView playViewBuyPrice;

  @NonNull
  public final ConstraintLayout playViewLandscape;

  @NonNull
  public final TextView playViewLandscapeBuyPrice;

  @NonNull
  public final TextView playViewLandscapeText;

  @NonNull
  public final TextView playViewText;

  @NonNull
  public final ImageView playerCover;

  @NonNull
  public final ConstraintLayout playerCoverHolder;

  /**
   * Only the ExoPlayer view widget is referenced here; nothing in this class attaches a player to
   * it.
   */
  @NonNull
  public final PlayerView playerViewMovie;

  /**
   * The layout must declare this exact widget class or a subclass under progressBarMovie;
   * otherwise bind fails with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final RTSProgressBar progressBarMovie;

  @NonNull
  public final TextView ratingValue;

  @NonNull
  public final TextView reviewNumber;

  @NonNull
  public final ImageView reviewNumberIcon;

  @NonNull
  public final TabLayout seasonTabLayout;

  @NonNull
  public final ViewPager2 seasonViewPager;

  @NonNull
  public final ImageView shareButtonMovie;

  @NonNull
  public final ImageView shareButtonMovieLandscape;

  @NonNull
  public final View shareEndPadding;

  @NonNull
  public final ImageView showMoreButton;

  @NonNull
  public final FlexboxLayout tagHolder;

  @NonNull
  public final LinearLayout tagHolderLandscape;

  @NonNull
  public final TextView timeEnd;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView trailerView;

  @NonNull
  public final TextView trailerViewLandscape;

  /**
   * Like buttonGuideLine, this is typed as plain View, so bind accepts any view class here.
   */
  @NonNull
  public final View userRatingHolder;

  @NonNull
  public final StarRatingBar userRatingView;

  @NonNull
  public final ConstraintLayout userRatingsHolder;

  @NonNull
  public final LinearLayoutCompat vodDetailsHolder;

  /**
   * Not looked up by ID: bind fills it with the root view itself. It is therefore identical to
   * getRoot(), and changing its visibility or layout affects the whole tree.
   */
  @NonNull
  public final ConstraintLayout vodRootView;

  /**
   * The arguments must stay in the same order as in bind's call. Many neighbours share a type, for
   * example eventTitle and eventTitleLandscape are both TextView, so swapping two of them would
   * still compile but would bind the wrong widgets.
   */
  private FragmentVodPrePlayDetailsMovieBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addToMyContentView, @NonNull TextView addToMyContentViewAsButton,
      @NonNull ImageView addToMyContentViewLandscape,
      @NonNull TextView addToMyContentViewLandscapeAsButton, @NonNull ImageView backButtonMovie,
      @NonNull View buttonGuideLine, @NonNull LinearLayout buttonHolderLandscape,
      @NonNull ImageView coverImage, @NonNull RecyclerView creditsList,
      @NonNull TextView eventDescription, @NonNull ImageView eventImage,
      @NonNull CardView eventImageHolder, @NonNull TextView eventSubTitle,
      @NonNull TextView eventSubTitleLandscape, @NonNull TextView eventTitle,
      @NonNull TextView eventTitleLandscape, @NonNull ConstraintLayout headerContainer,
      @NonNull ConstraintLayout headerHolder, @NonNull ImageView playIcon,
      @NonNull ConstraintLayout playView, @NonNull TextView playViewBuyPrice,
      @NonNull ConstraintLayout playViewLandscape, @NonNull TextView playViewLandscapeBuyPrice,
      @NonNull TextView playViewLandscapeText, @NonNull TextView playViewText,
      @NonNull ImageView playerCover, @NonNull ConstraintLayout playerCoverHolder,
      @NonNull PlayerView playerViewMovie, @NonNull RTSProgressBar progressBarMovie,
      @NonNull TextView ratingValue, @NonNull TextView reviewNumber,
      @NonNull ImageView reviewNumberIcon, @NonNull TabLayout seasonTabLayout,
      @NonNull ViewPager2 seasonViewPager, @NonNull ImageView shareButtonMovie,
      @NonNull ImageView shareButtonMovieLandscape, @NonNull View shareEndPadding,
      @NonNull ImageView showMoreButton, @NonNull FlexboxLayout tagHolder,
      @NonNull LinearLayout tagHolderLandscape, @NonNull TextView timeEnd,
      @NonNull View titleDivider, @NonNull TextView trailerView,
      @NonNull TextView trailerViewLandscape, @NonNull View userRatingHolder,
      @NonNull StarRatingBar userRatingView, @NonNull ConstraintLayout userRatingsHolder,
      @NonNull LinearLayoutCompat vodDetailsHolder, @NonNull ConstraintLayout vodRootView) {
    // Each assignment copies a reference; the binding does not own or detach these views, and they
    // stay attached to the root's tree.
    this.rootView = rootView;
    this.addToMyContentView = addToMyContentView;
    this.addToMyContentViewAsButton = addToMyContentViewAsButton;
    this.addToMyContentViewLandscape = addToMyContentViewLandscape;
    this.addToMyContentViewLandscapeAsButton = addToMyContentViewLandscapeAsButton;
    this.backButtonMovie = backButtonMovie;
    this.buttonGuideLine = buttonGuideLine;
    this.buttonHolderLandscape = buttonHolderLandscape;
    this.coverImage = coverImage;
    this.creditsList = creditsList;
    this.eventDescription = eventDescription;
    this.eventImage = eventImage;
    this.eventImageHolder = eventImageHolder;
    this.eventSubTitle = eventSubTitle;
    this.eventSubTitleLandscape = eventSubTitleLandscape;
    this.eventTitle = eventTitle;
    this.eventTitleLandscape = eventTitleLandscape;
    this.headerContainer = headerContainer;
    this.headerHolder = headerHolder;
    this.playIcon = playIcon;
    this.playView = playView;
    this.playViewBuyPrice = playViewBuyPrice;
    this.playViewLandscape = playViewLandscape;
    this.playViewLandscapeBuyPrice = playViewLandscapeBuyPrice;
    this.playViewLandscapeText = playViewLandscapeText;
    this.playViewText = playViewText;
    this.playerCover = playerCover;
    this.playerCoverHolder = playerCoverHolder;
    this.playerViewMovie = playerViewMovie;
    this.progressBarMovie = progressBarMovie;
    this.ratingValue = ratingValue;
    this.reviewNumber = reviewNumber;
    this.reviewNumberIcon = reviewNumberIcon;
    this.seasonTabLayout = seasonTabLayout;
    this.seasonViewPager = seasonViewPager;
    this.shareButtonMovie = shareButtonMovie;
    this.shareButtonMovieLandscape = shareButtonMovieLandscape;
    this.shareEndPadding = shareEndPadding;
    this.showMoreButton = showMoreButton;
    this.tagHolder = tagHolder;
    this.tagHolderLandscape = tagHolderLandscape;
    this.timeEnd = timeEnd;
    this.titleDivider = titleDivider;
    this.trailerView = trailerView;
    this.trailerViewLandscape = trailerViewLandscape;
    this.userRatingHolder = userRatingHolder;
    this.userRatingView = userRatingView;
    this.userRatingsHolder = userRatingsHolder;
    this.vodDetailsHolder = vodDetailsHolder;
    this.vodRootView = vodRootView;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete root
   * type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container; whoever later adds the root to a parent supplies its layout params.
   */
  @NonNull
  public static FragmentVodPrePlayDetailsMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added to it directly. With
   * attachToParent false, parent is only used while inflating.
   */
  @NonNull
  public static FragmentVodPrePlayDetailsMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. Passing the parent still lets
    // LayoutInflater build layout params of the parent's type from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_vod_pre_play_details_movie, parent, false);
    // The root is added before bind runs. If bind then throws, the root stays attached to parent
    // even though no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree is validated by the same lookups as an externally supplied root.
    return bind(root);
  }

  /**
   * Builds a binding over an already inflated tree. Each lookup searches rootView's descendants
   * for one ID, and the first null result ends the search. If all lookups succeed, rootView is
   * cast to ConstraintLayout and the binding is returned; otherwise an exception reports the
   * missing ID.
   */
  @NonNull
  public static FragmentVodPrePlayDetailsMovieBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // A labeled block lets each failed lookup jump straight to the error path with id still set,
    // with no flag or nested ifs.
    missingId: {
      // Lookups run in field order, which decides the reported ID when several are missing. For
      // example, if both coverImage and timeEnd are absent, only coverImage is named.
      id = R.id.addToMyContentView;
      // findChildViewById is generic, so the assignment casts to the declared type. A view of
      // another class under this ID throws ClassCastException here instead of reaching the
      // missing-view path.
      ImageView addToMyContentView = ViewBindings.findChildViewById(rootView, id);
      if (addToMyContentView == null) {
        break missingId;
      }

      id = R.id.addToMyContentViewAsButton;
      TextView addToMyContentViewAsButton = ViewBindings.findChildViewById(rootView, id);
      if (addToMyContentViewAsButton == null) {
        break missingId;
      }

      id = R.id.addToMyContentViewLandscape;
      ImageView addToMyContentViewLandscape = ViewBindings.findChildViewById(rootView, id);
      if (addToMyContentViewLandscape == null) {
        break missingId;
      }

      id = R.id.addToMyContentViewLandscapeAsButton;
      TextView addToMyContentViewLandscapeAsButton = ViewBindings.findChildViewById(rootView, id);
      if (addToMyContentViewLandscapeAsButton == null) {
        break missingId;
      }

      id = R.id.backButtonMovie;
      ImageView backButtonMovie = ViewBindings.findChildViewById(rootView, id);
      if (backButtonMovie == null) {
        break missingId;
      }

      id = R.id.buttonGuideLine;
      View buttonGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonGuideLine == null) {
        break missingId;
      }

      id = R.id.buttonHolderLandscape;
      LinearLayout buttonHolderLandscape = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolderLandscape == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.creditsList;
      RecyclerView creditsList = ViewBindings.findChildViewById(rootView, id);
      if (creditsList == null) {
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

      // The declared type must match the layout: a view with ID eventImageHolder that is not a
      // CardView fails at this assignment.
      id = R.id.eventImageHolder;
      CardView eventImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (eventImageHolder == null) {
        break missingId;
      }

      id = R.id.eventSubTitle;
      TextView eventSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventSubTitle == null) {
        break missingId;
      }

      id = R.id.eventSubTitleLandscape;
      TextView eventSubTitleLandscape = ViewBindings.findChildViewById(rootView, id);
      if (eventSubTitleLandscape == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.eventTitleLandscape;
      TextView eventTitleLandscape = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleLandscape == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.headerHolder;
      ConstraintLayout headerHolder = ViewBindings.findChildViewById(rootView, id);
      if (headerHolder == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.playView;
      ConstraintLayout playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.playViewBuyPrice;
      TextView playViewBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (playViewBuyPrice == null) {
        break missingId;
      }

      id = R.id.playViewLandscape;
      ConstraintLayout playViewLandscape = ViewBindings.findChildViewById(rootView, id);
      if (playViewLandscape == null) {
        break missingId;
      }

      id = R.id.playViewLandscapeBuyPrice;
      TextView playViewLandscapeBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (playViewLandscapeBuyPrice == null) {
        break missingId;
      }

      id = R.id.playViewLandscapeText;
      TextView playViewLandscapeText = ViewBindings.findChildViewById(rootView, id);
      if (playViewLandscapeText == null) {
        break missingId;
      }

      id = R.id.playViewText;
      TextView playViewText = ViewBindings.findChildViewById(rootView, id);
      if (playViewText == null) {
        break missingId;
      }

      id = R.id.playerCover;
      ImageView playerCover = ViewBindings.findChildViewById(rootView, id);
      if (playerCover == null) {
        break missingId;
      }

      id = R.id.playerCoverHolder;
      ConstraintLayout playerCoverHolder = ViewBindings.findChildViewById(rootView, id);
      if (playerCoverHolder == null) {
        break missingId;
      }

      id = R.id.playerViewMovie;
      PlayerView playerViewMovie = ViewBindings.findChildViewById(rootView, id);
      if (playerViewMovie == null) {
        break missingId;
      }

      id = R.id.progressBarMovie;
      RTSProgressBar progressBarMovie = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMovie == null) {
        break missingId;
      }

      id = R.id.ratingValue;
      TextView ratingValue = ViewBindings.findChildViewById(rootView, id);
      if (ratingValue == null) {
        break missingId;
      }

      id = R.id.reviewNumber;
      TextView reviewNumber = ViewBindings.findChildViewById(rootView, id);
      if (reviewNumber == null) {
        break missingId;
      }

      id = R.id.reviewNumberIcon;
      ImageView reviewNumberIcon = ViewBindings.findChildViewById(rootView, id);
      if (reviewNumberIcon == null) {
        break missingId;
      }

      id = R.id.seasonTabLayout;
      TabLayout seasonTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (seasonTabLayout == null) {
        break missingId;
      }

      // ViewPager2 and TabLayout are looked up separately here; nothing in this class connects the
      // two.
      id = R.id.seasonViewPager;
      ViewPager2 seasonViewPager = ViewBindings.findChildViewById(rootView, id);
      if (seasonViewPager == null) {
        break missingId;
      }

      id = R.id.shareButtonMovie;
      ImageView shareButtonMovie = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonMovie == null) {
        break missingId;
      }

      id = R.id.shareButtonMovieLandscape;
      ImageView shareButtonMovieLandscape = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonMovieLandscape == null) {
        break missingId;
      }

      id = R.id.shareEndPadding;
      View shareEndPadding = ViewBindings.findChildViewById(rootView, id);
      if (shareEndPadding == null) {
        break missingId;
      }

      id = R.id.showMoreButton;
      ImageView showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      id = R.id.tagHolder;
      FlexboxLayout tagHolder = ViewBindings.findChildViewById(rootView, id);
      if (tagHolder == null) {
        break missingId;
      }

      id = R.id.tagHolderLandscape;
      LinearLayout tagHolderLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tagHolderLandscape == null) {
        break missingId;
      }

      id = R.id.timeEnd;
      TextView timeEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeEnd == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.trailerView;
      TextView trailerView = ViewBindings.findChildViewById(rootView, id);
      if (trailerView == null) {
        break missingId;
      }

      id = R.id.trailerViewLandscape;
      TextView trailerViewLandscape = ViewBindings.findChildViewById(rootView, id);
      if (trailerViewLandscape == null) {
        break missingId;
      }

      id = R.id.userRatingHolder;
      View userRatingHolder = ViewBindings.findChildViewById(rootView, id);
      if (userRatingHolder == null) {
        break missingId;
      }

      id = R.id.userRatingView;
      StarRatingBar userRatingView = ViewBindings.findChildViewById(rootView, id);
      if (userRatingView == null) {
        break missingId;
      }

      id = R.id.userRatingsHolder;
      ConstraintLayout userRatingsHolder = ViewBindings.findChildViewById(rootView, id);
      if (userRatingsHolder == null) {
        break missingId;
      }

      // Last ID lookup. Reaching the next line means all 48 children were found.
      id = R.id.vodDetailsHolder;
      LinearLayoutCompat vodDetailsHolder = ViewBindings.findChildViewById(rootView, id);
      if (vodDetailsHolder == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a ConstraintLayout
      // fails here with ClassCastException even when all children exist.
      ConstraintLayout vodRootView = (ConstraintLayout) rootView;

      // The root is cast a second time for the rootView parameter. Both casts yield the same
      // object, so rootView and vodRootView end up identical.
      return new FragmentVodPrePlayDetailsMovieBinding((ConstraintLayout) rootView,
          addToMyContentView, addToMyContentViewAsButton, addToMyContentViewLandscape,
          addToMyContentViewLandscapeAsButton, backButtonMovie, buttonGuideLine,
          buttonHolderLandscape, coverImage, creditsList, eventDescription, eventImage, eventImageHolder,
          eventSubTitle, eventSubTitleLandscape, eventTitle, eventTitleLandscape, headerContainer,
          headerHolder, playIcon, playView, playViewBuyPrice, playViewLandscape,
          playViewLandscapeBuyPrice, playViewLandscapeText, playViewText, playerCover,
          playerCoverHolder, playerViewMovie, progressBarMovie, ratingValue, reviewNumber,
          reviewNumberIcon, seasonTabLayout, seasonViewPager, shareButtonMovie,
          shareButtonMovieLandscape, shareEndPadding, showMoreButton, tagHolder, tagHolderLandscape,
          timeEnd, titleDivider, trailerView, trailerViewLandscape, userRatingHolder, userRatingView,
          userRatingsHolder, vodDetailsHolder, vodRootView);
    }
    // Reached only through a break, so id always holds a valid R.id value. getResourceName returns
    // the full package:type/entry form, so a missing eventTitle gives a name ending in
    // ":id/eventTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly filled binding; the
    // message reads "Missing required view with ID: " followed by that full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
