/*
 * Holds the two navigation arguments of the subscription state screen: a boolean
 * isFromSubscribeButton that defaults to false and a nullable String sideMenuItemId that defaults
 * to null. Both are kept in one map keyed by argument name. fromBundle and fromSavedStateHandle
 * fill the map and supply the defaults for absent keys, and toBundle and toSavedStateHandle write
 * both keys back. The Builder fills its own map and copies it into a new instance, and equals and
 * hashCode compare the two values.
 */
package co.quarevio.spectartv.ui.subscription;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SubscriptionStateFragmentArgs implements NavArgs {
  /**
   * The map is raw and keyed by argument name, holding a Boolean and a String. Whether a key is
   * present matters in equals and in the to-methods.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private SubscriptionStateFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SubscriptionStateFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries into this instance's own map, so setter calls on the Builder after
    // build() do not change an instance that is already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SubscriptionStateFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SubscriptionStateFragmentArgs __result = new SubscriptionStateFragmentArgs();
    // The class loader is set before any get call reads from the bundle.
    bundle.setClassLoader(SubscriptionStateFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isFromSubscribeButton")) {
      boolean isFromSubscribeButton;
      // Bundle.getBoolean yields false when the stored value is not a boolean, so a mistyped entry
      // reads the same as the default.
      isFromSubscribeButton = bundle.getBoolean("isFromSubscribeButton");
      __result.arguments.put("isFromSubscribeButton", isFromSubscribeButton);
    } else {
      __result.arguments.put("isFromSubscribeButton", false);
    }
    if (bundle.containsKey("sideMenuItemId")) {
      String sideMenuItemId;
      sideMenuItemId = bundle.getString("sideMenuItemId");
      __result.arguments.put("sideMenuItemId", sideMenuItemId);
    } else {
      __result.arguments.put("sideMenuItemId", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SubscriptionStateFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    SubscriptionStateFragmentArgs __result = new SubscriptionStateFragmentArgs();
    if (savedStateHandle.contains("isFromSubscribeButton")) {
      boolean isFromSubscribeButton;
      // Unlike fromBundle, there is no type fallback here. The value is unboxed directly, so it
      // must be a non-null Boolean.
      isFromSubscribeButton = savedStateHandle.get("isFromSubscribeButton");
      __result.arguments.put("isFromSubscribeButton", isFromSubscribeButton);
    } else {
      __result.arguments.put("isFromSubscribeButton", false);
    }
    if (savedStateHandle.contains("sideMenuItemId")) {
      String sideMenuItemId;
      sideMenuItemId = savedStateHandle.get("sideMenuItemId");
      __result.arguments.put("sideMenuItemId", sideMenuItemId);
    } else {
      __result.arguments.put("sideMenuItemId", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsFromSubscribeButton() {
    // The key must be present for the unboxing to work. Instances from either from-method always
    // have it, but one built by a no-argument Builder has it only after setIsFromSubscribeButton
    // is called.
    return (boolean) arguments.get("isFromSubscribeButton");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getSideMenuItemId() {
    return (String) arguments.get("sideMenuItemId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // When a key is absent the default is written instead, so the resulting Bundle always carries
    // both keys.
    if (arguments.containsKey("isFromSubscribeButton")) {
      boolean isFromSubscribeButton = (boolean) arguments.get("isFromSubscribeButton");
      __result.putBoolean("isFromSubscribeButton", isFromSubscribeButton);
    } else {
      __result.putBoolean("isFromSubscribeButton", false);
    }
    if (arguments.containsKey("sideMenuItemId")) {
      String sideMenuItemId = (String) arguments.get("sideMenuItemId");
      __result.putString("sideMenuItemId", sideMenuItemId);
    } else {
      __result.putString("sideMenuItemId", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("isFromSubscribeButton")) {
      boolean isFromSubscribeButton = (boolean) arguments.get("isFromSubscribeButton");
      __result.set("isFromSubscribeButton", isFromSubscribeButton);
    } else {
      __result.set("isFromSubscribeButton", false);
    }
    if (arguments.containsKey("sideMenuItemId")) {
      String sideMenuItemId = (String) arguments.get("sideMenuItemId");
      __result.set("sideMenuItemId", sideMenuItemId);
    } else {
      __result.set("sideMenuItemId", null);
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
    SubscriptionStateFragmentArgs that = (SubscriptionStateFragmentArgs) object;
    // Key presence is compared before the values, so an instance that lacks a key never equals one
    // that has it.
    if (arguments.containsKey("isFromSubscribeButton") != that.arguments.containsKey("isFromSubscribeButton")) {
      return false;
    }
    if (getIsFromSubscribeButton() != that.getIsFromSubscribeButton()) {
      return false;
    }
    if (arguments.containsKey("sideMenuItemId") != that.arguments.containsKey("sideMenuItemId")) {
      return false;
    }
    if (getSideMenuItemId() != null ? !getSideMenuItemId().equals(that.getSideMenuItemId()) : that.getSideMenuItemId() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    // Worked example: with true and a null id, 31*1+1 gives 32, and 31*32+0 gives 992.
    int result = 1;
    result = 31 * result + (getIsFromSubscribeButton() ? 1 : 0);
    result = 31 * result + (getSideMenuItemId() != null ? getSideMenuItemId().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "SubscriptionStateFragmentArgs{"
        + "isFromSubscribeButton=" + getIsFromSubscribeButton()
        + ", sideMenuItemId=" + getSideMenuItemId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(SubscriptionStateFragmentArgs original) {
      // Starts from a copy of the original's entries, so changing the Builder leaves the original
      // as it was.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public SubscriptionStateFragmentArgs build() {
      // Each call creates a separate instance from the current entries.
      SubscriptionStateFragmentArgs result = new SubscriptionStateFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsFromSubscribeButton(boolean isFromSubscribeButton) {
      this.arguments.put("isFromSubscribeButton", isFromSubscribeButton);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSideMenuItemId(@Nullable String sideMenuItemId) {
      this.arguments.put("sideMenuItemId", sideMenuItemId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromSubscribeButton() {
      return (boolean) arguments.get("isFromSubscribeButton");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getSideMenuItemId() {
      return (String) arguments.get("sideMenuItemId");
    }
  }
}
