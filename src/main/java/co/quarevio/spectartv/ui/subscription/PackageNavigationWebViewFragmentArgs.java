/*
 * Moves the two string arguments of the package web page screen between a navigation Bundle or
 * SavedStateHandle and typed getters. fromBundle and fromSavedStateHandle read both keys and throw
 * IllegalArgumentException when either key is absent or holds null, so an instance built by them
 * always holds both. The Builder enforces the same rule in its constructors and setters. toBundle
 * and toSavedStateHandle write back only the keys the map holds. equals and hashCode use key
 * presence and values, so two instances with the same title and url are equal.
 */
package co.quarevio.spectartv.ui.subscription;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the package web page screen, kept in a map keyed by argument name. Both "title" and
 * "url" are required and non-null.
 */
public class PackageNavigationWebViewFragmentArgs implements NavArgs {
  /**
   * The map is raw, and the getters cast its values to String, so only strings may be stored under
   * "title" and "url".
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the static factories, which fill the map after construction.
   */
  private PackageNavigationWebViewFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PackageNavigationWebViewFragmentArgs(HashMap argumentsMap) {
    // Copies the given map's entries, so later setter calls on the Builder that supplied them do
    // not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PackageNavigationWebViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PackageNavigationWebViewFragmentArgs __result = new PackageNavigationWebViewFragmentArgs();
    // Sets this class's loader on the bundle before any value is read from it.
    bundle.setClassLoader(PackageNavigationWebViewFragmentArgs.class.getClassLoader());
    // A missing key and a key holding null are separate failures, each with its own message. For
    // example, a bundle holding only "url" fails here before url is ever read.
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("url")) {
      String url;
      url = bundle.getString("url");
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    } else {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PackageNavigationWebViewFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PackageNavigationWebViewFragmentArgs __result = new PackageNavigationWebViewFragmentArgs();
    if (savedStateHandle.contains("title")) {
      String title;
      // get is generic, so the value is cast to String on assignment, and a non-string value would
      // throw ClassCastException.
      title = savedStateHandle.get("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("url")) {
      String url;
      url = savedStateHandle.get("url");
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    } else {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTitle() {
    // Null only when the key is absent, which neither the factories nor the Builder allow.
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUrl() {
    return (String) arguments.get("url");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Keys are written only when present. Instances from the factories or the Builder hold both,
    // so both keys are written.
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    if (arguments.containsKey("url")) {
      String url = (String) arguments.get("url");
      __result.putString("url", url);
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
    if (arguments.containsKey("url")) {
      String url = (String) arguments.get("url");
      __result.set("url", url);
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
    PackageNavigationWebViewFragmentArgs that = (PackageNavigationWebViewFragmentArgs) object;
    // Compares key presence before values, so an instance lacking a key differs from one holding
    // it, even where both getters would return null.
    if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
      return false;
    }
    if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses the 31-multiplier combination, with 0 for a missing value. This matches equals, which
    // treats two missing values as equal.
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PackageNavigationWebViewFragmentArgs{"
        + "title=" + getTitle()
        + ", url=" + getUrl()
        + "}";
  }

  /**
   * Builds arguments for navigating to the screen. Start from both values or from an existing
   * instance, change either value, then call build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PackageNavigationWebViewFragmentArgs original) {
      // Copies the original's map, so setters on this Builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String title, @NonNull String url) {
      // The runtime checks back up the NonNull annotations, which Java callers can ignore. A null
      // throws IllegalArgumentException, and no Builder is produced.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    @NonNull
    public PackageNavigationWebViewFragmentArgs build() {
      // Each build copies the current map, so instances already built keep their values when
      // setters are called later.
      PackageNavigationWebViewFragmentArgs result = new PackageNavigationWebViewFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTitle(@NonNull String title) {
      // Same null rule as the constructor: the stored title is never null.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      // Returns the value from the latest constructor or setter call on this Builder.
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }
  }
}
