/*
 * Gathers the home graph's navigation actions under this screen's name. Every method forwards to
 * the HomeNavGraphDirections factory of the same name and passes its arguments through unchanged.
 * The class keeps no state and cannot be instantiated.
 */
package co.quarevio.spectartv.ui.activities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import co.quarevio.spectartv.HomeNavGraphDirections;
import co.quarevio.spectartv.data.model.ContentBuyOption;
import co.quarevio.spectartv.data.model.EpgProgramme;

public class PiPLivePlayerActivityDirections {
  /**
   * Private, so the class serves only as a holder for its static forwards.
   */
  private PiPLivePlayerActivityDirections() {
  }

  /**
   * Returns HomeNavGraphDirections' own nested type rather than plain NavDirections, so callers
   * keep that type as it is.
   */
  @NonNull
  public static HomeNavGraphDirections.ActionToPgpPlayerFragment actionToPgpPlayerFragment() {
    return HomeNavGraphDirections.actionToPgpPlayerFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToCleanPictureInPictureLivePlayer toCleanPictureInPictureLivePlayer() {
    return HomeNavGraphDirections.toCleanPictureInPictureLivePlayer();
  }

  @NonNull
  public static HomeNavGraphDirections.ToVodDetailsFragment toVodDetailsFragment() {
    return HomeNavGraphDirections.toVodDetailsFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToVodPlayerFragment toVodPlayerFragment() {
    return HomeNavGraphDirections.toVodPlayerFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToLiveTvFragment toLiveTvFragment() {
    return HomeNavGraphDirections.toLiveTvFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToChannelListFragment toChannelListFragment() {
    return HomeNavGraphDirections.toChannelListFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToVodFragment toVodFragment() {
    return HomeNavGraphDirections.toVodFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToPgpFragment toPgpFragment() {
    return HomeNavGraphDirections.toPgpFragment();
  }

  /**
   * menuId is annotated non-null and forwarded as is. This method performs no check of its own.
   */
  @NonNull
  public static HomeNavGraphDirections.ToShowAllFragment toShowAllFragment(
      @NonNull String menuId) {
    return HomeNavGraphDirections.toShowAllFragment(menuId);
  }

  /**
   * Declared as plain NavDirections, unlike most methods here, which return a specific
   * HomeNavGraphDirections type.
   */
  @NonNull
  public static NavDirections toSearchFragment() {
    return HomeNavGraphDirections.toSearchFragment();
  }

  /**
   * programId may be null and is forwarded without any check.
   */
  @NonNull
  public static HomeNavGraphDirections.ToReminderFragment toReminderFragment(
      @Nullable String programId) {
    return HomeNavGraphDirections.toReminderFragment(programId);
  }

  /**
   * Takes the programme model object itself, not an id, and forwards it unchanged.
   */
  @NonNull
  public static HomeNavGraphDirections.ToProgramDetails toProgramDetails(
      @NonNull EpgProgramme epgProgramme) {
    return HomeNavGraphDirections.toProgramDetails(epgProgramme);
  }

  /**
   * openAccountInfo is a nullable string forwarded unchanged. This layer does not interpret it.
   */
  @NonNull
  public static HomeNavGraphDirections.ToSettingsFragment toSettingsFragment(
      @Nullable String openAccountInfo) {
    return HomeNavGraphDirections.toSettingsFragment(openAccountInfo);
  }

  @NonNull
  public static NavDirections globalToActiveDevice() {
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

  /**
   * Both strings are forwarded in this order. Because both parameters are Strings, swapping them
   * at a call site still compiles, so argument order must be checked by hand.
   */
  @NonNull
  public static HomeNavGraphDirections.ToPackageNavigationWebViewFragment toPackageNavigationWebViewFragment(
      @NonNull String webUrl, @NonNull String queryParam) {
    return HomeNavGraphDirections.toPackageNavigationWebViewFragment(webUrl, queryParam);
  }

  @NonNull
  public static HomeNavGraphDirections.ToSubscriptionFragment toSubscriptionFragment() {
    return HomeNavGraphDirections.toSubscriptionFragment();
  }

  /**
   * The buy option model is forwarded unchanged.
   */
  @NonNull
  public static HomeNavGraphDirections.ToVoucherListFragment toVoucherListFragment(
      @NonNull ContentBuyOption option) {
    return HomeNavGraphDirections.toVoucherListFragment(option);
  }

  @NonNull
  public static NavDirections actionGlobalOnBoardingFragment() {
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
  public static HomeNavGraphDirections.ToUserCommentsAndRating toUserCommentsAndRating() {
    return HomeNavGraphDirections.toUserCommentsAndRating();
  }

  /**
   * Like every other method here, it adds nothing beyond the HomeNavGraphDirections call it wraps.
   */
  @NonNull
  public static HomeNavGraphDirections.ToPlayerSettingsFragment toPlayerSettingsFragment() {
    return HomeNavGraphDirections.toPlayerSettingsFragment();
  }
}
