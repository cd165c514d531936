/*
 * Gives the PGP player screen the same navigation directions as PGPFragmentDirections. Each static
 * method returns the HomeNavGraphDirections method of the same name, with its arguments passed
 * through unchanged and in order. There is no state or logic here, so the destination and
 * arguments that each call produces are decided by HomeNavGraphDirections alone.
 */
package co.quarevio.spectartv.ui.pgp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import co.quarevio.spectartv.HomeNavGraphDirections;
import co.quarevio.spectartv.data.model.ContentBuyOption;
import co.quarevio.spectartv.data.model.EpgProgramme;

public class PGPPlayerFragmentDirections {
  /**
   * Private, and there is no other constructor, so the class cannot be instantiated and is reached
   * only through its static methods.
   */
  private PGPPlayerFragmentDirections() {
  }

  @NonNull
  public static HomeNavGraphDirections.ActionToPgpPlayerFragment actionToPgpPlayerFragment() {
    // Listed like every other action; nothing here leaves this screen's own destination out of the
    // list.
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

  @NonNull
  public static HomeNavGraphDirections.ToShowAllFragment toShowAllFragment(@Nullable String categoryId) {
    // A null categoryId is forwarded unchanged rather than replaced by a default.
    return HomeNavGraphDirections.toShowAllFragment(categoryId);
  }

  @NonNull
  public static NavDirections toSearchFragment() {
    return HomeNavGraphDirections.toSearchFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToReminderFragment toReminderFragment(@NonNull String listingId) {
    // Only the non-null annotation guards listingId; nothing checks it before it is passed on.
    return HomeNavGraphDirections.toReminderFragment(listingId);
  }

  @NonNull
  public static HomeNavGraphDirections.ToProgramDetails toProgramDetails(@NonNull EpgProgramme data) {
    // data is passed on as the same object reference.
    return HomeNavGraphDirections.toProgramDetails(data);
  }

  @NonNull
  public static HomeNavGraphDirections.ToSettingsFragment toSettingsFragment(@Nullable String categoryId) {
    return HomeNavGraphDirections.toSettingsFragment(categoryId);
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
  public static HomeNavGraphDirections.ToPackageNavigationWebViewFragment toPackageNavigationWebViewFragment(
      @Nullable String packageId, @Nullable String title) {
    // Both parameters are nullable Strings, so the compiler cannot catch them being given in the
    // wrong order.
    return HomeNavGraphDirections.toPackageNavigationWebViewFragment(packageId, title);
  }

  @NonNull
  public static HomeNavGraphDirections.ToSubscriptionFragment toSubscriptionFragment() {
    return HomeNavGraphDirections.toSubscriptionFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToVoucherListFragment toVoucherListFragment(
      @Nullable ContentBuyOption contentBuyOption) {
    // contentBuyOption may be null and is forwarded as given.
    return HomeNavGraphDirections.toVoucherListFragment(contentBuyOption);
  }

  @NonNull
  public static NavDirections actionGlobalOnBoardingFragment() {
    // Plain NavDirections return types, here and in the methods below that use them, show the
    // caller only that interface.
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
