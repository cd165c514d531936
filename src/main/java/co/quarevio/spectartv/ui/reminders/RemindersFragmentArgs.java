/*
 * Holds the navigation arguments for the reminders screen in a string-keyed map: a required
 * non-null title and an optional sideMenuItemId. Instances come from fromBundle or
 * fromSavedStateHandle, which check the incoming keys, or from Builder, whose build copies its map
 * into a new instance. toBundle and toSavedStateHandle write the map back out and always include a
 * sideMenuItemId entry, null when absent, so a round trip through fromBundle gives the same getter
 * values. No method of the outer class writes to the map once a factory or constructor has
 * returned it.
 */
package co.quarevio.spectartv.ui.reminders;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RemindersFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; the values are Strings or null, and equals looks at whether a key is
   * present, not only at its value.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty; only the two factory methods call it, and each fills both keys or throws
   * before returning.
   */
  private RemindersFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RemindersFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so a Builder that keeps changing after build does not alter instances it
    // already produced.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RemindersFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RemindersFragmentArgs __result = new RemindersFragmentArgs();
    // Set before any value is read, so values that need unparcelling resolve against this app's
    // class loader.
    bundle.setClassLoader(RemindersFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      // A present key holding null is rejected just like a missing key, so getTitle never returns
      // null for instances built here.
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
      // The optional id is stored as an explicit null when missing, so the key is present on every
      // instance this factory builds, which affects equals.
      __result.arguments.put("sideMenuItemId", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RemindersFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RemindersFragmentArgs __result = new RemindersFragmentArgs();
    if (savedStateHandle.contains("title")) {
      String title;
      // The generic get is cast to String by this assignment, so a non-String stored under "title"
      // fails here with a ClassCastException.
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
    // Written only when the key exists; the factories and Builder(String) always set it, and
    // Builder(original) copies whatever the source held.
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    if (arguments.containsKey("sideMenuItemId")) {
      String sideMenuItemId = (String) arguments.get("sideMenuItemId");
      __result.putString("sideMenuItemId", sideMenuItemId);
    } else {
      // A missing id is written as an explicit null, so the output always carries the key and
      // fromBundle on it sets the key as well.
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
    RemindersFragmentArgs that = (RemindersFragmentArgs) object;
    // Key presence is compared before values: an instance from Builder(title) with no id set lacks
    // the sideMenuItemId key, while one from fromBundle always has it, so the two are unequal
    // although both getters return null.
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
    // Combines both values with the multiply-by-31 scheme and ignores key presence, which still
    // keeps equal instances hashing equally. For title "a" and no id: 31*1+97=128, then
    // 31*128+0=3968.
    int result = 1;
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getSideMenuItemId() != null ? getSideMenuItemId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RemindersFragmentArgs{"
        + "title=" + getTitle()
        + ", sideMenuItemId=" + getSideMenuItemId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(RemindersFragmentArgs original) {
      // Copies the map, so setters on this Builder leave the source instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String title) {
      // The annotation is not enforced at run time, so null is rejected explicitly here, as it is
      // in setTitle.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    }

    @NonNull
    public RemindersFragmentArgs build() {
      RemindersFragmentArgs result = new RemindersFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    public Builder setSideMenuItemId(@Nullable String sideMenuItemId) {
      // Null is accepted and stored, which still adds the key, so build then yields an instance
      // equal to one read from a bundle without the id.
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
