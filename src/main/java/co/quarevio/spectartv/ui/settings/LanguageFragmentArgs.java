/*
 * Holds the "clickedLanguage" string that a language settings destination needs, and moves it
 * between Bundle or SavedStateHandle form and a typed object. Reading goes through fromBundle or
 * fromSavedStateHandle, and writing through toBundle or toSavedStateHandle. The nested Builder
 * builds or copies instances by hand. Every path either stores a non-null string under the key or
 * throws, so the key is always present once an instance exists. Equality, hashing and toString
 * depend on that string alone.
 */
package co.quarevio.spectartv.ui.settings;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LanguageFragmentArgs implements NavArgs {
  /**
   * Maps argument name to value. Being raw, it forces a String cast on each read.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private LanguageFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private LanguageFragmentArgs(HashMap argumentsMap) {
    // putAll copies the Builder's entries, so this instance does not share a map with the Builder
    // that made it.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LanguageFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LanguageFragmentArgs __result = new LanguageFragmentArgs();
    // Runs before any lookup so that values needing this class's loader can be unparceled.
    bundle.setClassLoader(LanguageFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("clickedLanguage")) {
      String clickedLanguage;
      clickedLanguage = bundle.getString("clickedLanguage");
      // Present-but-null and absent are both errors, each with its own message, so callers can
      // tell the two cases apart by the exception text.
      if (clickedLanguage == null) {
        throw new IllegalArgumentException("Argument \"clickedLanguage\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("clickedLanguage", clickedLanguage);
    } else {
      throw new IllegalArgumentException("Required argument \"clickedLanguage\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
  public static LanguageFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    LanguageFragmentArgs __result = new LanguageFragmentArgs();
    // Same checks as fromBundle, read from a SavedStateHandle. A non-String value makes the typed
    // assignment throw ClassCastException.
    if (savedStateHandle.contains("clickedLanguage")) {
      String clickedLanguage;
      clickedLanguage = savedStateHandle.get("clickedLanguage");
      if (clickedLanguage == null) {
        throw new IllegalArgumentException("Argument \"clickedLanguage\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("clickedLanguage", clickedLanguage);
    } else {
      throw new IllegalArgumentException("Required argument \"clickedLanguage\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getClickedLanguage() {
    // Never null for instances made by the shown paths, since each stores a non-null string.
    return (String) arguments.get("clickedLanguage");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Always true for instances from the factories or Builder, so the Bundle always carries the
    // key, and fromBundle accepts it back.
    if (arguments.containsKey("clickedLanguage")) {
      String clickedLanguage = (String) arguments.get("clickedLanguage");
      __result.putString("clickedLanguage", clickedLanguage);
    }
    return __result;
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("clickedLanguage")) {
      String clickedLanguage = (String) arguments.get("clickedLanguage");
      // Writes the same single entry as toBundle, so fromSavedStateHandle can rebuild an equal
      // instance from the result.
      __result.set("clickedLanguage", clickedLanguage);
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
    LanguageFragmentArgs that = (LanguageFragmentArgs) object;
    // A key missing on one side makes the instances unequal even before the values are looked at.
    if (arguments.containsKey("clickedLanguage") != that.arguments.containsKey("clickedLanguage")) {
      return false;
    }
    if (getClickedLanguage() != null ? !getClickedLanguage().equals(that.getClickedLanguage()) : that.getClickedLanguage() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For "fr", 'f' * 31 + 'r' = 102 * 31 + 114 = 3276, so the result is 31 + 3276 = 3307.
    result = 31 * result + (getClickedLanguage() != null ? getClickedLanguage().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LanguageFragmentArgs{"
        + "clickedLanguage=" + getClickedLanguage()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(LanguageFragmentArgs original) {
      // Takes a copy of the original's entries, leaving the original unchanged by later setter
      // calls; a null original throws NullPointerException.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String clickedLanguage) {
      if (clickedLanguage == null) {
        throw new IllegalArgumentException("Argument \"clickedLanguage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clickedLanguage", clickedLanguage);
    }

    @NonNull
    public LanguageFragmentArgs build() {
      // Every call gives a new instance with its own copy of the map, so building twice and then
      // changing the Builder leaves both results untouched.
      LanguageFragmentArgs result = new LanguageFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setClickedLanguage(@NonNull String clickedLanguage) {
      // Keeps the Builder from ever storing null, which the getters rely on.
      if (clickedLanguage == null) {
        throw new IllegalArgumentException("Argument \"clickedLanguage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clickedLanguage", clickedLanguage);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getClickedLanguage() {
      return (String) arguments.get("clickedLanguage");
    }
  }
}
