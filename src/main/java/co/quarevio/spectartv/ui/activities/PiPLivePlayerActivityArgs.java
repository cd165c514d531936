/*
 * Holds four optional string arguments (channelId, programId, epgProgramOffset, groupIdFilter) in
 * one untyped map and converts them to and from a Bundle and a SavedStateHandle. fromBundle and
 * fromSavedStateHandle read each key and store null when it is absent, so instances built by them
 * always carry all four keys. toBundle and toSavedStateHandle always write all four keys back,
 * with null for any that are missing. The Builder stages values in its own map and hands a copy to
 * a new instance on build. The getters cast from the map, so a value that is not a String fails
 * when it is read.
 */
package co.quarevio.spectartv.ui.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PiPLivePlayerActivityArgs implements NavArgs {
  /**
   * Keyed by argument name. An absent key and a key mapped to null both read as null through the
   * getters, but equals tells the two apart with containsKey.
   */
  private final HashMap arguments = new HashMap();

  private PiPLivePlayerActivityArgs() {
  }

  /**
   * Copies the entries, so later changes to the builder's map never reach this instance.
   */
  private PiPLivePlayerActivityArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Copies each key whose presence containsKey confirms, storing whatever getString returns, and
   * puts an explicit null for each absent key. A null bundle throws at setClassLoader before any
   * key is read.
   */
  @SuppressWarnings("unchecked")
  public static PiPLivePlayerActivityArgs fromBundle(Bundle bundle) {
    PiPLivePlayerActivityArgs __result = new PiPLivePlayerActivityArgs();
    // Set before any read, so values are unparcelled with this class's loader.
    bundle.setClassLoader(PiPLivePlayerActivityArgs.class.getClassLoader());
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
    if (bundle.containsKey("groupIdFilter")) {
      String groupIdFilter;
      groupIdFilter = bundle.getString("groupIdFilter");
      __result.arguments.put("groupIdFilter", groupIdFilter);
    } else {
      __result.arguments.put("groupIdFilter", null);
    }
    return __result;
  }

  /**
   * Same key-by-key copy as fromBundle, but read from a SavedStateHandle. A stored value that
   * isn't a String throws ClassCastException at its cast.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static PiPLivePlayerActivityArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PiPLivePlayerActivityArgs __result = new PiPLivePlayerActivityArgs();
    if (savedStateHandle.contains("channelId")) {
      String channelId;
      channelId = (String) savedStateHandle.get("channelId");
      __result.arguments.put("channelId", channelId);
    } else {
      __result.arguments.put("channelId", null);
    }
    if (savedStateHandle.contains("programId")) {
      String programId;
      programId = (String) savedStateHandle.get("programId");
      __result.arguments.put("programId", programId);
    } else {
      __result.arguments.put("programId", null);
    }
    if (savedStateHandle.contains("epgProgramOffset")) {
      String epgProgramOffset;
      epgProgramOffset = (String) savedStateHandle.get("epgProgramOffset");
      __result.arguments.put("epgProgramOffset", epgProgramOffset);
    } else {
      __result.arguments.put("epgProgramOffset", null);
    }
    if (savedStateHandle.contains("groupIdFilter")) {
      String groupIdFilter;
      groupIdFilter = (String) savedStateHandle.get("groupIdFilter");
      __result.arguments.put("groupIdFilter", groupIdFilter);
    } else {
      __result.arguments.put("groupIdFilter", null);
    }
    return __result;
  }

  /**
   * Returns null both when the key was never put and when it was put as null.
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public String getChannelId() {
    return (String) arguments.get("channelId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getProgramId() {
    return (String) arguments.get("programId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getEpgProgramOffset() {
    return (String) arguments.get("epgProgramOffset");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getGroupIdFilter() {
    return (String) arguments.get("groupIdFilter");
  }

  /**
   * Always emits all four keys. For example, Builder().setChannelId("7").build().toBundle() holds
   * channelId "7" and the other three as null, so feeding it back through fromBundle gives an
   * instance with every key present.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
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
    if (arguments.containsKey("groupIdFilter")) {
      String groupIdFilter = (String) arguments.get("groupIdFilter");
      __result.putString("groupIdFilter", groupIdFilter);
    } else {
      __result.putString("groupIdFilter", null);
    }
    return __result;
  }

  /**
   * Mirrors toBundle into a fresh SavedStateHandle, again writing null for absent keys.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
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
    if (arguments.containsKey("groupIdFilter")) {
      String groupIdFilter = (String) arguments.get("groupIdFilter");
      __result.set("groupIdFilter", groupIdFilter);
    } else {
      __result.set("groupIdFilter", null);
    }
    return __result;
  }

  /**
   * For each key, compares both its presence in the map and its value. An instance that lacks a
   * key is therefore unequal to one that holds that key as null, although the getters return null
   * for both.
   */
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PiPLivePlayerActivityArgs that = (PiPLivePlayerActivityArgs) object;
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
    if (arguments.containsKey("groupIdFilter") != that.arguments.containsKey("groupIdFilter")) {
      return false;
    }
    if (getGroupIdFilter() != null ? !getGroupIdFilter().equals(that.getGroupIdFilter()) : that.getGroupIdFilter() != null) {
      return false;
    }
    return true;
  }

  /**
   * Folds the four values with the multiplier 31, counting null as 0. Key presence is ignored, so
   * all-null instances hash to ((((1*31)*31)*31)*31) = 923521 whether or not their keys exist.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getChannelId() != null ? getChannelId().hashCode() : 0);
    result = 31 * result + (getProgramId() != null ? getProgramId().hashCode() : 0);
    result = 31 * result + (getEpgProgramOffset() != null ? getEpgProgramOffset().hashCode() : 0);
    result = 31 * result + (getGroupIdFilter() != null ? getGroupIdFilter().hashCode() : 0);
    return result;
  }

  /**
   * Prints null for absent and null-valued arguments alike.
   */
  @Override
  public String toString() {
    return "PiPLivePlayerActivityArgs{"
        + "channelId=" + getChannelId()
        + ", programId=" + getProgramId()
        + ", epgProgramOffset=" + getEpgProgramOffset()
        + ", groupIdFilter=" + getGroupIdFilter()
        + "}";
  }

  /**
   * The no-argument constructor starts with no keys at all, so any argument left unset is absent
   * from the built instance rather than stored as null.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(PiPLivePlayerActivityArgs original) {
      // Copies the original's entries, so setters here never change the original.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public PiPLivePlayerActivityArgs build() {
      // The constructor copies the map, so the builder can still be changed or built again without
      // affecting this result.
      PiPLivePlayerActivityArgs result = new PiPLivePlayerActivityArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public PiPLivePlayerActivityArgs.Builder setChannelId(@Nullable String channelId) {
      // Passing null stores the key with a null value, which equals treats differently from never
      // calling this setter.
      this.arguments.put("channelId", channelId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public PiPLivePlayerActivityArgs.Builder setProgramId(@Nullable String programId) {
      this.arguments.put("programId", programId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public PiPLivePlayerActivityArgs.Builder setEpgProgramOffset(@Nullable String epgProgramOffset) {
      this.arguments.put("epgProgramOffset", epgProgramOffset);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public PiPLivePlayerActivityArgs.Builder setGroupIdFilter(@Nullable String groupIdFilter) {
      this.arguments.put("groupIdFilter", groupIdFilter);
      return this;
    }

    /**
     * Reads the staged value, which is null when it is unset or was set to null.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public String getChannelId() {
      return (String) arguments.get("channelId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getProgramId() {
      return (String) arguments.get("programId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getEpgProgramOffset() {
      return (String) arguments.get("epgProgramOffset");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getGroupIdFilter() {
      return (String) arguments.get("groupIdFilter");
    }
  }
}
