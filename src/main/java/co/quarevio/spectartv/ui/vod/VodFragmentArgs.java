/*
 * Holds the nine navigation arguments of a VOD screen in one untyped HashMap keyed by argument
 * name: five nullable strings and four booleans. Instances come from fromBundle,
 * fromSavedStateHandle or Builder.build, and leave through toBundle or toSavedStateHandle, while
 * the typed getters cast each map value to its declared type. Both static readers fill every key,
 * using null for a missing string and false for a missing boolean, so any instance they return
 * answers every getter. The Builder keeps a map of its own and copies it into a new instance at
 * build time, so later setter calls leave earlier results unchanged.
 */
package co.quarevio.spectartv.ui.vod;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Has no setters of its own; once a reader or build() returns an instance, no code here changes
 * its map again.
 */
public class VodFragmentArgs implements NavArgs {
  /**
   * Values are String, Boolean or null. A key that is absent differs from a key mapped to null,
   * and equals compares that difference.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the two static readers, which then fill the empty map themselves.
   */
  @SuppressWarnings("unchecked")
  private VodFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private VodFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries into this instance's own map, so the Builder's map can keep
    // changing without affecting the result.
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads each argument by its key; a key the bundle lacks becomes null for strings and false for
   * booleans. Example: a bundle holding only vodId "42" and isCompactLayout true gives vodId "42"
   * and isCompactLayout true, with the other strings null and the other booleans false.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static VodFragmentArgs fromBundle(@NonNull Bundle bundle) {
    VodFragmentArgs __result = new VodFragmentArgs();
    // Sets this class's loader on the bundle before any read, so that any parcelled content in it
    // is unpacked with the app's classes.
    bundle.setClassLoader(VodFragmentArgs.class.getClassLoader());
    // Each argument is tested with containsKey so that the else branch still stores the key,
    // leaving all nine keys in the map even when the bundle lacks some.
    if (bundle.containsKey("categoryId")) {
      String categoryId;
      categoryId = bundle.getString("categoryId");
      __result.arguments.put("categoryId", categoryId);
    } else {
      __result.arguments.put("categoryId", null);
    }
    if (bundle.containsKey("vodId")) {
      String vodId;
      vodId = bundle.getString("vodId");
      __result.arguments.put("vodId", vodId);
    } else {
      __result.arguments.put("vodId", null);
    }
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
    // getBoolean would also give false for an absent key, but the explicit else is what puts the
    // key into the map, and equals checks key presence.
    if (bundle.containsKey("isCompactLayout")) {
      boolean isCompactLayout;
      isCompactLayout = bundle.getBoolean("isCompactLayout");
      __result.arguments.put("isCompactLayout", isCompactLayout);
    } else {
      __result.arguments.put("isCompactLayout", false);
    }
    if (bundle.containsKey("checkForDeepLink")) {
      boolean checkForDeepLink;
      checkForDeepLink = bundle.getBoolean("checkForDeepLink");
      __result.arguments.put("checkForDeepLink", checkForDeepLink);
    } else {
      __result.arguments.put("checkForDeepLink", false);
    }
    if (bundle.containsKey("sideMenuItemId")) {
      String sideMenuItemId;
      sideMenuItemId = bundle.getString("sideMenuItemId");
      __result.arguments.put("sideMenuItemId", sideMenuItemId);
    } else {
      __result.arguments.put("sideMenuItemId", null);
    }
    if (bundle.containsKey("forceHideBottomBar")) {
      boolean forceHideBottomBar;
      forceHideBottomBar = bundle.getBoolean("forceHideBottomBar");
      __result.arguments.put("forceHideBottomBar", forceHideBottomBar);
    } else {
      __result.arguments.put("forceHideBottomBar", false);
    }
    if (bundle.containsKey("showTitleToolbar")) {
      boolean showTitleToolbar;
      showTitleToolbar = bundle.getBoolean("showTitleToolbar");
      __result.arguments.put("showTitleToolbar", showTitleToolbar);
    } else {
      __result.arguments.put("showTitleToolbar", false);
    }
    // The returned instance holds all nine keys.
    return __result;
  }

  /**
   * Applies the same defaults as fromBundle but reads from a SavedStateHandle, with no class
   * loader step. The generic get is typed by the local it is assigned to, so a value of another
   * type stored under one of these keys raises a ClassCastException here, and boolean values are
   * unboxed.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static VodFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    VodFragmentArgs __result = new VodFragmentArgs();
    if (savedStateHandle.contains("categoryId")) {
      String categoryId;
      categoryId = savedStateHandle.get("categoryId");
      __result.arguments.put("categoryId", categoryId);
    } else {
      __result.arguments.put("categoryId", null);
    }
    if (savedStateHandle.contains("vodId")) {
      String vodId;
      vodId = savedStateHandle.get("vodId");
      __result.arguments.put("vodId", vodId);
    } else {
      __result.arguments.put("vodId", null);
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
    // The stored Boolean is unboxed into the primitive local and then boxed again when it is put
    // into the map.
    if (savedStateHandle.contains("isCompactLayout")) {
      boolean isCompactLayout;
      isCompactLayout = savedStateHandle.get("isCompactLayout");
      __result.arguments.put("isCompactLayout", isCompactLayout);
    } else {
      __result.arguments.put("isCompactLayout", false);
    }
    if (savedStateHandle.contains("checkForDeepLink")) {
      boolean checkForDeepLink;
      checkForDeepLink = savedStateHandle.get("checkForDeepLink");
      __result.arguments.put("checkForDeepLink", checkForDeepLink);
    } else {
      __result.arguments.put("checkForDeepLink", false);
    }
    if (savedStateHandle.contains("sideMenuItemId")) {
      String sideMenuItemId;
      sideMenuItemId = savedStateHandle.get("sideMenuItemId");
      __result.arguments.put("sideMenuItemId", sideMenuItemId);
    } else {
      __result.arguments.put("sideMenuItemId", null);
    }
    if (savedStateHandle.contains("forceHideBottomBar")) {
      boolean forceHideBottomBar;
      forceHideBottomBar = savedStateHandle.get("forceHideBottomBar");
      __result.arguments.put("forceHideBottomBar", forceHideBottomBar);
    } else {
      __result.arguments.put("forceHideBottomBar", false);
    }
    if (savedStateHandle.contains("showTitleToolbar")) {
      boolean showTitleToolbar;
      showTitleToolbar = savedStateHandle.get("showTitleToolbar");
      __result.arguments.put("showTitleToolbar", showTitleToolbar);
    } else {
      __result.arguments.put("showTitleToolbar", false);
    }
    return __result;
  }

  /**
   * String getters return the stored value, and they return null both for a key mapped to null and
   * for a key that was never set.
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public String getCategoryId() {
    return (String) arguments.get("categoryId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getVodId() {
    return (String) arguments.get("vodId");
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

  /**
   * Boolean getters unbox the stored Boolean, so they need the key present with a non-null value.
   * Both static readers always store one, and a Builder stores one once the matching setter has
   * been called.
   */
  @SuppressWarnings("unchecked")
  public boolean getIsCompactLayout() {
    return (boolean) arguments.get("isCompactLayout");
  }

  @SuppressWarnings("unchecked")
  public boolean getCheckForDeepLink() {
    return (boolean) arguments.get("checkForDeepLink");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getSideMenuItemId() {
    return (String) arguments.get("sideMenuItemId");
  }

  @SuppressWarnings("unchecked")
  public boolean getForceHideBottomBar() {
    return (boolean) arguments.get("forceHideBottomBar");
  }

  @SuppressWarnings("unchecked")
  public boolean getShowTitleToolbar() {
    return (boolean) arguments.get("showTitleToolbar");
  }

  /**
   * Writes all nine keys whether or not the map holds them, using null or false where a key is
   * absent. For an instance that holds every key, passing the result to fromBundle gives an
   * instance equal to this one.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("categoryId")) {
      String categoryId = (String) arguments.get("categoryId");
      __result.putString("categoryId", categoryId);
    } else {
      __result.putString("categoryId", null);
    }
    if (arguments.containsKey("vodId")) {
      String vodId = (String) arguments.get("vodId");
      __result.putString("vodId", vodId);
    } else {
      __result.putString("vodId", null);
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
    if (arguments.containsKey("isCompactLayout")) {
      boolean isCompactLayout = (boolean) arguments.get("isCompactLayout");
      __result.putBoolean("isCompactLayout", isCompactLayout);
    } else {
      __result.putBoolean("isCompactLayout", false);
    }
    if (arguments.containsKey("checkForDeepLink")) {
      boolean checkForDeepLink = (boolean) arguments.get("checkForDeepLink");
      __result.putBoolean("checkForDeepLink", checkForDeepLink);
    } else {
      __result.putBoolean("checkForDeepLink", false);
    }
    if (arguments.containsKey("sideMenuItemId")) {
      String sideMenuItemId = (String) arguments.get("sideMenuItemId");
      __result.putString("sideMenuItemId", sideMenuItemId);
    } else {
      __result.putString("sideMenuItemId", null);
    }
    if (arguments.containsKey("forceHideBottomBar")) {
      boolean forceHideBottomBar = (boolean) arguments.get("forceHideBottomBar");
      __result.putBoolean("forceHideBottomBar", forceHideBottomBar);
    } else {
      __result.putBoolean("forceHideBottomBar", false);
    }
    if (arguments.containsKey("showTitleToolbar")) {
      boolean showTitleToolbar = (boolean) arguments.get("showTitleToolbar");
      __result.putBoolean("showTitleToolbar", showTitleToolbar);
    } else {
      __result.putBoolean("showTitleToolbar", false);
    }
    return __result;
  }

  /**
   * Mirrors toBundle into a new SavedStateHandle and sets every key, using null or false where one
   * is absent. When this instance held all nine keys, fromSavedStateHandle on the result restores
   * an equal instance.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("categoryId")) {
      String categoryId = (String) arguments.get("categoryId");
      __result.set("categoryId", categoryId);
    } else {
      __result.set("categoryId", null);
    }
    if (arguments.containsKey("vodId")) {
      String vodId = (String) arguments.get("vodId");
      __result.set("vodId", vodId);
    } else {
      __result.set("vodId", null);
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
    if (arguments.containsKey("isCompactLayout")) {
      boolean isCompactLayout = (boolean) arguments.get("isCompactLayout");
      __result.set("isCompactLayout", isCompactLayout);
    } else {
      __result.set("isCompactLayout", false);
    }
    if (arguments.containsKey("checkForDeepLink")) {
      boolean checkForDeepLink = (boolean) arguments.get("checkForDeepLink");
      __result.set("checkForDeepLink", checkForDeepLink);
    } else {
      __result.set("checkForDeepLink", false);
    }
    if (arguments.containsKey("sideMenuItemId")) {
      String sideMenuItemId = (String) arguments.get("sideMenuItemId");
      __result.set("sideMenuItemId", sideMenuItemId);
    } else {
      __result.set("sideMenuItemId", null);
    }
    if (arguments.containsKey("forceHideBottomBar")) {
      boolean forceHideBottomBar = (boolean) arguments.get("forceHideBottomBar");
      __result.set("forceHideBottomBar", forceHideBottomBar);
    } else {
      __result.set("forceHideBottomBar", false);
    }
    if (arguments.containsKey("showTitleToolbar")) {
      boolean showTitleToolbar = (boolean) arguments.get("showTitleToolbar");
      __result.set("showTitleToolbar", showTitleToolbar);
    } else {
      __result.set("showTitleToolbar", false);
    }
    return __result;
  }

  /**
   * For each argument it first compares whether both sides hold the key, then compares the values:
   * strings with null-aware equals and booleans with !=. So an instance with a key mapped to null
   * differs from one that lacks the key, even though their getters agree.
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // An exact class match is required, so an instance of a subclass never equals an instance of
    // this class.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    VodFragmentArgs that = (VodFragmentArgs) object;
    if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
      return false;
    }
    // Null-aware comparison: two nulls match, and a null does not match a non-null value.
    if (getCategoryId() != null ? !getCategoryId().equals(that.getCategoryId()) : that.getCategoryId() != null) {
      return false;
    }
    if (arguments.containsKey("vodId") != that.arguments.containsKey("vodId")) {
      return false;
    }
    if (getVodId() != null ? !getVodId().equals(that.getVodId()) : that.getVodId() != null) {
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
    if (arguments.containsKey("isCompactLayout") != that.arguments.containsKey("isCompactLayout")) {
      return false;
    }
    // The key-presence check just above returns first when only one side holds the key, so this
    // unboxing runs only when both sides hold it.
    if (getIsCompactLayout() != that.getIsCompactLayout()) {
      return false;
    }
    if (arguments.containsKey("checkForDeepLink") != that.arguments.containsKey("checkForDeepLink")) {
      return false;
    }
    if (getCheckForDeepLink() != that.getCheckForDeepLink()) {
      return false;
    }
    if (arguments.containsKey("sideMenuItemId") != that.arguments.containsKey("sideMenuItemId")) {
      return false;
    }
    if (getSideMenuItemId() != null ? !getSideMenuItemId().equals(that.getSideMenuItemId()) : that.getSideMenuItemId() != null) {
      return false;
    }
    if (arguments.containsKey("forceHideBottomBar") != that.arguments.containsKey("forceHideBottomBar")) {
      return false;
    }
    if (getForceHideBottomBar() != that.getForceHideBottomBar()) {
      return false;
    }
    if (arguments.containsKey("showTitleToolbar") != that.arguments.containsKey("showTitleToolbar")) {
      return false;
    }
    if (getShowTitleToolbar() != that.getShowTitleToolbar()) {
      return false;
    }
    // Reached only when all nine keys agree in presence and in value.
    return true;
  }

  /**
   * Folds the nine values in declaration order, starting from 1 and using multiplier 31, with a
   * null string or false counting as 0 and true as 1; int overflow wraps. Key presence is not
   * hashed, which stays consistent with equals because equal instances hold equal values. Example:
   * all strings null and all booleans false give 31 to the ninth power wrapped to int, -196513505.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getCategoryId() != null ? getCategoryId().hashCode() : 0);
    result = 31 * result + (getVodId() != null ? getVodId().hashCode() : 0);
    result = 31 * result + (getNotificationTitle() != null ? getNotificationTitle().hashCode() : 0);
    result = 31 * result + (getNotificationMessage() != null ? getNotificationMessage().hashCode() : 0);
    result = 31 * result + (getIsCompactLayout() ? 1 : 0);
    result = 31 * result + (getCheckForDeepLink() ? 1 : 0);
    result = 31 * result + (getSideMenuItemId() != null ? getSideMenuItemId().hashCode() : 0);
    result = 31 * result + (getForceHideBottomBar() ? 1 : 0);
    result = 31 * result + (getShowTitleToolbar() ? 1 : 0);
    return result;
  }

  /**
   * Prints every argument through its getter, so null strings appear as "null".
   */
  @Override
  public String toString() {
    return "VodFragmentArgs{"
        + "categoryId=" + getCategoryId()
        + ", vodId=" + getVodId()
        + ", notificationTitle=" + getNotificationTitle()
        + ", notificationMessage=" + getNotificationMessage()
        + ", isCompactLayout=" + getIsCompactLayout()
        + ", checkForDeepLink=" + getCheckForDeepLink()
        + ", sideMenuItemId=" + getSideMenuItemId()
        + ", forceHideBottomBar=" + getForceHideBottomBar()
        + ", showTitleToolbar=" + getShowTitleToolbar()
        + "}";
  }

  /**
   * Collects arguments in its own map. Each setter call stores its key, and a key that is never
   * set stays absent in the built instance, unlike the static readers, which fill defaults.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts empty, so calling build() at once gives an instance with no keys.
     */
    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull VodFragmentArgs original) {
      // Copies the original's entries, so setters on this builder change only the builder's map
      // and never the original's.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public VodFragmentArgs build() {
      // Each call returns a new instance with a snapshot of the current map, so one builder can
      // produce several instances that differ.
      VodFragmentArgs result = new VodFragmentArgs(arguments);
      return result;
    }

    /**
     * Setters store the value as given, null included, overwrite any earlier value, and return
     * this builder so calls can be chained.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCategoryId(@Nullable String categoryId) {
      this.arguments.put("categoryId", categoryId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setVodId(@Nullable String vodId) {
      this.arguments.put("vodId", vodId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setNotificationTitle(@Nullable String notificationTitle) {
      this.arguments.put("notificationTitle", notificationTitle);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setNotificationMessage(@Nullable String notificationMessage) {
      this.arguments.put("notificationMessage", notificationMessage);
      return this;
    }

    /**
     * The boolean is boxed to Boolean when it is stored.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsCompactLayout(boolean isCompactLayout) {
      this.arguments.put("isCompactLayout", isCompactLayout);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCheckForDeepLink(boolean checkForDeepLink) {
      this.arguments.put("checkForDeepLink", checkForDeepLink);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSideMenuItemId(@Nullable String sideMenuItemId) {
      this.arguments.put("sideMenuItemId", sideMenuItemId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setForceHideBottomBar(boolean forceHideBottomBar) {
      this.arguments.put("forceHideBottomBar", forceHideBottomBar);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setShowTitleToolbar(boolean showTitleToolbar) {
      this.arguments.put("showTitleToolbar", showTitleToolbar);
      return this;
    }

    /**
     * The Builder's getters read the current map, so they show the values set so far. The boolean
     * getters need their setter called first, or a copied original that held the key.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public String getCategoryId() {
      return (String) arguments.get("categoryId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getVodId() {
      return (String) arguments.get("vodId");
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
    public boolean getIsCompactLayout() {
      return (boolean) arguments.get("isCompactLayout");
    }

    @SuppressWarnings("unchecked")
    public boolean getCheckForDeepLink() {
      return (boolean) arguments.get("checkForDeepLink");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getSideMenuItemId() {
      return (String) arguments.get("sideMenuItemId");
    }

    @SuppressWarnings("unchecked")
    public boolean getForceHideBottomBar() {
      return (boolean) arguments.get("forceHideBottomBar");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowTitleToolbar() {
      return (boolean) arguments.get("showTitleToolbar");
    }
  }
}
