/*
 * Supplies the navigation directions for the notifications list screen. One action, to the
 * notification details dialog, is built locally: it carries a required Notification argument,
 * rejects null when the action is created or changed, and packs the value into a Bundle only when
 * getArguments() is called. The details side reads the value back from that Bundle with
 * NotificationDetailsDialogArgs. Every other factory forwards unchanged to HomeNavGraphDirections.
 * The class holds no shared state; each call returns a new or forwarded object.
 */
package co.quarevio.spectartv.ui.notifications;

import android.os.Bundle;
import android.os.Parcelable;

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
import co.quarevio.spectartv.R;
import co.quarevio.spectartv.data.model.ContentBuyOption;
import co.quarevio.spectartv.data.model.EpgProgramme;
import co.quarevio.spectartv.domain.model.Notification;

import java.io.Serializable;
import java.util.HashMap;

public class NotificationsFragmentDirections {
  /**
   * Private so the class is never instantiated; only the static factories are used.
   */
  private NotificationsFragmentDirections() {
  }

  @NonNull
  public static ActionNotificationsFragmentToNotificationDetailsDialog actionNotificationsFragmentToNotificationDetailsDialog(
      @NonNull Notification notification) {
    // This is the only factory in the class that builds its result locally. Both the constructor
    // and the setter reject null, so the returned action always holds a non-null notification.
    return new ActionNotificationsFragmentToNotificationDetailsDialog(notification);
  }

  @NonNull
  public static ActionToPgpPlayerFragment actionToPgpPlayerFragment() {
    // From here down, each factory forwards to the same-named HomeNavGraphDirections method with
    // unchanged arguments and returns that result as is.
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
    return HomeNavGraphDirections.toShowAllFragment(fragmentType);
  }

  @NonNull
  public static NavDirections toSearchFragment() {
    return HomeNavGraphDirections.toSearchFragment();
  }

  @NonNull
  public static ToReminderFragment toReminderFragment(String title) {
    return HomeNavGraphDirections.toReminderFragment(title);
  }

  @NonNull
  public static ToProgramDetails toProgramDetails(EpgProgramme details) {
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
    // packageID may be null and is passed on as is; fragmentType has no annotation and no check
    // here.
    return HomeNavGraphDirections.toPackageNavigationWebViewFragment(fragmentType, packageID);
  }

  @NonNull
  public static ToSubscriptionFragment toSubscriptionFragment() {
    return HomeNavGraphDirections.toSubscriptionFragment();
  }

  @NonNull
  public static ToVoucherListFragment toVoucherListFragment(ContentBuyOption buyOption) {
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
  public static ToUserCommentsAndRating toUserCommentsAndRating() {
    return HomeNavGraphDirections.toUserCommentsAndRating();
  }

  @NonNull
  public static ToPlayerSettingsFragment toPlayerSettingsFragment() {
    return HomeNavGraphDirections.toPlayerSettingsFragment();
  }

  /**
   * Direction to the details dialog with one argument. The value lives in a raw HashMap under the
   * key "notification", the same key NotificationDetailsDialogArgs reads, so renaming the key on
   * only one side would break the hand-off.
   */
  public static class ActionNotificationsFragmentToNotificationDetailsDialog implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNotificationsFragmentToNotificationDetailsDialog(
        @NonNull Notification notification) {
      // Checked at runtime because the @NonNull annotation alone does not stop Java callers from
      // passing null.
      if (notification == null) {
        throw new IllegalArgumentException("Argument \"notification\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("notification", notification);
    }

    /**
     * Replaces the stored notification and returns this same object so calls can be chained; null
     * is rejected with the same message the constructor uses.
     */
    @SuppressWarnings("unchecked")
    @NonNull 
    public ActionNotificationsFragmentToNotificationDetailsDialog setNotification(
        @NonNull Notification notification) {
      if (notification == null) {
        throw new IllegalArgumentException("Argument \"notification\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("notification", notification);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changing its entries does not alter this action's
      // stored argument.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("notification")) {
        Notification notification = (Notification) arguments.get("notification");
        // The branch depends on Notification's class, not on the value, so every call takes the
        // same path. A null value would also go through putParcelable, because casting null never
        // fails.
        if (Parcelable.class.isAssignableFrom(Notification.class) || notification == null) {
          __outArguments.putParcelable("notification", Parcelable.class.cast(notification));
        } else if (Serializable.class.isAssignableFrom(Notification.class)) {
          __outArguments.putSerializable("notification", Serializable.class.cast(notification));
        } else {
          // Reached only when Notification implements neither interface. Because the test looks
          // only at the class, it would then throw on every call.
          throw new UnsupportedOperationException(Notification.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Notification getNotification() {
      return (Notification) arguments.get("notification");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionNotificationsFragmentToNotificationDetailsDialog that = (ActionNotificationsFragmentToNotificationDetailsDialog) object;
      // Key presence is compared first, so an object that lacks the key never equals one that has
      // it.
      if (arguments.containsKey("notification") != that.arguments.containsKey("notification")) {
        return false;
      }
      // Null-safe comparison that delegates to Notification.equals, so equality depends on how
      // that class defines it.
      if (getNotification() != null ? !getNotification().equals(that.getNotification()) : that.getNotification() != null) {
        return false;
      }
      // getActionId() returns a constant, so this test never tells two instances of this class
      // apart.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses a 31-multiplier hash starting from 1. With notification hash h and action id a, the
      // result is 31*(31 + h) + a; for example, h = 0 gives 961 + a. Overflow wraps as normal int
      // arithmetic.
      result = 31 * result + (getNotification() != null ? getNotification().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text such as
      // ActionNotificationsFragmentToNotificationDetailsDialog(actionId=<id>){notification=<notification
      // text>}, using Notification's own toString.
      return "ActionNotificationsFragmentToNotificationDetailsDialog(actionId=" + getActionId() + "){"
          + "notification=" + getNotification()
          +  "}";
    }

    @Override
    public int getActionId() {
      // Fixed resource id of this action in the navigation graph; equals, hashCode and toString
      // all include it.
      return R.id.action_notificationsFragment_to_notificationDetailsDialog;
    }
  }
}
