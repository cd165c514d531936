/*
 * Collects the home navigation graph's global actions under this class name by delegation. Each
 * static method calls the same-named method on HomeNavGraphDirections with its own arguments, in
 * order, and returns that result unchanged. The class keeps no fields, so calls are independent of
 * one another and may happen in any order. The returned directions are meant to be handed to a
 * NavController.
 */
package co.quarevio.spectartv.ui.settings;

import androidx.navigation.NavDirections;

import co.quarevio.spectartv.HomeNavGraphDirections;
import co.quarevio.spectartv.data.model.ContentBuyOption;
import co.quarevio.spectartv.data.model.EpgProgramme;

public class ActiveDeviceFragmentDirections {
  /**
   * Private so the class cannot be instantiated; all of its members are static.
   */
  private ActiveDeviceFragmentDirections() {
  }

  public static HomeNavGraphDirections.ActionToPgpPlayerFragment actionToPgpPlayerFragment() {
    return HomeNavGraphDirections.actionToPgpPlayerFragment();
  }

  /**
   * The return type is the nested class from HomeNavGraphDirections, not the NavDirections
   * interface, so any extra members it declares stay reachable for the caller.
   */
  public static HomeNavGraphDirections.ToCleanPictureInPictureLivePlayer toCleanPictureInPictureLivePlayer(
      ) {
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

  public static HomeNavGraphDirections.ToShowAllFragment toShowAllFragment(String type) {
    return HomeNavGraphDirections.toShowAllFragment(type);
  }

  public static NavDirections toSearchFragment() {
    return HomeNavGraphDirections.toSearchFragment();
  }

  /**
   * tabType is forwarded untouched; this class does no null or value check on it.
   */
  public static HomeNavGraphDirections.ToReminderFragment toReminderFragment(String tabType) {
    return HomeNavGraphDirections.toReminderFragment(tabType);
  }

  /**
   * The EpgProgramme reference is handed over as is, without copying or checking.
   */
  public static HomeNavGraphDirections.ToProgramDetails toProgramDetails(EpgProgramme program) {
    return HomeNavGraphDirections.toProgramDetails(program);
  }

  public static HomeNavGraphDirections.ToSettingsFragment toSettingsFragment(String userAction) {
    return HomeNavGraphDirections.toSettingsFragment(userAction);
  }

  /**
   * Plain NavDirections result, like the other argument-free global actions below, so callers see
   * only the interface's action id and argument bundle.
   */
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
   * The two strings are forwarded in declared order, url first and then title, so call sites must
   * keep that order.
   */
  public static HomeNavGraphDirections.ToPackageNavigationWebViewFragment toPackageNavigationWebViewFragment(
      String url, String title) {
    return HomeNavGraphDirections.toPackageNavigationWebViewFragment(url, title);
  }

  public static HomeNavGraphDirections.ToSubscriptionFragment toSubscriptionFragment() {
    return HomeNavGraphDirections.toSubscriptionFragment();
  }

  public static HomeNavGraphDirections.ToVoucherListFragment toVoucherListFragment(
      ContentBuyOption buyOptions) {
    return HomeNavGraphDirections.toVoucherListFragment(buyOptions);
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
