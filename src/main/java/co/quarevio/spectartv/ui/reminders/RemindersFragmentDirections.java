/*
 * Exposes a fixed set of navigation directions for the reminders screen by passing each static
 * call to the HomeNavGraphDirections method of the same name, with the same arguments in the same
 * order. No method here checks, copies or alters its arguments, so any validation or default
 * handling is left to the delegate. Each call returns what the delegate returns, typed either as a
 * specific directions class or as plain NavDirections.
 */
package co.quarevio.spectartv.ui.reminders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import co.quarevio.spectartv.HomeNavGraphDirections;
import co.quarevio.spectartv.data.model.ContentBuyOption;
import co.quarevio.spectartv.data.model.EpgProgramme;

public class RemindersFragmentDirections {
  /**
   * Private and empty, so the class is used only through its static methods.
   */
  private RemindersFragmentDirections() {
  }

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

  @NonNull
  public static HomeNavGraphDirections.ToShowAllFragment toShowAllFragment(@NonNull String title) {
    // The title is handed on unchanged; despite the annotation, this method adds no null check of
    // its own.
    return HomeNavGraphDirections.toShowAllFragment(title);
  }

  @NonNull
  public static NavDirections toSearchFragment() {
    // Declared as plain NavDirections, so callers see only the common interface and cannot reach
    // type-specific setters through this return type.
    return HomeNavGraphDirections.toSearchFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToReminderFragment toReminderFragment(@NonNull String title) {
    // Same pass-through as toShowAllFragment: the title goes to the delegate as given, with
    // nothing checked here.
    return HomeNavGraphDirections.toReminderFragment(title);
  }

  @NonNull
  public static HomeNavGraphDirections.ToProgramDetails toProgramDetails(@NonNull EpgProgramme program) {
    return HomeNavGraphDirections.toProgramDetails(program);
  }

  @NonNull
  public static HomeNavGraphDirections.ToSettingsFragment toSettingsFragment(@NonNull String sideMenuItemId) {
    // RemindersFragmentArgs also carries a sideMenuItemId; this method takes one directly as a
    // parameter rather than reading it from those arguments.
    return HomeNavGraphDirections.toSettingsFragment(sideMenuItemId);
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
      @NonNull String url, @NonNull String title) {
    // Both strings are forwarded in the same order, url first then title; swapping them still
    // compiles but sends each value to the other parameter.
    return HomeNavGraphDirections.toPackageNavigationWebViewFragment(url, title);
  }

  @NonNull
  public static HomeNavGraphDirections.ToSubscriptionFragment toSubscriptionFragment() {
    return HomeNavGraphDirections.toSubscriptionFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToVoucherListFragment toVoucherListFragment(
      @Nullable ContentBuyOption contentBuyOption) {
    // Unlike the other methods that take arguments, this one accepts null and passes it through
    // unchanged.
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
  public static HomeNavGraphDirections.ToUserCommentsAndRating toUserCommentsAndRating() {
    return HomeNavGraphDirections.toUserCommentsAndRating();
  }

  @NonNull
  public static HomeNavGraphDirections.ToPlayerSettingsFragment toPlayerSettingsFragment() {
    return HomeNavGraphDirections.toPlayerSettingsFragment();
  }
}
