/*
 * Holds eight optional string arguments for a destination in a map keyed by argument name: a
 * callback URL, several content ids, a notification title and message, and a side menu item id.
 * The static factories read them from a Bundle or a SavedStateHandle and store every key, with
 * null for any key that is missing. The Builder stores only the keys that its setters touch or
 * that it copies. toBundle and toSavedStateHandle write all eight keys back, with null for absent
 * ones, so arguments that are read, written and read again come back equal. Equality checks both
 * key presence and value, which matters because the two ways of building differ in which keys are
 * present.
 */
package co.quarevio.spectartv.ui.splash;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SplashFragmentArgs implements NavArgs {
  /**
   * Maps each argument name to its String value or to null. A key can be absent or present with
   * null, and equals treats those two states as different.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private SplashFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SplashFragmentArgs(HashMap argumentsMap) {
    // Copies the entries so that the new instance does not share its map with the Builder that
    // created it.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SplashFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SplashFragmentArgs __result = new SplashFragmentArgs();
    // Lets the Bundle use this class's loader when it unparcels its stored values.
    bundle.setClassLoader(SplashFragmentArgs.class.getClassLoader());
    // None of the eight arguments is required, so no key causes an exception. An absent key is
    // stored with a null value, which means every key is present once this method returns.
    if (bundle.containsKey("callBackUrl")) {
      String callBackUrl;
      callBackUrl = bundle.getString("callBackUrl");
      __result.arguments.put("callBackUrl", callBackUrl);
    } else {
      __result.arguments.put("callBackUrl", null);
    }
    // Follows the same pattern as callBackUrl: a present key keeps its value, which may itself be
    // null, and an absent key becomes null.
    if (bundle.containsKey("channelId")) {
      String channelId;
      channelId = bundle.getString("channelId");
      __result.arguments.put("channelId", channelId);
    } else {
      __result.arguments.put("channelId", null);
    }
    if (bundle.containsKey("vodId")) {
      String vodId;
      vodId = bundle.getString("vodId");
      __result.arguments.put("vodId", vodId);
    } else {
      __result.arguments.put("vodId", null);
    }
    if (bundle.containsKey("programId")) {
      String programId;
      programId = bundle.getString("programId");
      __result.arguments.put("programId", programId);
    } else {
      __result.arguments.put("programId", null);
    }
    if (bundle.containsKey("catalogId")) {
      String catalogId;
      catalogId = bundle.getString("catalogId");
      __result.arguments.put("catalogId", catalogId);
    } else {
      __result.arguments.put("catalogId", null);
    }
    // The notification title and message are read independently, so one may hold a value while the
    // other is null.
    if (bundle.containsKey("notificationTitle")) {
      String notificationTitle;
      notificationTitle = bundle.getString("notificationTitle");
      __result.arguments.put("notificationTitle", notificationTitle);
    } else {
      __result.arguments.put("notificationTitle", null);
    }
    if (bundle.containsKey("notificationMessage")) {
      String notificationMessage;
      notificationMessage = bundle.getString("notificationMessage");
      __result.arguments.put("notificationMessage", notificationMessage);
    } else {
      __result.arguments.put("notificationMessage", null);
    }
    // This is the last of the eight reads. Order has no effect because each key is handled on its
    // own.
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
  public static SplashFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SplashFragmentArgs __result = new SplashFragmentArgs();
    // Reads the same eight keys from the handle with the same null defaults, but unlike fromBundle
    // it has no class loader step.
    if (savedStateHandle.contains("callBackUrl")) {
      String callBackUrl;
      callBackUrl = savedStateHandle.get("callBackUrl");
      __result.arguments.put("callBackUrl", callBackUrl);
    } else {
      __result.arguments.put("callBackUrl", null);
    }
    if (savedStateHandle.contains("channelId")) {
      String channelId;
      channelId = savedStateHandle.get("channelId");
      __result.arguments.put("channelId", channelId);
    } else {
      __result.arguments.put("channelId", null);
    }
    if (savedStateHandle.contains("vodId")) {
      String vodId;
      vodId = savedStateHandle.get("vodId");
      __result.arguments.put("vodId", vodId);
    } else {
      __result.arguments.put("vodId", null);
    }
    if (savedStateHandle.contains("programId")) {
      String programId;
      programId = savedStateHandle.get("programId");
      __result.arguments.put("programId", programId);
    } else {
      __result.arguments.put("programId", null);
    }
    if (savedStateHandle.contains("catalogId")) {
      String catalogId;
      catalogId = savedStateHandle.get("catalogId");
      __result.arguments.put("catalogId", catalogId);
    } else {
      __result.arguments.put("catalogId", null);
    }
    if (savedStateHandle.contains("notificationTitle")) {
      String notificationTitle;
      notificationTitle = savedStateHandle.get("notificationTitle");
      __result.arguments.put("notificationTitle", notificationTitle);
    } else {
      __result.arguments.put("notificationTitle", null);
    }
    if (savedStateHandle.contains("notificationMessage")) {
      String notificationMessage;
      notificationMessage = savedStateHandle.get("notificationMessage");
      __result.arguments.put("notificationMessage", notificationMessage);
    } else {
      __result.arguments.put("notificationMessage", null);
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
  @Nullable
  public String getCallBackUrl() {
    // Returns null both when the key is absent and when it holds null. equals can tell those two
    // cases apart, but this getter cannot.
    return (String) arguments.get("callBackUrl");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getChannelId() {
    return (String) arguments.get("channelId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getVodId() {
    return (String) arguments.get("vodId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getProgramId() {
    return (String) arguments.get("programId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getCatalogId() {
    return (String) arguments.get("catalogId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getNotificationTitle() {
    return (String) arguments.get("notificationTitle");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getNotificationMessage() {
    return (String) arguments.get("notificationMessage");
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
    // Every key is written, with null for any key the map lacks, so fromBundle on the result
    // yields an instance with all eight keys present. Example: new Builder().setVodId("v").build()
    // holds one key, yet its Bundle has eight keys, with vodId "v" and seven nulls.
    if (arguments.containsKey("callBackUrl")) {
      String callBackUrl = (String) arguments.get("callBackUrl");
      __result.putString("callBackUrl", callBackUrl);
    } else {
      __result.putString("callBackUrl", null);
    }
    if (arguments.containsKey("channelId")) {
      String channelId = (String) arguments.get("channelId");
      __result.putString("channelId", channelId);
    } else {
      __result.putString("channelId", null);
    }
    if (arguments.containsKey("vodId")) {
      String vodId = (String) arguments.get("vodId");
      __result.putString("vodId", vodId);
    } else {
      __result.putString("vodId", null);
    }
    if (arguments.containsKey("programId")) {
      String programId = (String) arguments.get("programId");
      __result.putString("programId", programId);
    } else {
      __result.putString("programId", null);
    }
    if (arguments.containsKey("catalogId")) {
      String catalogId = (String) arguments.get("catalogId");
      __result.putString("catalogId", catalogId);
    } else {
      __result.putString("catalogId", null);
    }
    if (arguments.containsKey("notificationTitle")) {
      String notificationTitle = (String) arguments.get("notificationTitle");
      __result.putString("notificationTitle", notificationTitle);
    } else {
      __result.putString("notificationTitle", null);
    }
    if (arguments.containsKey("notificationMessage")) {
      String notificationMessage = (String) arguments.get("notificationMessage");
      __result.putString("notificationMessage", notificationMessage);
    } else {
      __result.putString("notificationMessage", null);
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
    // Writes the same eight keys as toBundle, so fromSavedStateHandle on the result restores the
    // same getter values with every key present.
    if (arguments.containsKey("callBackUrl")) {
      String callBackUrl = (String) arguments.get("callBackUrl");
      __result.set("callBackUrl", callBackUrl);
    } else {
      __result.set("callBackUrl", null);
    }
    if (arguments.containsKey("channelId")) {
      String channelId = (String) arguments.get("channelId");
      __result.set("channelId", channelId);
    } else {
      __result.set("channelId", null);
    }
    if (arguments.containsKey("vodId")) {
      String vodId = (String) arguments.get("vodId");
      __result.set("vodId", vodId);
    } else {
      __result.set("vodId", null);
    }
    if (arguments.containsKey("programId")) {
      String programId = (String) arguments.get("programId");
      __result.set("programId", programId);
    } else {
      __result.set("programId", null);
    }
    if (arguments.containsKey("catalogId")) {
      String catalogId = (String) arguments.get("catalogId");
      __result.set("catalogId", catalogId);
    } else {
      __result.set("catalogId", null);
    }
    if (arguments.containsKey("notificationTitle")) {
      String notificationTitle = (String) arguments.get("notificationTitle");
      __result.set("notificationTitle", notificationTitle);
    } else {
      __result.set("notificationTitle", null);
    }
    if (arguments.containsKey("notificationMessage")) {
      String notificationMessage = (String) arguments.get("notificationMessage");
      __result.set("notificationMessage", notificationMessage);
    } else {
      __result.set("notificationMessage", null);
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
    // A reference to the same object, or an object of a different class, is settled before any key
    // is compared.
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SplashFragmentArgs that = (SplashFragmentArgs) object;
    // Presence is checked before value for each key. Example: new Builder().build() holds no keys,
    // while fromBundle(new Bundle()) holds eight null entries. Every getter returns null on both,
    // yet equals returns false at the callBackUrl presence check.
    if (arguments.containsKey("callBackUrl") != that.arguments.containsKey("callBackUrl")) {
      return false;
    }
    if (getCallBackUrl() != null ? !getCallBackUrl().equals(that.getCallBackUrl()) : that.getCallBackUrl() != null) {
      return false;
    }
    if (arguments.containsKey("channelId") != that.arguments.containsKey("channelId")) {
      return false;
    }
    if (getChannelId() != null ? !getChannelId().equals(that.getChannelId()) : that.getChannelId() != null) {
      return false;
    }
    if (arguments.containsKey("vodId") != that.arguments.containsKey("vodId")) {
      return false;
    }
    if (getVodId() != null ? !getVodId().equals(that.getVodId()) : that.getVodId() != null) {
      return false;
    }
    if (arguments.containsKey("programId") != that.arguments.containsKey("programId")) {
      return false;
    }
    if (getProgramId() != null ? !getProgramId().equals(that.getProgramId()) : that.getProgramId() != null) {
      return false;
    }
    if (arguments.containsKey("catalogId") != that.arguments.containsKey("catalogId")) {
      return false;
    }
    if (getCatalogId() != null ? !getCatalogId().equals(that.getCatalogId()) : that.getCatalogId() != null) {
      return false;
    }
    if (arguments.containsKey("notificationTitle") != that.arguments.containsKey("notificationTitle")) {
      return false;
    }
    if (getNotificationTitle() != null ? !getNotificationTitle().equals(that.getNotificationTitle()) : that.getNotificationTitle() != null) {
      return false;
    }
    if (arguments.containsKey("notificationMessage") != that.arguments.containsKey("notificationMessage")) {
      return false;
    }
    if (getNotificationMessage() != null ? !getNotificationMessage().equals(that.getNotificationMessage()) : that.getNotificationMessage() != null) {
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
  public int hashCode() {
    int result = 1;
    // Hashes only the getter values, so key presence plays no part. Both instances in the equals
    // example hash to 31 to the eighth power, which wraps in int arithmetic to -1807454463.
    result = 31 * result + (getCallBackUrl() != null ? getCallBackUrl().hashCode() : 0);
    result = 31 * result + (getChannelId() != null ? getChannelId().hashCode() : 0);
    result = 31 * result + (getVodId() != null ? getVodId().hashCode() : 0);
    result = 31 * result + (getProgramId() != null ? getProgramId().hashCode() : 0);
    result = 31 * result + (getCatalogId() != null ? getCatalogId().hashCode() : 0);
    result = 31 * result + (getNotificationTitle() != null ? getNotificationTitle().hashCode() : 0);
    result = 31 * result + (getNotificationMessage() != null ? getNotificationMessage().hashCode() : 0);
    result = 31 * result + (getSideMenuItemId() != null ? getSideMenuItemId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints each getter value in field order, and both absent and null arguments show as "null".
    return "SplashFragmentArgs{"
        + "callBackUrl=" + getCallBackUrl()
        + ", channelId=" + getChannelId()
        + ", vodId=" + getVodId()
        + ", programId=" + getProgramId()
        + ", catalogId=" + getCatalogId()
        + ", notificationTitle=" + getNotificationTitle()
        + ", notificationMessage=" + getNotificationMessage()
        + ", sideMenuItemId=" + getSideMenuItemId()
        + "}";
  }

  /**
   * Collects argument values before build. It starts empty or as a copy of an existing instance,
   * and only keys copied from the original or passed to a setter are present.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull SplashFragmentArgs original) {
      // Copies the original's entries including which keys are present, so a Builder made from a
      // fromBundle instance carries all eight keys.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starts with no keys. If no setter is called, build yields an instance whose map is empty but
     * whose getters all return null.
     */
    public Builder() {
    }

    @NonNull
    public SplashFragmentArgs build() {
      // The private constructor copies the map, so this Builder can keep changing and building
      // again without altering earlier results.
      SplashFragmentArgs result = new SplashFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setCallBackUrl(@Nullable String callBackUrl) {
      // Null is accepted and stored as a present key, which equals treats differently from never
      // calling this setter.
      this.arguments.put("callBackUrl", callBackUrl);
      return this;
    }

    @NonNull
    public Builder setChannelId(@Nullable String channelId) {
      this.arguments.put("channelId", channelId);
      return this;
    }

    @NonNull
    public Builder setVodId(@Nullable String vodId) {
      this.arguments.put("vodId", vodId);
      return this;
    }

    @NonNull
    public Builder setProgramId(@Nullable String programId) {
      this.arguments.put("programId", programId);
      return this;
    }

    @NonNull
    public Builder setCatalogId(@Nullable String catalogId) {
      this.arguments.put("catalogId", catalogId);
      return this;
    }

    @NonNull
    public Builder setNotificationTitle(@Nullable String notificationTitle) {
      this.arguments.put("notificationTitle", notificationTitle);
      return this;
    }

    @NonNull
    public Builder setNotificationMessage(@Nullable String notificationMessage) {
      this.arguments.put("notificationMessage", notificationMessage);
      return this;
    }

    @NonNull
    public Builder setSideMenuItemId(@Nullable String sideMenuItemId) {
      // Like the other setters, this returns the same Builder so that calls can be chained before
      // build.
      this.arguments.put("sideMenuItemId", sideMenuItemId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getCallBackUrl() {
      // Returns null for a key not yet set as well as for one set to null, matching the instance
      // getters.
      return (String) arguments.get("callBackUrl");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getChannelId() {
      return (String) arguments.get("channelId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getVodId() {
      return (String) arguments.get("vodId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getProgramId() {
      return (String) arguments.get("programId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getCatalogId() {
      return (String) arguments.get("catalogId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getNotificationTitle() {
      return (String) arguments.get("notificationTitle");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getNotificationMessage() {
      return (String) arguments.get("notificationMessage");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getSideMenuItemId() {
      return (String) arguments.get("sideMenuItemId");
    }
  }
}
