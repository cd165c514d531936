/*
 * Exposes the navigation actions reachable from the program details screen as static methods. Each
 * method forwards to the method of the same name on HomeNavGraphDirections, passing the same
 * arguments unchanged. Most return a typed direction class from HomeNavGraphDirections, and the
 * rest return plain NavDirections. The class keeps no state.
 */
package co.quarevio.spectartv.ui.program_details;

import androidx.navigation.NavDirections;

import co.quarevio.spectartv.HomeNavGraphDirections;
import co.quarevio.spectartv.data.model.ContentBuyOption;
import co.quarevio.spectartv.data.model.EpgProgramme;

public class ProgramDetailsFragmentDirections {
  /**
   * Private, so the class cannot be instantiated and is used only through its static methods.
   */
  private ProgramDetailsFragmentDirections() {
  }

  /**
   * Methods named with an action prefix forward the same way as those named with a to prefix; the
   * prefix makes no difference to behaviour here.
   */
  public static HomeNavGraphDirections.ActionToPgpPlayerFragment actionToPgpPlayerFragment() {
    return HomeNavGraphDirections.actionToPgpPlayerFragment();
  }

  public static HomeNavGraphDirections.ToCleanPictureInPictureLivePlayer toCleanPictureInPictureLivePlayer() {
    return HomeNavGraphDirections.toCleanPictureInPictureLivePlayer();
  }

  public static HomeNavGraphDirections.ToVodDetailsFragment toVodDetailsFragment() {
    return HomeNavGraphDirections.toVodDetailsFragment();
  }

  public static HomeNavGraphDirections.ToVodPlayerFragment toVodPlayerFragment() {
    return HomeNavGraphDirections.toVodPlayerFragment();
  }

  public static HomeNavGraphDirections.ToLiveTvFragment toLiveTvFragment() {
    return HomeNavGraphDirections.toLiveTvFragment();
  }

  public static HomeNavGraphDirections.ToChannelListFragment toChannelListFragment() {
    return HomeNavGraphDirections.toChannelListFragment();
  }

  public static HomeNavGraphDirections.ToVodFragment toVodFragment() {
    return HomeNavGraphDirections.toVodFragment();
  }

  public static HomeNavGraphDirections.ToPgpFragment toPgpFragment() {
    return HomeNavGraphDirections.toPgpFragment();
  }

  /**
   * Any required argument is taken as a parameter here and handed on unchanged, so
   * HomeNavGraphDirections alone decides how it is stored.
   */
  public static HomeNavGraphDirections.ToShowAllFragment toShowAllFragment(
      String showAllTitle) {
    return HomeNavGraphDirections.toShowAllFragment(showAllTitle);
  }

  /**
   * The return type is plain NavDirections rather than a typed class, so callers can only navigate
   * with it as returned.
   */
  public static NavDirections toSearchFragment() {
    return HomeNavGraphDirections.toSearchFragment();
  }

  public static HomeNavGraphDirections.ToReminderFragment toReminderFragment(
      String listingId) {
    return HomeNavGraphDirections.toReminderFragment(listingId);
  }

  /**
   * Takes the same EpgProgramme type that ProgramDetailsFragmentArgs requires under its
   * epgProgramme key, and passes it on as given.
   */
  public static HomeNavGraphDirections.ToProgramDetails toProgramDetails(
      EpgProgramme epgProgramme) {
    return HomeNavGraphDirections.toProgramDetails(epgProgramme);
  }

  public static HomeNavGraphDirections.ToSettingsFragment toSettingsFragment(
      String deviceId) {
    return HomeNavGraphDirections.toSettingsFragment(deviceId);
  }

  public static NavDirections globalToActiveDevice() {
    return HomeNavGraphDirections.globalToActiveDevice();
  }

  public static NavDirections toActivateDevice() {
    return HomeNavGraphDirections.toActivateDevice();
  }

  public static NavDirections toSubscriptionWebViewFragment() {
    return HomeNavGraphDirections.toSubscriptionWebViewFragment();
  }

  /**
   * Both parameters are strings forwarded in the same order, so swapping title and url at a call
   * site would still compile.
   */
  public static HomeNavGraphDirections.ToPackageNavigationWebViewFragment toPackageNavigationWebViewFragment(
      String title, String url) {
    return HomeNavGraphDirections.toPackageNavigationWebViewFragment(title, url);
  }

  public static HomeNavGraphDirections.ToSubscriptionFragment toSubscriptionFragment() {
    return HomeNavGraphDirections.toSubscriptionFragment();
  }

  /**
   * The ContentBuyOption is passed on exactly as received, with no check or copy made here.
   */
  public static HomeNavGraphDirections.ToVoucherListFragment toVoucherListFragment(
      ContentBuyOption option) {
    return HomeNavGraphDirections.toVoucherListFragment(option);
  }

  public static NavDirections actionGlobalOnBoardingFragment() {
    return HomeNavGraphDirections.actionGlobalOnBoardingFragment();
  }

  public static NavDirections actionGlobalToInAppPaymentBottomSheetFragment() {
    return HomeNavGraphDirections.actionGlobalToInAppPaymentBottomSheetFragment();
  }

  public static NavDirections actionGlobalNotificationsFragment() {
    return HomeNavGraphDirections.actionGlobalNotificationsFragment();
  }

  public static NavDirections toWelcomeSlider() {
    return HomeNavGraphDirections.toWelcomeSlider();
  }

  public static HomeNavGraphDirections.ToUserCommentsAndRating toUserCommentsAndRating() {
    return HomeNavGraphDirections.toUserCommentsAndRating();
  }

  public static HomeNavGraphDirections.ToPlayerSettingsFragment toPlayerSettingsFragment() {
    return HomeNavGraphDirections.toPlayerSettingsFragment();
  }
}
