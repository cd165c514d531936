/*
 * Holds the program details screen's navigation arguments in one key-to-value map and converts
 * them to and from a Bundle and a SavedStateHandle. fromBundle and fromSavedStateHandle require
 * the epgProgramme key and throw IllegalArgumentException when it is absent. When slug, listingId
 * or epgId are missing, they are filled with null, and a missing withResumeClick becomes false.
 * toBundle and toSavedStateHandle write the same five keys back. The nested Builder copies or
 * seeds the same kind of map and passes it to the private map constructor through build.
 */
package co.quarevio.spectartv.ui.program_details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import co.quarevio.spectartv.data.model.EpgProgramme;

import java.io.Serializable;
import java.util.HashMap;

public class ProgramDetailsFragmentArgs implements NavArgs {
  /**
   * Keys are the five argument names shared by every reader and writer below, and values are
   * EpgProgramme, String or Boolean. equals treats a key mapped to null as different from a
   * missing key.
   */
  private final HashMap arguments = new HashMap();

  private ProgramDetailsFragmentArgs() {
  }

  /**
   * Copies the entries into this instance's own map, so later Builder setter calls do not change
   * an instance that was already built.
   */
  private ProgramDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ProgramDetailsFragmentArgs fromBundle(Bundle bundle) {
    ProgramDetailsFragmentArgs __result = new ProgramDetailsFragmentArgs();
    // Gives the bundle this class's loader so it can unmarshal the EpgProgramme value stored under
    // epgProgramme.
    bundle.setClassLoader(ProgramDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("epgProgramme")) {
      // The check depends only on the EpgProgramme class, not on the stored value. If the class
      // implements neither interface, reading fails with UnsupportedOperationException even though
      // the key is present.
      if (Parcelable.class.isAssignableFrom(EpgProgramme.class) || Serializable.class.isAssignableFrom(EpgProgramme.class)) {
        // bundle.get returns whatever object was stored, so a value of another type fails here
        // with ClassCastException. A stored null passes through and becomes the argument.
        EpgProgramme epgProgramme = (EpgProgramme) bundle.get("epgProgramme");
        __result.arguments.put("epgProgramme", epgProgramme);
      } else {
        throw new UnsupportedOperationException(EpgProgramme.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"epgProgramme\" is missing and does not have an android:defaultValue");
    }
    // For each optional string key, a missing key is stored as null rather than left out, so the
    // map always ends up holding all five keys.
    if (bundle.containsKey("slug")) {
      String slug;
      slug = bundle.getString("slug");
      __result.arguments.put("slug", slug);
    } else {
      __result.arguments.put("slug", null);
    }
    if (bundle.containsKey("listingId")) {
      String listingId;
      listingId = bundle.getString("listingId");
      __result.arguments.put("listingId", listingId);
    } else {
      __result.arguments.put("listingId", null);
    }
    if (bundle.containsKey("epgId")) {
      String epgId;
      epgId = bundle.getString("epgId");
      __result.arguments.put("epgId", epgId);
    } else {
      __result.arguments.put("epgId", null);
    }
    // getBoolean also yields false for a value of the wrong type, which matches the false default
    // used when the key is missing.
    if (bundle.containsKey("withResumeClick")) {
      boolean withResumeClick;
      withResumeClick = bundle.getBoolean("withResumeClick");
      __result.arguments.put("withResumeClick", withResumeClick);
    } else {
      __result.arguments.put("withResumeClick", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static ProgramDetailsFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    ProgramDetailsFragmentArgs __result = new ProgramDetailsFragmentArgs();
    // No Parcelable or Serializable check is made and no class loader is set here; values are read
    // straight from the handle and cast.
    if (savedStateHandle.contains("epgProgramme")) {
      EpgProgramme epgProgramme;
      epgProgramme = (EpgProgramme) savedStateHandle.get("epgProgramme");
      __result.arguments.put("epgProgramme", epgProgramme);
    } else {
      throw new IllegalArgumentException("Required argument \"epgProgramme\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("slug")) {
      String slug;
      slug = (String) savedStateHandle.get("slug");
      __result.arguments.put("slug", slug);
    } else {
      __result.arguments.put("slug", null);
    }
    if (savedStateHandle.contains("listingId")) {
      String listingId;
      listingId = (String) savedStateHandle.get("listingId");
      __result.arguments.put("listingId", listingId);
    } else {
      __result.arguments.put("listingId", null);
    }
    if (savedStateHandle.contains("epgId")) {
      String epgId;
      epgId = (String) savedStateHandle.get("epgId");
      __result.arguments.put("epgId", epgId);
    } else {
      __result.arguments.put("epgId", null);
    }
    if (savedStateHandle.contains("withResumeClick")) {
      boolean withResumeClick;
      // The value is cast to Boolean and then unboxed, so a key stored with a null value throws
      // NullPointerException here.
      withResumeClick = (Boolean) savedStateHandle.get("withResumeClick");
      __result.arguments.put("withResumeClick", withResumeClick);
    } else {
      __result.arguments.put("withResumeClick", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public EpgProgramme getEpgProgramme() {
    // Returns null both when the key is missing and when it holds null; callers cannot tell these
    // two cases apart.
    return (EpgProgramme) arguments.get("epgProgramme");
  }

  @SuppressWarnings("unchecked")
  public String getSlug() {
    return (String) arguments.get("slug");
  }

  @SuppressWarnings("unchecked")
  public String getListingId() {
    return (String) arguments.get("listingId");
  }

  @SuppressWarnings("unchecked")
  public String getEpgId() {
    return (String) arguments.get("epgId");
  }

  @SuppressWarnings("unchecked")
  public boolean getWithResumeClick() {
    // Unboxes the stored Boolean. Instances from fromBundle and fromSavedStateHandle always hold
    // this key, so for them the cast succeeds.
    return (boolean) arguments.get("withResumeClick");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only epgProgramme is skipped when absent. The optional keys below are always written, and
    // missing ones are written as null or false.
    if (arguments.containsKey("epgProgramme")) {
      EpgProgramme epgProgramme = (EpgProgramme) arguments.get("epgProgramme");
      // A null value takes the Parcelable branch, so putParcelable stores null under the key. A
      // class implementing both interfaces is written as Parcelable.
      if (Parcelable.class.isAssignableFrom(EpgProgramme.class) || epgProgramme == null) {
        __result.putParcelable("epgProgramme", (Parcelable) Parcelable.class.cast(epgProgramme));
      } else if (Serializable.class.isAssignableFrom(EpgProgramme.class)) {
        __result.putSerializable("epgProgramme", (Serializable) Serializable.class.cast(epgProgramme));
      } else {
        throw new UnsupportedOperationException(EpgProgramme.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("slug")) {
      String slug = (String) arguments.get("slug");
      __result.putString("slug", slug);
    } else {
      __result.putString("slug", null);
    }
    if (arguments.containsKey("listingId")) {
      String listingId = (String) arguments.get("listingId");
      __result.putString("listingId", listingId);
    } else {
      __result.putString("listingId", null);
    }
    if (arguments.containsKey("epgId")) {
      String epgId = (String) arguments.get("epgId");
      __result.putString("epgId", epgId);
    } else {
      __result.putString("epgId", null);
    }
    if (arguments.containsKey("withResumeClick")) {
      boolean withResumeClick = (boolean) arguments.get("withResumeClick");
      __result.putBoolean("withResumeClick", withResumeClick);
    } else {
      __result.putBoolean("withResumeClick", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    // Follows toBundle key for key and branch for branch. When epgProgramme is present, reading
    // the handle back through fromSavedStateHandle yields the same five values.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("epgProgramme")) {
      EpgProgramme epgProgramme = (EpgProgramme) arguments.get("epgProgramme");
      if (Parcelable.class.isAssignableFrom(EpgProgramme.class) || epgProgramme == null) {
        __result.set("epgProgramme", (Parcelable) Parcelable.class.cast(epgProgramme));
      } else if (Serializable.class.isAssignableFrom(EpgProgramme.class)) {
        __result.set("epgProgramme", (Serializable) Serializable.class.cast(epgProgramme));
      } else {
        throw new UnsupportedOperationException(EpgProgramme.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("slug")) {
      String slug = (String) arguments.get("slug");
      __result.set("slug", slug);
    } else {
      __result.set("slug", null);
    }
    if (arguments.containsKey("listingId")) {
      String listingId = (String) arguments.get("listingId");
      __result.set("listingId", listingId);
    } else {
      __result.set("listingId", null);
    }
    if (arguments.containsKey("epgId")) {
      String epgId = (String) arguments.get("epgId");
      __result.set("epgId", epgId);
    } else {
      __result.set("epgId", null);
    }
    if (arguments.containsKey("withResumeClick")) {
      boolean withResumeClick = (boolean) arguments.get("withResumeClick");
      __result.set("withResumeClick", withResumeClick);
    } else {
      __result.set("withResumeClick", false);
    }
    return __result;
  }

  /**
   * Checks key presence and then the value for each of the five arguments in turn. So a key mapped
   * to null is unequal to the same key left out, even though both getters return null.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ProgramDetailsFragmentArgs that = (ProgramDetailsFragmentArgs) object;
    if (arguments.containsKey("epgProgramme") != that.arguments.containsKey("epgProgramme")) {
      return false;
    }
    // Null-safe comparison: two nulls match, and a null against a value does not. Non-null
    // programmes are compared with EpgProgramme's own equals.
    if (getEpgProgramme() != null ? !getEpgProgramme().equals(that.getEpgProgramme()) : that.getEpgProgramme() != null) {
      return false;
    }
    if (arguments.containsKey("slug") != that.arguments.containsKey("slug")) {
      return false;
    }
    if (getSlug() != null ? !getSlug().equals(that.getSlug()) : that.getSlug() != null) {
      return false;
    }
    if (arguments.containsKey("listingId") != that.arguments.containsKey("listingId")) {
      return false;
    }
    if (getListingId() != null ? !getListingId().equals(that.getListingId()) : that.getListingId() != null) {
      return false;
    }
    if (arguments.containsKey("epgId") != that.arguments.containsKey("epgId")) {
      return false;
    }
    if (getEpgId() != null ? !getEpgId().equals(that.getEpgId()) : that.getEpgId() != null) {
      return false;
    }
    if (arguments.containsKey("withResumeClick") != that.arguments.containsKey("withResumeClick")) {
      return false;
    }
    if (getWithResumeClick() != that.getWithResumeClick()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the five values together with the multiplier 31, counting a null as 0, in the same
    // order as equals. Key presence is not hashed, but null hashes to 0, so equal instances still
    // hash equal. Example: with all four object values null and withResumeClick true, the result
    // goes 31, 961, 29791, 923521, then 31*923521+1 = 28629152.
    int result = 1;
    result = 31 * result + (getEpgProgramme() != null ? getEpgProgramme().hashCode() : 0);
    result = 31 * result + (getSlug() != null ? getSlug().hashCode() : 0);
    result = 31 * result + (getListingId() != null ? getListingId().hashCode() : 0);
    result = 31 * result + (getEpgId() != null ? getEpgId().hashCode() : 0);
    result = 31 * result + (getWithResumeClick() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Builds the text through the getters, so null values appear as the word null.
    return "ProgramDetailsFragmentArgs{"
        + "epgProgramme=" + getEpgProgramme()
        + ", slug=" + getSlug()
        + ", listingId=" + getListingId()
        + ", epgId=" + getEpgId()
        + ", withResumeClick=" + getWithResumeClick()
        + "}";
  }

  /**
   * Edits a separate map and turns it into arguments with build. Each build copies the map, so one
   * builder can produce several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ProgramDetailsFragmentArgs original) {
      // Starts from every key of the original, including those mapped to null or false. build
      // therefore returns arguments equal to the original until a setter changes one.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(EpgProgramme epgProgramme) {
      // Only epgProgramme is set; the other keys stay absent until their setters run. toBundle and
      // toSavedStateHandle write null or false for absent keys.
      this.arguments.put("epgProgramme", epgProgramme);
    }

    public ProgramDetailsFragmentArgs build() {
      ProgramDetailsFragmentArgs result = new ProgramDetailsFragmentArgs(arguments);
      return result;
    }

    /**
     * Each setter replaces the value under its key and returns this builder so calls can be
     * chained. Passing null stores the key with a null value, which is not the same as leaving it
     * absent.
     */
    @SuppressWarnings("unchecked")
    public Builder setEpgProgramme(EpgProgramme epgProgramme) {
      this.arguments.put("epgProgramme", epgProgramme);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setSlug(String slug) {
      this.arguments.put("slug", slug);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setListingId(String listingId) {
      this.arguments.put("listingId", listingId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setEpgId(String epgId) {
      this.arguments.put("epgId", epgId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setWithResumeClick(boolean withResumeClick) {
      this.arguments.put("withResumeClick", withResumeClick);
      return this;
    }

    /**
     * The builder getters read the same map as build, so they show what the next build would
     * contain.
     */
    @SuppressWarnings("unchecked")
    public EpgProgramme getEpgProgramme() {
      return (EpgProgramme) arguments.get("epgProgramme");
    }

    @SuppressWarnings("unchecked")
    public String getSlug() {
      return (String) arguments.get("slug");
    }

    @SuppressWarnings("unchecked")
    public String getListingId() {
      return (String) arguments.get("listingId");
    }

    @SuppressWarnings("unchecked")
    public String getEpgId() {
      return (String) arguments.get("epgId");
    }

    /**
     * Unboxes the stored Boolean, so it succeeds only after setWithResumeClick has run or when the
     * builder was copied from arguments holding this key.
     */
    @SuppressWarnings("unchecked")
    public boolean getWithResumeClick() {
      return (boolean) arguments.get("withResumeClick");
    }
  }
}
