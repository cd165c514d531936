/*
 * Lists the navigation directions available from the notification details dialog, as static
 * factories with no state of their own. This class defines no actions of its own. Every method
 * passes its arguments unchanged to the same-named HomeNavGraphDirections method and returns that
 * object as is. Argument checks, Bundle packing and action ids for these destinations therefore
 * all live in HomeNavGraphDirections.
 */
package co.quarevio.spectartv.ui.notifications.details;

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

public class NotificationDetailsDialogDirections {
  /**
   * Private so no instance can be created; the class only groups static factories.
   */
  private NotificationDetailsDialogDirections() {
  }

  @NonNull
  public static ActionToPgpPlayerFragment actionToPgpPlayerFragment() {
    // Hands back the HomeNavGraphDirections result itself, so any typed setters on it belong to
    // that class.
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
  public static ToShowAllFragment toShowAllFragment(String fragmentType) {
    // fragmentType is not checked or changed here; HomeNavGraphDirections receives the same value,
    // null included.
    return HomeNavGraphDirections.toShowAllFragment(fragmentType);
  }

  @NonNull
  public static NavDirections toSearchFragment() {
    return HomeNavGraphDirections.toSearchFragment();
  }

  @NonNull
  public static ToReminderFragment toReminderFragment(String title) {
    // title is forwarded unchanged; nothing at this level checks it for null or limits its length.
    return HomeNavGraphDirections.toReminderFragment(title);
  }

  @NonNull
  public static ToProgramDetails toProgramDetails(EpgProgramme details) {
    // Passes the same EpgProgramme reference along, without copying or validating it.
    return HomeNavGraphDirections.toProgramDetails(details);
  }

  @NonNull
  public static ToSettingsFragment toSettingsFragment(String settingsScreenType) {
    return HomeNavGraphDirections.toSettingsFragment(settingsScreenType);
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
      String fragmentType, @Nullable String packageID) {
    // Only packageID is marked @Nullable, so a null for it is expected; both strings are forwarded
    // in the order they arrive.
    return HomeNavGraphDirections.toPackageNavigationWebViewFragment(fragmentType, packageID);
  }

  @NonNull
  public static ToSubscriptionFragment toSubscriptionFragment() {
    return HomeNavGraphDirections.toSubscriptionFragment();
  }

  @NonNull
  public static ToVoucherListFragment toVoucherListFragment(ContentBuyOption buyOption) {
    // buyOption is forwarded by reference, with no null check at this level.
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
    // Builds the direction to the notifications destination by forwarding to the graph, with no
    // override local to the dialog.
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
    // Forwards like every other factory here, so the resulting action id comes from
    // HomeNavGraphDirections.
    return HomeNavGraphDirections.toPlayerSettingsFragment();
  }
}
