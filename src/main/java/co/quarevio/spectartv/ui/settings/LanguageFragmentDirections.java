/*
 * Navigation action factories for the language settings screen, all of them shared with the home
 * graph. Each method calls the same-named static method of HomeNavGraphDirections with identical
 * arguments and returns its result unchanged. The destinations, argument handling and object
 * contents all live in that class, not here. Return types are either a nested action class of
 * HomeNavGraphDirections or plain NavDirections, as each method declares. Nothing is stored, and a
 * private constructor blocks instances.
 */
package co.quarevio.spectartv.ui.settings;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import co.quarevio.spectartv.HomeNavGraphDirections;
import co.quarevio.spectartv.HomeNavGraphDirections.ActionToPgpPlayerFragment;
import co.quarevio.spectartv.HomeNavGraphDirections.ToChannelListFragment;
import co.quarevio.spectartv.HomeNavGraphDirections.ToCleanPictureInPictureLivePlayer;
import co.quarevio.spectartv.HomeNavGraphDirections.ToLiveTvFragment;
import co.quarevio.spectartv.HomeNavGraphDirections.ToPackageNavigationWebViewFragment;
import co.quarevio.spectartv.HomeNavGraphDirections.ToPgpFragment;
import co.quarevio.spectartv.HomeNavGraphDirections.ToPlayerSettingsFragment;
import co.quarevio.spectartv.HomeNavGraphDirections.ToProgramDetails;
import co.quarevio.spectartv.HomeNavGraphDirections.ToReminderFragment;
import co.quarevio.spectartv.HomeNavGraphDirections.ToSettingsFragment;
import co.quarevio.spectartv.HomeNavGraphDirections.ToShowAllFragment;
import co.quarevio.spectartv.HomeNavGraphDirections.ToSubscriptionFragment;
import co.quarevio.spectartv.HomeNavGraphDirections.ToUserCommentsAndRating;
import co.quarevio.spectartv.HomeNavGraphDirections.ToVodDetailsFragment;
import co.quarevio.spectartv.HomeNavGraphDirections.ToVodFragment;
import co.quarevio.spectartv.HomeNavGraphDirections.ToVodPlayerFragment;
import co.quarevio.spectartv.HomeNavGraphDirections.ToVoucherListFragment;
import co.quarevio.spectartv.data.model.ContentBuyOption;
import co.quarevio.spectartv.data.model.EpgProgramme;

public class LanguageFragmentDirections {
  /**
   * Blocks instantiation; all members are static.
   */
  private LanguageFragmentDirections() {
  }

  @NonNull
  public static ActionToPgpPlayerFragment actionToPgpPlayerFragment() {
    // No inputs, so the result is whatever HomeNavGraphDirections returns by default for this
    // action.
    return HomeNavGraphDirections.actionToPgpPlayerFragment();
  }

  @NonNull
  public static ToCleanPictureInPictureLivePlayer toCleanPictureInPictureLivePlayer() {
    return HomeNavGraphDirections.toCleanPictureInPictureLivePlayer();
  }

  @NonNull
  public static ToVodDetailsFragment toVodDetailsFragment() {
    return HomeNavGraphDirections.toVodDetailsFragment();
  }

  @NonNull
  public static ToVodPlayerFragment toVodPlayerFragment() {
    return HomeNavGraphDirections.toVodPlayerFragment();
  }

  @NonNull
  public static ToLiveTvFragment toLiveTvFragment() {
    return HomeNavGraphDirections.toLiveTvFragment();
  }

  @NonNull
  public static ToChannelListFragment toChannelListFragment() {
    return HomeNavGraphDirections.toChannelListFragment();
  }

  @NonNull
  public static ToVodFragment toVodFragment() {
    return HomeNavGraphDirections.toVodFragment();
  }

  @NonNull
  public static ToPgpFragment toPgpFragment() {
    return HomeNavGraphDirections.toPgpFragment();
  }

  @NonNull
  public static ToShowAllFragment toShowAllFragment(@NonNull String category) {
    // category is handed on unchanged. The @NonNull annotation does not check anything at run
    // time, so a null is passed along.
    return HomeNavGraphDirections.toShowAllFragment(category);
  }

  @NonNull
  public static NavDirections toSearchFragment() {
    // Only the NavDirections interface is exposed, so callers can navigate with it but reach no
    // action-specific methods through this type.
    return HomeNavGraphDirections.toSearchFragment();
  }

  @NonNull
  public static ToReminderFragment toReminderFragment(@NonNull String action) {
    // action is handed on unchanged.
    return HomeNavGraphDirections.toReminderFragment(action);
  }

  @NonNull
  public static ToProgramDetails toProgramDetails(@NonNull EpgProgramme epgProgramModel) {
    // Passes the same EpgProgramme object along; no copy is made here.
    return HomeNavGraphDirections.toProgramDetails(epgProgramModel);
  }

  @NonNull
  public static ToSettingsFragment toSettingsFragment(@NonNull String viewModel) {
    // viewModel is a String and goes through untouched.
    return HomeNavGraphDirections.toSettingsFragment(viewModel);
  }

  @NonNull
  public static NavDirections globalToActiveDevice() {
    // Takes nothing and returns the plain interface type, as do toActivateDevice and
    // toSubscriptionWebViewFragment below.
    return HomeNavGraphDirections.globalToActiveDevice();
  }

  @NonNull
  public static NavDirections toActivateDevice() {
    return HomeNavGraphDirections.toActivateDevice();
  }

  @NonNull
  public static NavDirections toSubscriptionWebViewFragment() {
    return HomeNavGraphDirections.toSubscriptionWebViewFragment();
  }

  @NonNull
  public static ToPackageNavigationWebViewFragment toPackageNavigationWebViewFragment(@NonNull String url,
      @NonNull String title) {
    // Order is url then title in both signatures. Both are Strings, so reversed arguments would
    // compile without complaint.
    return HomeNavGraphDirections.toPackageNavigationWebViewFragment(url, title);
  }

  @NonNull
  public static ToSubscriptionFragment toSubscriptionFragment() {
    return HomeNavGraphDirections.toSubscriptionFragment();
  }

  @NonNull
  public static ToVoucherListFragment toVoucherListFragment(
      @NonNull ContentBuyOption contentBuyOption) {
    // Passes the ContentBuyOption object through without a copy or a check.
    return HomeNavGraphDirections.toVoucherListFragment(contentBuyOption);
  }

  @NonNull
  public static NavDirections actionGlobalOnBoardingFragment() {
    // From here the global actions take no arguments and return plain NavDirections.
    return HomeNavGraphDirections.actionGlobalOnBoardingFragment();
  }

  @NonNull
  public static NavDirections actionGlobalToInAppPaymentBottomSheetFragment() {
    return HomeNavGraphDirections.actionGlobalToInAppPaymentBottomSheetFragment();
  }

  @NonNull
  public static NavDirections actionGlobalNotificationsFragment() {
    return HomeNavGraphDirections.actionGlobalNotificationsFragment();
  }

  @NonNull
  public static NavDirections toWelcomeSlider() {
    return HomeNavGraphDirections.toWelcomeSlider();
  }

  @NonNull
  public static ToUserCommentsAndRating toUserCommentsAndRating() {
    // Keeps the nested return type, so the caller can use whatever that class offers.
    return HomeNavGraphDirections.toUserCommentsAndRating();
  }

  @NonNull
  public static ToPlayerSettingsFragment toPlayerSettingsFragment() {
    // Pure delegation, like the rest, so edits to this action belong in HomeNavGraphDirections.
    return HomeNavGraphDirections.toPlayerSettingsFragment();
  }
}
