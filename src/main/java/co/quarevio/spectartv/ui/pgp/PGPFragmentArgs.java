/*
 * Carries the two optional string arguments of the PGP screen, categoryId and sideMenuItemId,
 * between a navigation Bundle or SavedStateHandle and typed getters. The values live in one
 * private map per instance. fromBundle and fromSavedStateHandle fill both keys, storing null for
 * any key the source lacks, and toBundle and toSavedStateHandle always write both keys back.
 * Builder keeps its own map, and build copies that map into a new instance, so a builder can be
 * reused without changing instances it already built.
 */
package co.quarevio.spectartv.ui.pgp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PGPFragmentArgs implements NavArgs {
  /**
   * Keyed by the literal argument names. A key can be present with a null value or absent
   * altogether, and equals treats these two cases as different; only the Builder can leave a key
   * absent.
   */
  private final HashMap arguments = new HashMap();

  private PGPFragmentArgs() {
  }

  /**
   * Copies the entries rather than sharing the map, so later Builder setters do not reach this
   * instance.
   */
  private PGPFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PGPFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PGPFragmentArgs __result = new PGPFragmentArgs();
    // Set before any read so that values held in the bundle are unparcelled with the class loader
    // that loaded this class.
    bundle.setClassLoader(PGPFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("categoryId")) {
      String categoryId;
      categoryId = bundle.getString("categoryId");
      __result.arguments.put("categoryId", categoryId);
    } else {
      // A missing key becomes an explicit null, so getCategoryId returns null and toBundle later
      // writes the key with a null value.
      __result.arguments.put("categoryId", null);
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

  @NonNull
  @SuppressWarnings("unchecked")
  public static PGPFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PGPFragmentArgs __result = new PGPFragmentArgs();
    if (savedStateHandle.contains("categoryId")) {
      String categoryId;
      categoryId = savedStateHandle.get("categoryId");
      __result.arguments.put("categoryId", categoryId);
    } else {
      __result.arguments.put("categoryId", null);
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
  public String getCategoryId() {
    return (String) arguments.get("categoryId");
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
    // The else branch runs only for instances from the no-argument Builder with this setter never
    // called; it still writes the key, so the output always carries both keys.
    if (arguments.containsKey("categoryId")) {
      String categoryId = (String) arguments.get("categoryId");
      __result.putString("categoryId", categoryId);
    } else {
      __result.putString("categoryId", null);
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
    if (arguments.containsKey("categoryId")) {
      String categoryId = (String) arguments.get("categoryId");
      __result.set("categoryId", categoryId);
    } else {
      __result.set("categoryId", null);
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
    PGPFragmentArgs that = (PGPFragmentArgs) object;
    // Presence is compared before value, so an absent key and a key mapped to null are unequal
    // even though both getters return null.
    if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
      return false;
    }
    if (getCategoryId() != null ? !getCategoryId().equals(that.getCategoryId()) : that.getCategoryId() != null) {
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
    // Uses only the values, so objects that differ only by key presence share a hash, which equals
    // allows; with both values null the result is 31 * (31 * 1 + 0) + 0 = 961.
    int result = 1;
    result = 31 * result + (getCategoryId() != null ? getCategoryId().hashCode() : 0);
    result = 31 * result + (getSideMenuItemId() != null ? getSideMenuItemId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PGPFragmentArgs{"
        + "categoryId=" + getCategoryId()
        + ", sideMenuItemId=" + getSideMenuItemId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, including which keys are present, so calling build with no
     * setters gives an object equal to original.
     */
    public Builder(PGPFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public PGPFragmentArgs build() {
      PGPFragmentArgs result = new PGPFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setCategoryId(@Nullable String categoryId) {
      // Storing null still marks the key present, unlike never calling this setter.
      this.arguments.put("categoryId", categoryId);
      return this;
    }

    @NonNull
    public Builder setSideMenuItemId(@Nullable String sideMenuItemId) {
      this.arguments.put("sideMenuItemId", sideMenuItemId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getCategoryId() {
      return (String) arguments.get("categoryId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getSideMenuItemId() {
      return (String) arguments.get("sideMenuItemId");
    }
  }
}
