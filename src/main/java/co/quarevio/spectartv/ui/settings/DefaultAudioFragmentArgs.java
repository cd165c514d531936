/*
 * Holds one required String argument, clickedLanguage, for a navigation destination. fromBundle
 * and fromSavedStateHandle read it and throw on a missing or null value. The Builder creates or
 * copies an instance, and toBundle and toSavedStateHandle write the value back under the same key.
 * All state lives in one HashMap keyed by argument name, and the getters, writers, equals and
 * hashCode all read it. The key string must therefore match in every place.
 */
package co.quarevio.spectartv.ui.settings;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DefaultAudioFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; getters cast the entry back to String.
   */
  private final HashMap arguments = new HashMap();

  private DefaultAudioFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DefaultAudioFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DefaultAudioFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DefaultAudioFragmentArgs __result = new DefaultAudioFragmentArgs();
    // Points the bundle at this class's loader before reading, so any parcelled values are
    // unpacked with the app's classes.
    bundle.setClassLoader(DefaultAudioFragmentArgs.class.getClassLoader());
    // A missing key and a key mapped to null both throw IllegalArgumentException because there is
    // no default; an empty Bundle, for example, fails in the else branch.
    if (bundle.containsKey("clickedLanguage")) {
      String clickedLanguage;
      clickedLanguage = bundle.getString("clickedLanguage");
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
  @RequiresApi(
      api = Build.VERSION_CODES.M
  )
  @SuppressWarnings("unchecked")
  public static DefaultAudioFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DefaultAudioFragmentArgs __result = new DefaultAudioFragmentArgs();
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
    // Unchecked cast; each construction path shown stores a non-null value, so this does not
    // return null for built instances.
    return (String) arguments.get("clickedLanguage");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the key only when present, so toBundle followed by fromBundle gives back an equal
    // object.
    if (arguments.containsKey("clickedLanguage")) {
      String clickedLanguage = (String) arguments.get("clickedLanguage");
      __result.putString("clickedLanguage", clickedLanguage);
    }
    return __result;
  }

  @RequiresApi(
      api = Build.VERSION_CODES.M
  )
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("clickedLanguage")) {
      String clickedLanguage = (String) arguments.get("clickedLanguage");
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
    DefaultAudioFragmentArgs that = (DefaultAudioFragmentArgs) object;
    // Compares key presence first, then the values with a null-safe equals; two instances built
    // from the same language string are equal.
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
    // Starts at 1 and folds in the value's hash with factor 31, giving 31 plus the hash when a
    // value is present and 31 when none is, consistent with equals.
    result = 31 * result + (getClickedLanguage() != null ? getClickedLanguage().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DefaultAudioFragmentArgs{"
        + "clickedLanguage=" + getClickedLanguage()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(DefaultAudioFragmentArgs original) {
      // Copies the other instance's entries, so edits through this Builder leave the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String clickedLanguage) {
      // Runtime null check backing @NonNull, since the annotation alone does not stop a null from
      // a Java caller.
      if (clickedLanguage == null) {
        throw new IllegalArgumentException("Argument \"clickedLanguage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clickedLanguage", clickedLanguage);
    }

    @NonNull
    public DefaultAudioFragmentArgs build() {
      DefaultAudioFragmentArgs result = new DefaultAudioFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setClickedLanguage(@NonNull String clickedLanguage) {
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
