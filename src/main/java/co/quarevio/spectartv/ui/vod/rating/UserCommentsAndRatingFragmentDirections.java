/*
 * Exposes the navigation targets reachable from the comments-and-rating screen. Each static method
 * forwards straight to the matching method on HomeNavGraphDirections and returns its result
 * unchanged, so this class adds no behaviour or state of its own. Any arguments a caller supplies
 * pass through untouched.
 */
package co.quarevio.spectartv.ui.vod.rating;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import co.quarevio.spectartv.HomeNavGraphDirections;
import co.quarevio.spectartv.data.model.ContentBuyOption;
import co.quarevio.spectartv.data.model.EpgProgramme;

/**
 * The private constructor blocks instantiation, so callers use only the static methods.
 */
public class UserCommentsAndRatingFragmentDirections {
  private UserCommentsAndRatingFragmentDirections() {
  }

  @NonNull
  public static HomeNavGraphDirections.ActionToPgpPlayerFragment actionToPgpPlayerFragment() {
    // As in every method below, no new object is created here; the returned direction is whatever
    // HomeNavGraphDirections produces.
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
   * The type string is forwarded unchanged. It carries no nullness annotation, so any check on it
   * happens only in the delegate.
   */
  @NonNull
  public static HomeNavGraphDirections.ToShowAllFragment toShowAllFragment(String type) {
    return HomeNavGraphDirections.toShowAllFragment(type);
  }

  /**
   * Declared as plain NavDirections, so callers get only that interface and no type-specific
   * methods.
   */
  @NonNull
  public static NavDirections toSearchFragment() {
    return HomeNavGraphDirections.toSearchFragment();
  }

  @NonNull
  public static HomeNavGraphDirections.ToReminderFragment toReminderFragment(String type) {
    return HomeNavGraphDirections.toReminderFragment(type);
  }

  /**
   * Passes a possibly null programme through to the delegate as-is.
   */
  @NonNull
  public static HomeNavGraphDirections.ToProgramDetails toProgramDetails(
      @Nullable EpgProgramme programme) {
    return HomeNavGraphDirections.toProgramDetails(programme);
  }

  @NonNull
  public static HomeNavGraphDirections.ToSettingsFragment toSettingsFragment(String type) {
    return HomeNavGraphDirections.toSettingsFragment(type);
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
   * Both values are annotated non-null and forwarded in the same order: package id first, URL
   * second.
   */
  @NonNull
  public static HomeNavGraphDirections.ToPackageNavigationWebViewFragment toPackageNavigationWebViewFragment(
      @NonNull String packageId, @NonNull String url) {
    return HomeNavGraphDirections.toPackageNavigationWebViewFragment(packageId, url);
  }

  @NonNull
  public static HomeNavGraphDirections.ToSubscriptionFragment toSubscriptionFragment() {
    return HomeNavGraphDirections.toSubscriptionFragment();
  }

  /**
   * The buy option is required by annotation and handed over unchanged.
   */
  @NonNull
  public static HomeNavGraphDirections.ToVoucherListFragment toVoucherListFragment(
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

  /**
   * Returns the comments-and-rating direction with no argument values supplied, so none of the
   * four arguments above are filled in by this call.
   */
  @NonNull
  public static HomeNavGraphDirections.ToUserCommentsAndRating toUserCommentsAndRating() {
    return HomeNavGraphDirections.toUserCommentsAndRating();
  }

  @NonNull
  public static HomeNavGraphDirections.ToPlayerSettingsFragment toPlayerSettingsFragment() {
    // Like the other argument-free methods, this adds nothing to the delegate's result.
    return HomeNavGraphDirections.toPlayerSettingsFragment();
  }
}
