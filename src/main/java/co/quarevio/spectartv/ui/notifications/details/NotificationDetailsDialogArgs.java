/*
 * Reads and writes the single required Notification argument of the notification details dialog.
 * fromBundle and fromSavedStateHandle unpack it, throwing IllegalArgumentException when the key is
 * missing or the value is null. toBundle and toSavedStateHandle pack it back under the same
 * "notification" key. That key is also the one NotificationsFragmentDirections writes when it
 * opens the dialog. The Builder creates new instances or edits a copy of an existing one, and each
 * build gets its own map.
 */
package co.quarevio.spectartv.ui.notifications.details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import co.quarevio.spectartv.domain.model.Notification;

import java.io.Serializable;
import java.util.HashMap;

public class NotificationDetailsDialogArgs implements NavArgs {
  /**
   * Holds the argument under the key "notification". Every instance made through the factories or
   * the Builder ends up with a non-null value here, because each path either checks for null or
   * copies an already checked instance.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private NotificationDetailsDialogArgs() {
  }

  @SuppressWarnings("unchecked")
  private NotificationDetailsDialogArgs(HashMap argumentsMap) {
    // putAll copies the entries into this object's own map, so later Builder setters do not change
    // an instance that is already built; the Notification object itself is shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NotificationDetailsDialogArgs fromBundle(@NonNull Bundle bundle) {
    NotificationDetailsDialogArgs __result = new NotificationDetailsDialogArgs();
    // Points the Bundle at the app's class loader so unparcelling can resolve the Notification
    // class when the value is read.
    bundle.setClassLoader(NotificationDetailsDialogArgs.class.getClassLoader());
    if (bundle.containsKey("notification")) {
      // The test depends only on Notification's class, so when the key is present either every
      // call reads the value or every call throws UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(Notification.class) || Serializable.class.isAssignableFrom(Notification.class)) {
        // If some other type is stored under this key, the cast throws ClassCastException before
        // the null check runs.
        Notification notification = (Notification) bundle.get("notification");
        if (notification == null) {
          throw new IllegalArgumentException("Argument \"notification\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("notification", notification);
      } else {
        throw new UnsupportedOperationException(Notification.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A Bundle without the key is rejected outright, because there is no default value to fall
      // back on.
      throw new IllegalArgumentException("Required argument \"notification\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NotificationDetailsDialogArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    NotificationDetailsDialogArgs __result = new NotificationDetailsDialogArgs();
    // Unlike fromBundle, this sets no class loader and makes no Parcelable or Serializable check;
    // the value is taken straight from the handle.
    if (savedStateHandle.contains("notification")) {
      Notification notification = savedStateHandle.get("notification");
      if (notification == null) {
        throw new IllegalArgumentException("Argument \"notification\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("notification", notification);
    } else {
      throw new IllegalArgumentException("Required argument \"notification\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Notification getNotification() {
    return (Notification) arguments.get("notification");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("notification")) {
      Notification notification = (Notification) arguments.get("notification");
      // Uses the same class-based branch choice as the notifications action's getArguments, so a
      // Bundle built here can be read back by fromBundle.
      if (Parcelable.class.isAssignableFrom(Notification.class) || notification == null) {
        __result.putParcelable("notification", Parcelable.class.cast(notification));
      } else if (Serializable.class.isAssignableFrom(Notification.class)) {
        __result.putSerializable("notification", Serializable.class.cast(notification));
      } else {
        throw new UnsupportedOperationException(Notification.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("notification")) {
      Notification notification = (Notification) arguments.get("notification");
      if (Parcelable.class.isAssignableFrom(Notification.class) || notification == null) {
        // Stores the value in a fresh SavedStateHandle under the same key that
        // fromSavedStateHandle reads.
        __result.set("notification", Parcelable.class.cast(notification));
      } else if (Serializable.class.isAssignableFrom(Notification.class)) {
        __result.set("notification", Serializable.class.cast(notification));
      } else {
        throw new UnsupportedOperationException(Notification.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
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
    NotificationDetailsDialogArgs that = (NotificationDetailsDialogArgs) object;
    // Unlike the direction object, equality here covers only the notification and involves no
    // action id.
    if (arguments.containsKey("notification") != that.arguments.containsKey("notification")) {
      return false;
    }
    if (getNotification() != null ? !getNotification().equals(that.getNotification()) : that.getNotification() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Gives 31 + h for notification hash h; for example, h = 5 gives 36.
    result = 31 * result + (getNotification() != null ? getNotification().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NotificationDetailsDialogArgs{"
        + "notification=" + getNotification()
        + "}";
  }

  /**
   * Starts from a notification or from an existing args object. Each build() call returns a new
   * args object with its own copy of the map.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull Notification notification) {
      if (notification == null) {
        throw new IllegalArgumentException("Argument \"notification\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("notification", notification);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull NotificationDetailsDialogArgs original) {
      // No null check is needed here, because the copied instance already holds a checked value.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NotificationDetailsDialogArgs build() {
      NotificationDetailsDialogArgs result = new NotificationDetailsDialogArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setNotification(@NonNull Notification notification) {
      if (notification == null) {
        throw new IllegalArgumentException("Argument \"notification\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("notification", notification);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public Notification getNotification() {
      // Lets callers read the pending value before build(); it always reflects the most recent
      // constructor or setNotification call.
      return (Notification) arguments.get("notification");
    }
  }
}
