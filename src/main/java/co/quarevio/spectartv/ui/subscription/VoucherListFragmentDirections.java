/*
 * Gives the voucher list screen a static entry point for each navigation action it can take. Every
 * method forwards unchanged to the static method of the same name in HomeNavGraphDirections and
 * returns that result. The private constructor blocks instantiation, so callers use only the
 * static methods. Each result is a NavDirections object that can be passed to a NavController to
 * navigate.
 */
package co.quarevio.spectartv.ui.subscription;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class VoucherListFragmentDirections {
  /**
   * Prevents instantiation; the class has no state.
   */
  private VoucherListFragmentDirections() {
  }

  @NonNull
  public static ActionToPgpPlayerFragment actionToPgpPlayerFragment() {
    // Takes no arguments; any arguments of the returned action keep whatever values
    // HomeNavGraphDirections gives them.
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
  public static ToShowAllFragment toShowAllFragment(@Nullable String newCategoryId) {
    return HomeNavGraphDirections.toShowAllFragment(newCategoryId);
  }

  @NonNull
  public static NavDirections toSearchFragment() {
    return HomeNavGraphDirections.toSearchFragment();
  }

  @NonNull
  public static ToReminderFragment toReminderFragment(@Nullable String programmeDateProgrammeStartTime) {
    return HomeNavGraphDirections.toReminderFragment(programmeDateProgrammeStartTime);
  }

  @NonNull
  public static ToProgramDetails toProgramDetails(@NonNull EpgProgramme epgProgramme) {
    return HomeNavGraphDirections.toProgramDetails(epgProgramme);
  }

  @NonNull
  public static ToSettingsFragment toSettingsFragment(@Nullable String deviceId) {
    return HomeNavGraphDirections.toSettingsFragment(deviceId);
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

  @NonNull
  public static ToPackageNavigationWebViewFragment toPackageNavigationWebViewFragment(
      @Nullable String platinumLink, @Nullable String returnLink) {
    return HomeNavGraphDirections.toPackageNavigationWebViewFragment(platinumLink, returnLink);
  }

  @NonNull
  public static ToSubscriptionFragment toSubscriptionFragment() {
    return HomeNavGraphDirections.toSubscriptionFragment();
  }

  @NonNull
  public static ToVoucherListFragment toVoucherListFragment(
      @NonNull ContentBuyOption contentBuyOption) {
    return HomeNavGraphDirections.toVoucherListFragment(contentBuyOption);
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
  public static ToUserCommentsAndRating toUserCommentsAndRating() {
    return HomeNavGraphDirections.toUserCommentsAndRating();
  }

  @NonNull
  public static ToPlayerSettingsFragment toPlayerSettingsFragment() {
    return HomeNavGraphDirections.toPlayerSettingsFragment();
  }
}
