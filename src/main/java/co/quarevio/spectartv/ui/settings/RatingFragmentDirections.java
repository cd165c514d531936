/*
 * Supplies the navigation targets reachable from the rating screen, all of them shared actions of
 * the home navigation graph. Each static method forwards its arguments unchanged to the same-named
 * factory on HomeNavGraphDirections and returns that result. The action ids, argument keys and any
 * argument checks therefore live in that class, not here. A caller passes the returned directions
 * to a NavController to move to the target screen. The class holds no state and cannot be
 * instantiated.
 */
package co.quarevio.spectartv.ui.settings;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import co.quarevio.spectartv.HomeNavGraphDirections;
import co.quarevio.spectartv.data.model.ContentBuyOption;
import co.quarevio.spectartv.data.model.EpgProgramme;

@SuppressWarnings("all")
public class RatingFragmentDirections {
  /**
   * Private, so the class is only a holder for its static factories.
   */
  private RatingFragmentDirections() {
  }

  @NonNull
  public static HomeNavGraphDirections.ActionToPgpPlayerFragment actionToPgpPlayerFragment() {
    return HomeNavGraphDirections.actionToPgpPlayerFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToCleanPictureInPictureLivePlayer toCleanPictureInPictureLivePlayer(
      ) {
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

  @NonNull
  public static HomeNavGraphDirections.ToShowAllFragment toShowAllFragment(@NonNull String list) {
    return HomeNavGraphDirections.toShowAllFragment(list);
  }

  /**
   * Returns plain NavDirections rather than a nested type, because that is what the delegated
   * factory returns.
   */
  @NonNull
  public static NavDirections toSearchFragment() {
    return HomeNavGraphDirections.toSearchFragment();
  }

  /**
   * programmeId is forwarded untouched, so an empty string reaches the home-graph factory as is.
   */
  @NonNull
  public static HomeNavGraphDirections.ToReminderFragment toReminderFragment(
      @NonNull String programmeId) {
    return HomeNavGraphDirections.toReminderFragment(programmeId);
  }

  /**
   * The EpgProgramme is handed on by reference; no copy is made at this level.
   */
  @NonNull
  public static HomeNavGraphDirections.ToProgramDetails toProgramDetails(
      @NonNull EpgProgramme epgProgramme) {
    return HomeNavGraphDirections.toProgramDetails(epgProgramme);
  }

  @NonNull
  public static HomeNavGraphDirections.ToSettingsFragment toSettingsFragment(
      @NonNull String title) {
    return HomeNavGraphDirections.toSettingsFragment(title);
  }

  /**
   * Kept distinct from toActivateDevice below; each calls its own home-graph factory.
   */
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
   * url and title are forwarded in this order. Both are String, so a call site that swaps them
   * still compiles.
   */
  @NonNull
  public static HomeNavGraphDirections.ToPackageNavigationWebViewFragment toPackageNavigationWebViewFragment(
      @NonNull String url, @NonNull String title) {
    return HomeNavGraphDirections.toPackageNavigationWebViewFragment(url, title);
  }

  @NonNull
  public static HomeNavGraphDirections.ToSubscriptionFragment toSubscriptionFragment() {
    return HomeNavGraphDirections.toSubscriptionFragment();
  }

  /**
   * The buy option object goes straight to the home-graph factory; nothing here reads or validates
   * it.
   */
  @NonNull
  public static HomeNavGraphDirections.ToVoucherListFragment toVoucherListFragment(
      @NonNull ContentBuyOption buyOption) {
    return HomeNavGraphDirections.toVoucherListFragment(buyOption);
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

  @NonNull
  public static HomeNavGraphDirections.ToPlayerSettingsFragment toPlayerSettingsFragment() {
    return HomeNavGraphDirections.toPlayerSettingsFragment();
  }
}
