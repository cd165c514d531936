/*
 * Wraps the one required string argument "clickedRating" and converts it between Bundle,
 * SavedStateHandle and typed form. fromBundle and fromSavedStateHandle validate and read the
 * value, toBundle and toSavedStateHandle write it back, and the nested Builder makes or copies
 * instances. Every path either stores a non-null string under the key or throws
 * IllegalArgumentException. Equality, hashing and the text form use that string alone.
 */
package co.quarevio.spectartv.ui.settings;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RatingFragmentArgs implements NavArgs {
  /**
   * Stores the argument by name in a raw map, so the getters cast the value back to String.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private RatingFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RatingFragmentArgs(HashMap argumentsMap) {
    // A copy, not a shared reference, so later Builder changes do not leak into this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RatingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RatingFragmentArgs __result = new RatingFragmentArgs();
    // Set before the lookup so that any value needing this class's loader can be unparceled.
    bundle.setClassLoader(RatingFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("clickedRating")) {
      String clickedRating;
      clickedRating = bundle.getString("clickedRating");
      // A present key holding null fails just as a missing key does, so every instance returned
      // here has a real string.
      if (clickedRating == null) {
        throw new IllegalArgumentException("Argument \"clickedRating\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("clickedRating", clickedRating);
    } else {
      throw new IllegalArgumentException("Required argument \"clickedRating\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
  public static RatingFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RatingFragmentArgs __result = new RatingFragmentArgs();
    // Same validation against a SavedStateHandle. A value of another type fails the String
    // assignment with ClassCastException.
    if (savedStateHandle.contains("clickedRating")) {
      String clickedRating;
      clickedRating = savedStateHandle.get("clickedRating");
      if (clickedRating == null) {
        throw new IllegalArgumentException("Argument \"clickedRating\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("clickedRating", clickedRating);
    } else {
      throw new IllegalArgumentException("Required argument \"clickedRating\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getClickedRating() {
    // Non-null in practice, because every construction path stores a non-null string.
    return (String) arguments.get("clickedRating");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Holds for every instance from the shown paths, so the Bundle always gets the key and
    // fromBundle accepts it.
    if (arguments.containsKey("clickedRating")) {
      String clickedRating = (String) arguments.get("clickedRating");
      __result.putString("clickedRating", clickedRating);
    }
    return __result;
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("clickedRating")) {
      String clickedRating = (String) arguments.get("clickedRating");
      // One entry under the same key, so fromSavedStateHandle can read the result back into an
      // equal instance.
      __result.set("clickedRating", clickedRating);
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
    RatingFragmentArgs that = (RatingFragmentArgs) object;
    // Unequal when only one side has the key; otherwise the strings decide, with two nulls
    // counting as equal.
    if (arguments.containsKey("clickedRating") != that.arguments.containsKey("clickedRating")) {
      return false;
    }
    if (getClickedRating() != null ? !getClickedRating().equals(that.getClickedRating()) : that.getClickedRating() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For "4", whose hash is 52, the result is 31 * 1 + 52 = 83.
    result = 31 * result + (getClickedRating() != null ? getClickedRating().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RatingFragmentArgs{"
        + "clickedRating=" + getClickedRating()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(RatingFragmentArgs original) {
      // Copies the entries, so changes made through the Builder leave the original alone; a null
      // original throws NullPointerException here.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String clickedRating) {
      if (clickedRating == null) {
        throw new IllegalArgumentException("Argument \"clickedRating\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clickedRating", clickedRating);
    }

    @NonNull
    public RatingFragmentArgs build() {
      // Each call produces an independent instance, because the constructor copies this map.
      RatingFragmentArgs result = new RatingFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setClickedRating(@NonNull String clickedRating) {
      // Rejects null so that build() can only produce instances whose getter returns a string.
      if (clickedRating == null) {
        throw new IllegalArgumentException("Argument \"clickedRating\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clickedRating", clickedRating);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getClickedRating() {
      return (String) arguments.get("clickedRating");
    }
  }
}
