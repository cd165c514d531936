/*
 * Carries one required string argument, "clickedLanguage", for a navigation destination, and
 * converts it to and from a Bundle or a SavedStateHandle. Instances come from fromBundle or
 * fromSavedStateHandle, or are assembled through the nested Builder. All of them keep the value in
 * one private map under that key. Every shown way of making an instance either stores a non-null
 * string under the key or throws IllegalArgumentException, so the getter and both writers always
 * find it. Equality and hashing depend on that value alone.
 */
package co.quarevio.spectartv.ui.settings;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DefaultCaptionFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. It is a raw map, so each read casts the value back to String.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private DefaultCaptionFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DefaultCaptionFragmentArgs(HashMap argumentsMap) {
    // Copies the entries instead of keeping the caller's map, so a Builder that goes on changing
    // its own map after build() does not alter this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DefaultCaptionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DefaultCaptionFragmentArgs __result = new DefaultCaptionFragmentArgs();
    // The class loader is set before any value is read, so values that need this class's loader to
    // unparcel can be restored; the order keeps it ahead of every get.
    bundle.setClassLoader(DefaultCaptionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("clickedLanguage")) {
      String clickedLanguage;
      clickedLanguage = bundle.getString("clickedLanguage");
      // A key that is present but holds null is rejected just as a missing key is, so a Bundle
      // filled with putString("clickedLanguage", null) throws here.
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
  public static DefaultCaptionFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DefaultCaptionFragmentArgs __result = new DefaultCaptionFragmentArgs();
    // Mirrors fromBundle with the same two failures, without the class loader step. A stored value
    // that is not a String fails the assignment with ClassCastException rather than
    // IllegalArgumentException.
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
    // Non-null in practice, because every construction path stores a non-null string under this
    // key.
    return (String) arguments.get("clickedLanguage");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // This check passes for every instance the shown factories and Builder produce, so
    // fromBundle(toBundle()) gives back an equal instance.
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
    DefaultCaptionFragmentArgs that = (DefaultCaptionFragmentArgs) object;
    // Presence is compared before value, so an instance lacking the key never equals one that
    // holds it; after that the strings are compared with equals, and two nulls count as equal.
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
    // Starts at 1 and folds in the string's hash, so "en" gives 31 * 1 + 3241 = 3272. Equal
    // instances hash alike because equals compares the same value.
    result = 31 * result + (getClickedLanguage() != null ? getClickedLanguage().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DefaultCaptionFragmentArgs{"
        + "clickedLanguage=" + getClickedLanguage()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(DefaultCaptionFragmentArgs original) {
      // Copies the original's map, so edits made through this Builder never reach the original; a
      // null original throws NullPointerException at the field access.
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
    public DefaultCaptionFragmentArgs build() {
      // The constructor copies this map, so each result of build() is independent, and the Builder
      // can be changed and reused for further instances.
      DefaultCaptionFragmentArgs result = new DefaultCaptionFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setClickedLanguage(@NonNull String clickedLanguage) {
      // Applies the same null rule as the constructor, so the Builder never holds null and build()
      // always yields a valid instance.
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
