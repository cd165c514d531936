/*
 * Holds the arguments the settings screen receives: a required title string and an optional
 * sideMenuItemId string, kept in one raw HashMap keyed by argument name. Instances come from
 * fromBundle or fromSavedStateHandle, which validate and read incoming values, or from the nested
 * Builder. toBundle and toSavedStateHandle write the same two keys back out. Reading fills in
 * sideMenuItemId as null when it is absent, while title must be present and non-null, or an
 * IllegalArgumentException is thrown.
 */
package co.quarevio.spectartv.ui.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SettingsFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. A key that is present with a null value differs from an absent
   * key, and equals relies on that difference.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private SettingsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SettingsFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so later builder changes do not alter this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SettingsFragmentArgs __result = new SettingsFragmentArgs();
    // Sets the class loader before the first read, so the bundle unparcels its contents with the
    // app's loader.
    bundle.setClassLoader(SettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      // A title key mapped to null fails here, instead of surfacing later as a null from the
      // @NonNull getTitle.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("sideMenuItemId")) {
      String sideMenuItemId;
      sideMenuItemId = bundle.getString("sideMenuItemId");
      __result.arguments.put("sideMenuItemId", sideMenuItemId);
    } else {
      // Stores the key with a null value, so after reading, the map always contains
      // sideMenuItemId.
      __result.arguments.put("sideMenuItemId", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SettingsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SettingsFragmentArgs __result = new SettingsFragmentArgs();
    // Mirrors fromBundle's checks and defaults key by key, reading from the SavedStateHandle
    // instead.
    if (savedStateHandle.contains("title")) {
      String title;
      title = savedStateHandle.get("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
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
  @NonNull
  public String getTitle() {
    return (String) arguments.get("title");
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
    // title is written only if the map holds it. Every path that creates an instance stores title
    // first.
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    if (arguments.containsKey("sideMenuItemId")) {
      String sideMenuItemId = (String) arguments.get("sideMenuItemId");
      __result.putString("sideMenuItemId", sideMenuItemId);
    } else {
      // Writes an explicit null when the key is absent, so the bundle always carries
      // sideMenuItemId.
      __result.putString("sideMenuItemId", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.set("title", title);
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SettingsFragmentArgs that = (SettingsFragmentArgs)object;
    // Key presence is compared before each value. For example, Builder("Main").build() has no
    // sideMenuItemId key, while fromBundle on a bundle holding only title "Main" stores that key
    // as null. The two are therefore not equal, although their hashCode values match.
    if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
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
    int __result = 1;
    // With sideMenuItemId null, the result is 31 * (31 + title.hashCode()); overflow simply wraps
    // in int arithmetic.
    __result = 31 * __result + (getTitle() != null ? getTitle().hashCode() : 0);
    __result = 31 * __result + (getSideMenuItemId() != null ? getSideMenuItemId().hashCode() : 0);
    return __result;
  }

  @Override
  public String toString() {
    return "SettingsFragmentArgs{"
        + "title=" + getTitle()
        + ", sideMenuItemId=" + getSideMenuItemId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(SettingsFragmentArgs original) {
      // Copies every entry, including a sideMenuItemId stored as null, so build() gives an equal
      // instance until a setter changes something.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String title) {
      // The runtime check is needed because the annotation alone does not stop a null.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    }

    @NonNull
    public SettingsFragmentArgs build() {
      SettingsFragmentArgs result = new SettingsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSideMenuItemId(@Nullable String sideMenuItemId) {
      // Null is accepted and stored as a present key, which equals treats differently from never
      // calling this setter.
      this.arguments.put("sideMenuItemId", sideMenuItemId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getSideMenuItemId() {
      return (String) arguments.get("sideMenuItemId");
    }
  }
}
