/*
 * Holds the five optional string arguments of the channel list screen (channelId, programId,
 * epgProgramOffset, listingId, sideMenuItemId) in one map. It moves them between that map, an
 * Android Bundle and a SavedStateHandle. fromBundle and fromSavedStateHandle read each key into a
 * fresh instance and write null for any key that is missing, while toBundle and toSavedStateHandle
 * write all five keys back out. Builder collects values in its own map, and build copies them into
 * a new instance, so an instance is never changed after it is returned. equals looks at whether
 * each key is present as well as at its value, whereas hashCode looks only at values.
 */
package co.quarevio.spectartv.ui.live;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Implements NavArgs so navigation code can treat it as a screen's argument set; the only ways to
 * get one are the two static readers and Builder.build, since both constructors are private.
 */
public class ChannelListFragmentArgs implements NavArgs {
  /**
   * Raw map from argument key to a String or null; equals treats a key that is present with a null
   * value differently from an absent key, though every getter returns null for both.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map, which the static readers then fill with every key.
   */
  private ChannelListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ChannelListFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the given map, so the Builder that passed it can keep changing its own map without
    // affecting this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChannelListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChannelListFragmentArgs __result = new ChannelListFragmentArgs();
    // Sets the class loader before any read, so the bundle unpacks its contents with the loader
    // that loaded this class.
    bundle.setClassLoader(ChannelListFragmentArgs.class.getClassLoader());
    // Every key is handled the same way: a present key is read with getString, and a missing key
    // is stored as null, so the result always holds all five keys. For example, an empty Bundle
    // gives an instance whose map has five entries and whose five getters all return null.
    if (bundle.containsKey("channelId")) {
      String channelId;
      channelId = bundle.getString("channelId");
      __result.arguments.put("channelId", channelId);
    } else {
      __result.arguments.put("channelId", null);
    }
    if (bundle.containsKey("programId")) {
      String programId;
      programId = bundle.getString("programId");
      __result.arguments.put("programId", programId);
    } else {
      __result.arguments.put("programId", null);
    }
    if (bundle.containsKey("epgProgramOffset")) {
      String epgProgramOffset;
      epgProgramOffset = bundle.getString("epgProgramOffset");
      __result.arguments.put("epgProgramOffset", epgProgramOffset);
    } else {
      __result.arguments.put("epgProgramOffset", null);
    }
    if (bundle.containsKey("listingId")) {
      String listingId;
      listingId = bundle.getString("listingId");
      __result.arguments.put("listingId", listingId);
    } else {
      __result.arguments.put("listingId", null);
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
  public static ChannelListFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ChannelListFragmentArgs __result = new ChannelListFragmentArgs();
    // Same pattern as fromBundle. The generic get result is assigned to a String variable, which
    // casts it, so a stored value of another type throws ClassCastException at that assignment.
    if (savedStateHandle.contains("channelId")) {
      String channelId;
      channelId = savedStateHandle.get("channelId");
      __result.arguments.put("channelId", channelId);
    } else {
      __result.arguments.put("channelId", null);
    }
    if (savedStateHandle.contains("programId")) {
      String programId;
      programId = savedStateHandle.get("programId");
      __result.arguments.put("programId", programId);
    } else {
      __result.arguments.put("programId", null);
    }
    if (savedStateHandle.contains("epgProgramOffset")) {
      String epgProgramOffset;
      epgProgramOffset = savedStateHandle.get("epgProgramOffset");
      __result.arguments.put("epgProgramOffset", epgProgramOffset);
    } else {
      __result.arguments.put("epgProgramOffset", null);
    }
    if (savedStateHandle.contains("listingId")) {
      String listingId;
      listingId = savedStateHandle.get("listingId");
      __result.arguments.put("listingId", listingId);
    } else {
      __result.arguments.put("listingId", null);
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

  @SuppressWarnings({"unchecked","GrazieInspection"})
  @Nullable
  public String getChannelId() {
    // Returns null both when the key holds null and when it is absent; the cast relies on only
    // Strings being stored in the map.
    return (String) arguments.get("channelId");
  }

  @SuppressWarnings({"unchecked","GrazieInspection"})
  @Nullable
  public String getProgramId() {
    return (String) arguments.get("programId");
  }

  @SuppressWarnings({"unchecked","GrazieInspection"})
  @Nullable
  public String getEpgProgramOffset() {
    return (String) arguments.get("epgProgramOffset");
  }

  @SuppressWarnings({"unchecked","GrazieInspection"})
  @Nullable
  public String getListingId() {
    return (String) arguments.get("listingId");
  }

  @SuppressWarnings({"unchecked","GrazieInspection"})
  @Nullable
  public String getSideMenuItemId() {
    return (String) arguments.get("sideMenuItemId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Always writes all five keys and puts null for any key absent from the map, so fromBundle on
    // the result yields a map with every key present.
    Bundle __result = new Bundle();
    if (arguments.containsKey("channelId")) {
      String channelId = (String) arguments.get("channelId");
      __result.putString("channelId", channelId);
    } else {
      __result.putString("channelId", null);
    }
    if (arguments.containsKey("programId")) {
      String programId = (String) arguments.get("programId");
      __result.putString("programId", programId);
    } else {
      __result.putString("programId", null);
    }
    if (arguments.containsKey("epgProgramOffset")) {
      String epgProgramOffset = (String) arguments.get("epgProgramOffset");
      __result.putString("epgProgramOffset", epgProgramOffset);
    } else {
      __result.putString("epgProgramOffset", null);
    }
    if (arguments.containsKey("listingId")) {
      String listingId = (String) arguments.get("listingId");
      __result.putString("listingId", listingId);
    } else {
      __result.putString("listingId", null);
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
    // Mirrors toBundle: it writes all five keys, with null for absent ones.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("channelId")) {
      String channelId = (String) arguments.get("channelId");
      __result.set("channelId", channelId);
    } else {
      __result.set("channelId", null);
    }
    if (arguments.containsKey("programId")) {
      String programId = (String) arguments.get("programId");
      __result.set("programId", programId);
    } else {
      __result.set("programId", null);
    }
    if (arguments.containsKey("epgProgramOffset")) {
      String epgProgramOffset = (String) arguments.get("epgProgramOffset");
      __result.set("epgProgramOffset", epgProgramOffset);
    } else {
      __result.set("epgProgramOffset", null);
    }
    if (arguments.containsKey("listingId")) {
      String listingId = (String) arguments.get("listingId");
      __result.set("listingId", listingId);
    } else {
      __result.set("listingId", null);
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
  @SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
  public boolean equals(@Nullable Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ChannelListFragmentArgs that = (ChannelListFragmentArgs) object;
    // Presence is compared before value. An instance from new Builder().build() has an empty map,
    // while fromBundle(new Bundle()) maps all five keys to null, so the two are unequal even
    // though every getter returns null on both.
    if (arguments.containsKey("channelId") != that.arguments.containsKey("channelId")) {
      return false;
    }
    if (getChannelId() != null ? !getChannelId().equals(that.getChannelId()) : that.getChannelId() != null) {
      return false;
    }
    if (arguments.containsKey("programId") != that.arguments.containsKey("programId")) {
      return false;
    }
    if (getProgramId() != null ? !getProgramId().equals(that.getProgramId()) : that.getProgramId() != null) {
      return false;
    }
    if (arguments.containsKey("epgProgramOffset") != that.arguments.containsKey("epgProgramOffset")) {
      return false;
    }
    if (getEpgProgramOffset() != null ? !getEpgProgramOffset().equals(that.getEpgProgramOffset()) : that.getEpgProgramOffset() != null) {
      return false;
    }
    if (arguments.containsKey("listingId") != that.arguments.containsKey("listingId")) {
      return false;
    }
    if (getListingId() != null ? !getListingId().equals(that.getListingId()) : that.getListingId() != null) {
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
    // Combines only the values, ignoring key presence, with the usual 31 multiplier. When all five
    // values are null the result is 1 multiplied by 31 five times, 28629151, for both instances in
    // the equals example above; unequal objects may share a hash, so this stays consistent with
    // equals.
    int result = 1;
    result = 31 * result + (getChannelId() != null ? getChannelId().hashCode() : 0);
    result = 31 * result + (getProgramId() != null ? getProgramId().hashCode() : 0);
    result = 31 * result + (getEpgProgramOffset() != null ? getEpgProgramOffset().hashCode() : 0);
    result = 31 * result + (getListingId() != null ? getListingId().hashCode() : 0);
    result = 31 * result + (getSideMenuItemId() != null ? getSideMenuItemId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints each value through its getter, so an absent key and a null value both show as null.
    return "ChannelListFragmentArgs{"
        + "channelId=" + getChannelId()
        + ", programId=" + getProgramId()
        + ", epgProgramOffset=" + getEpgProgramOffset()
        + ", listingId=" + getListingId()
        + ", sideMenuItemId=" + getSideMenuItemId()
        + "}";
  }

  /**
   * Mutable counterpart used to assemble an instance field by field; the setters return the
   * builder so calls can be chained.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ChannelListFragmentArgs original) {
      // Starts from a copy of an existing instance's entries, including which keys are present.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ChannelListFragmentArgs build() {
      // The private constructor copies this map, so building twice, or setting values after build,
      // gives separate instances that share no state.
      ChannelListFragmentArgs result = new ChannelListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("GrazieInspection")
    public Builder setChannelId(@Nullable String channelId) {
      // Passing null still adds the key, which makes the built instance unequal to one where the
      // key was never set.
      this.arguments.put("channelId", channelId);
      return this;
    }

    @NonNull
    @SuppressWarnings({"GrazieInspection","unused"})
    public Builder setProgramId(@Nullable String programId) {
      this.arguments.put("programId", programId);
      return this;
    }

    @NonNull
    public Builder setEpgProgramOffset(@Nullable String epgProgramOffset) {
      this.arguments.put("epgProgramOffset", epgProgramOffset);
      return this;
    }

    @NonNull
    @SuppressWarnings("unused")
    public Builder setListingId(@Nullable String listingId) {
      this.arguments.put("listingId", listingId);
      return this;
    }

    @NonNull
    @SuppressWarnings("GrazieInspection")
    public Builder setSideMenuItemId(@Nullable String sideMenuItemId) {
      this.arguments.put("sideMenuItemId", sideMenuItemId);
      return this;
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    @Nullable
    public String getChannelId() {
      // Reads the pending value from the builder's own map, which is null if the key is unset or
      // was set to null.
      return (String) arguments.get("channelId");
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    @Nullable
    public String getProgramId() {
      return (String) arguments.get("programId");
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    @Nullable
    public String getEpgProgramOffset() {
      return (String) arguments.get("epgProgramOffset");
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    @Nullable
    public String getListingId() {
      return (String) arguments.get("listingId");
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    @Nullable
    public String getSideMenuItemId() {
      return (String) arguments.get("sideMenuItemId");
    }
  }
}
