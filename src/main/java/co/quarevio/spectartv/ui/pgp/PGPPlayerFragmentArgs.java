/*
 * Carries the PGP player screen's two optional arguments, a VodRowData object and a listingId
 * string, between a navigation Bundle or SavedStateHandle and typed getters. Each instance keeps
 * them in one private map. The from* factories store null for any missing key, and the to* methods
 * always write both keys back. VodRowData can only go into a Bundle as a Parcelable or
 * Serializable, so the Bundle paths test its class at runtime and throw
 * UnsupportedOperationException when it is neither.
 */
package co.quarevio.spectartv.ui.pgp;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import co.quarevio.spectartv.data.model.VodRowData;

import java.io.Serializable;
import java.util.HashMap;

public class PGPPlayerFragmentArgs implements NavArgs {
  /**
   * Holds a VodRowData under "vodRowData" and a String under "listingId". Either value may be
   * null, and a key may also be absent; equals tells absent and present-with-null apart.
   */
  private final HashMap arguments = new HashMap();

  private PGPPlayerFragmentArgs() {
  }

  private PGPPlayerFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PGPPlayerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PGPPlayerFragmentArgs __result = new PGPPlayerFragmentArgs();
    // Set before reading so that a parcelled VodRowData can be resolved with the class loader that
    // loaded this class.
    bundle.setClassLoader(PGPPlayerFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("vodRowData")) {
      VodRowData vodRowData;
      // Tests the class, not the value, so the answer is the same on every call; if the test fails
      // the argument is rejected even when the stored value is null.
      if (Parcelable.class.isAssignableFrom(VodRowData.class) || Serializable.class.isAssignableFrom(VodRowData.class)) {
        // bundle.get returns the value whether it was stored as a parcelable or a serializable,
        // and the cast throws ClassCastException if another type sits under this key.
        vodRowData = (VodRowData) bundle.get("vodRowData");
      } else {
        throw new UnsupportedOperationException(VodRowData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("vodRowData", vodRowData);
    } else {
      __result.arguments.put("vodRowData", null);
    }
    if (bundle.containsKey("listingId")) {
      String listingId;
      listingId = bundle.getString("listingId");
      __result.arguments.put("listingId", listingId);
    } else {
      __result.arguments.put("listingId", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PGPPlayerFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PGPPlayerFragmentArgs __result = new PGPPlayerFragmentArgs();
    if (savedStateHandle.contains("vodRowData")) {
      VodRowData vodRowData;
      // Unlike fromBundle, this path makes no Parcelable or Serializable check; the value is only
      // cast.
      vodRowData = (VodRowData) savedStateHandle.get("vodRowData");
      __result.arguments.put("vodRowData", vodRowData);
    } else {
      __result.arguments.put("vodRowData", null);
    }
    if (savedStateHandle.contains("listingId")) {
      String listingId;
      listingId = (String) savedStateHandle.get("listingId");
      __result.arguments.put("listingId", listingId);
    } else {
      __result.arguments.put("listingId", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public VodRowData getVodRowData() {
    return (VodRowData) arguments.get("vodRowData");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getListingId() {
    return (String) arguments.get("listingId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("vodRowData")) {
      VodRowData vodRowData = (VodRowData) arguments.get("vodRowData");
      // A null value takes this branch even when VodRowData is only Serializable. Class.cast(null)
      // returns null, so no ClassCastException occurs and the key is written with a null value.
      if (Parcelable.class.isAssignableFrom(VodRowData.class) || vodRowData == null) {
        __result.putParcelable("vodRowData", (Parcelable) Parcelable.class.cast(vodRowData));
      } else if (Serializable.class.isAssignableFrom(VodRowData.class)) {
        __result.putSerializable("vodRowData", (Serializable) Serializable.class.cast(vodRowData));
      } else {
        throw new UnsupportedOperationException(VodRowData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent key is still written as null, so fromBundle on the result reads the key as
      // present with a null value, not as absent.
      __result.putSerializable("vodRowData", null);
    }
    if (arguments.containsKey("listingId")) {
      String listingId = (String) arguments.get("listingId");
      __result.putString("listingId", listingId);
    } else {
      __result.putString("listingId", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("vodRowData")) {
      VodRowData vodRowData = (VodRowData) arguments.get("vodRowData");
      // Same branch choice as toBundle, so a null value is stored as a null Parcelable.
      if (Parcelable.class.isAssignableFrom(VodRowData.class) || vodRowData == null) {
        __result.set("vodRowData", (Parcelable) Parcelable.class.cast(vodRowData));
      } else if (Serializable.class.isAssignableFrom(VodRowData.class)) {
        __result.set("vodRowData", (Serializable) Serializable.class.cast(vodRowData));
      } else {
        throw new UnsupportedOperationException(VodRowData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("vodRowData", null);
    }
    if (arguments.containsKey("listingId")) {
      String listingId = (String) arguments.get("listingId");
      __result.set("listingId", listingId);
    } else {
      __result.set("listingId", null);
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
    PGPPlayerFragmentArgs that = (PGPPlayerFragmentArgs) object;
    // Key presence is compared before values, so absent and present-with-null are unequal even
    // though both getters return null.
    if (arguments.containsKey("vodRowData") != that.arguments.containsKey("vodRowData")) {
      return false;
    }
    if (getVodRowData() != null ? !getVodRowData().equals(that.getVodRowData()) : that.getVodRowData() != null) {
      return false;
    }
    if (arguments.containsKey("listingId") != that.arguments.containsKey("listingId")) {
      return false;
    }
    if (getListingId() != null ? !getListingId().equals(that.getListingId()) : that.getListingId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a null VodRowData with listingId "a" gives 31 * (31 * 1 + 0) + "a".hashCode(),
    // which is 961 + 97 = 1058.
    result = 31 * result + (getVodRowData() != null ? getVodRowData().hashCode() : 0);
    result = 31 * result + (getListingId() != null ? getListingId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PGPPlayerFragmentArgs{"
        + "vodRowData=" + getVodRowData()
        + ", listingId=" + getListingId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies every entry of original, keeping which keys are present.
     */
    public Builder(PGPPlayerFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public PGPPlayerFragmentArgs build() {
      PGPPlayerFragmentArgs result = new PGPPlayerFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setVodRowData(@Nullable VodRowData vodRowData) {
      // Putting null still makes the key present.
      this.arguments.put("vodRowData", vodRowData);
      return this;
    }

    @NonNull
    public Builder setListingId(@Nullable String listingId) {
      this.arguments.put("listingId", listingId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public VodRowData getVodRowData() {
      return (VodRowData) arguments.get("vodRowData");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getListingId() {
      return (String) arguments.get("listingId");
    }
  }
}
