/*
 * Carries the four optional text arguments a comments-and-rating screen receives (video id, title,
 * rating and image URL), all kept in one map keyed by argument name. Instances come from
 * fromBundle or fromSavedStateHandle, which read each key from the incoming container, or from the
 * nested Builder. They go back out through toBundle or toSavedStateHandle, which write each key
 * again. Every argument may be null, and the getters return null both for a stored null and for a
 * key that was never set. The only place that tells those two cases apart is equals.
 */
package co.quarevio.spectartv.ui.vod.rating;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Across the whole class the map's values are String or null. The factory methods always fill all
 * four keys, but a Builder that skips a setter leaves that key out.
 */
public class UserCommentsAndRatingFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by the literal argument names. The key strings must match exactly in every
   * factory, getter, writer and Builder setter, or a value is silently dropped.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Only the factory methods use this constructor, and they fill in every key themselves.
   */
  private UserCommentsAndRatingFragmentArgs() {
  }

  /**
   * Copies the entries into this instance's own map, so a Builder that keeps changing its map
   * after build() never alters an instance already built.
   */
  @SuppressWarnings("unchecked")
  private UserCommentsAndRatingFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * For each argument, a missing key is stored as null, so the result always holds all four keys.
   * Bundle.getString also yields null when the key maps to a non-String value.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static UserCommentsAndRatingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UserCommentsAndRatingFragmentArgs __result = new UserCommentsAndRatingFragmentArgs();
    // Set before any read, because reading can unparcel the bundle's contents and should use this
    // app's class loader.
    bundle.setClassLoader(UserCommentsAndRatingFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("videoId")) {
      String videoId;
      videoId = bundle.getString("videoId");
      __result.arguments.put("videoId", videoId);
    } else {
      __result.arguments.put("videoId", null);
    }
    if (bundle.containsKey("videoTitle")) {
      String videoTitle;
      videoTitle = bundle.getString("videoTitle");
      __result.arguments.put("videoTitle", videoTitle);
    } else {
      __result.arguments.put("videoTitle", null);
    }
    if (bundle.containsKey("videoRating")) {
      String videoRating;
      videoRating = bundle.getString("videoRating");
      __result.arguments.put("videoRating", videoRating);
    } else {
      __result.arguments.put("videoRating", null);
    }
    if (bundle.containsKey("imageUrl")) {
      String imageUrl;
      imageUrl = bundle.getString("imageUrl");
      __result.arguments.put("imageUrl", imageUrl);
    } else {
      __result.arguments.put("imageUrl", null);
    }
    return __result;
  }

  /**
   * Mirrors fromBundle for a SavedStateHandle. Here the value is cast to String on assignment, so
   * a non-String stored under one of these keys throws ClassCastException instead of becoming
   * null.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static UserCommentsAndRatingFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    UserCommentsAndRatingFragmentArgs __result = new UserCommentsAndRatingFragmentArgs();
    if (savedStateHandle.contains("videoId")) {
      String videoId;
      videoId = savedStateHandle.get("videoId");
      __result.arguments.put("videoId", videoId);
    } else {
      __result.arguments.put("videoId", null);
    }
    if (savedStateHandle.contains("videoTitle")) {
      String videoTitle;
      videoTitle = savedStateHandle.get("videoTitle");
      __result.arguments.put("videoTitle", videoTitle);
    } else {
      __result.arguments.put("videoTitle", null);
    }
    if (savedStateHandle.contains("videoRating")) {
      String videoRating;
      videoRating = savedStateHandle.get("videoRating");
      __result.arguments.put("videoRating", videoRating);
    } else {
      __result.arguments.put("videoRating", null);
    }
    if (savedStateHandle.contains("imageUrl")) {
      String imageUrl;
      imageUrl = savedStateHandle.get("imageUrl");
      __result.arguments.put("imageUrl", imageUrl);
    } else {
      __result.arguments.put("imageUrl", null);
    }
    return __result;
  }

  /**
   * Returns null both when the key was never set and when it was set to null. Callers cannot tell
   * these apart.
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public String getVideoId() {
    return (String) arguments.get("videoId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getVideoTitle() {
    return (String) arguments.get("videoTitle");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getVideoRating() {
    return (String) arguments.get("videoRating");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getImageUrl() {
    return (String) arguments.get("imageUrl");
  }

  /**
   * Always writes all four keys, with null for any missing one. For example, new
   * Builder().setVideoId("42").build().toBundle() still contains "videoTitle" mapped to null, so
   * reading it back with fromBundle gives an instance with every key present.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("videoId")) {
      String videoId = (String) arguments.get("videoId");
      __result.putString("videoId", videoId);
    } else {
      __result.putString("videoId", null);
    }
    if (arguments.containsKey("videoTitle")) {
      String videoTitle = (String) arguments.get("videoTitle");
      __result.putString("videoTitle", videoTitle);
    } else {
      __result.putString("videoTitle", null);
    }
    if (arguments.containsKey("videoRating")) {
      String videoRating = (String) arguments.get("videoRating");
      __result.putString("videoRating", videoRating);
    } else {
      __result.putString("videoRating", null);
    }
    if (arguments.containsKey("imageUrl")) {
      String imageUrl = (String) arguments.get("imageUrl");
      __result.putString("imageUrl", imageUrl);
    } else {
      __result.putString("imageUrl", null);
    }
    return __result;
  }

  /**
   * Same rule as toBundle: every key is set, with null standing in for an absent one.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("videoId")) {
      String videoId = (String) arguments.get("videoId");
      __result.set("videoId", videoId);
    } else {
      __result.set("videoId", null);
    }
    if (arguments.containsKey("videoTitle")) {
      String videoTitle = (String) arguments.get("videoTitle");
      __result.set("videoTitle", videoTitle);
    } else {
      __result.set("videoTitle", null);
    }
    if (arguments.containsKey("videoRating")) {
      String videoRating = (String) arguments.get("videoRating");
      __result.set("videoRating", videoRating);
    } else {
      __result.set("videoRating", null);
    }
    if (arguments.containsKey("imageUrl")) {
      String imageUrl = (String) arguments.get("imageUrl");
      __result.set("imageUrl", imageUrl);
    } else {
      __result.set("imageUrl", null);
    }
    return __result;
  }

  /**
   * Checks key presence before value for each argument. An instance built without setVideoTitle is
   * therefore unequal to one read from a bundle whose videoTitle is null, even though both
   * getVideoTitle() calls return null.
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
    UserCommentsAndRatingFragmentArgs that = (UserCommentsAndRatingFragmentArgs) object;
    if (arguments.containsKey("videoId") != that.arguments.containsKey("videoId")) {
      return false;
    }
    if (getVideoId() != null ? !getVideoId().equals(that.getVideoId()) : that.getVideoId() != null) {
      return false;
    }
    if (arguments.containsKey("videoTitle") != that.arguments.containsKey("videoTitle")) {
      return false;
    }
    if (getVideoTitle() != null ? !getVideoTitle().equals(that.getVideoTitle()) : that.getVideoTitle() != null) {
      return false;
    }
    if (arguments.containsKey("videoRating") != that.arguments.containsKey("videoRating")) {
      return false;
    }
    if (getVideoRating() != null ? !getVideoRating().equals(that.getVideoRating()) : that.getVideoRating() != null) {
      return false;
    }
    if (arguments.containsKey("imageUrl") != that.arguments.containsKey("imageUrl")) {
      return false;
    }
    if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
      return false;
    }
    return true;
  }

  /**
   * Uses values only, not key presence, so equal instances still hash alike. With all four values
   * null the result is 1 → 31 → 961 → 29791 → 923521.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getVideoId() != null ? getVideoId().hashCode() : 0);
    result = 31 * result + (getVideoTitle() != null ? getVideoTitle().hashCode() : 0);
    result = 31 * result + (getVideoRating() != null ? getVideoRating().hashCode() : 0);
    result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
    return result;
  }

  /**
   * A null argument prints as the text "null".
   */
  @Override
  public String toString() {
    return "UserCommentsAndRatingFragmentArgs{"
        + "videoId=" + getVideoId()
        + ", videoTitle=" + getVideoTitle()
        + ", videoRating=" + getVideoRating()
        + ", imageUrl=" + getImageUrl()
        + "}";
  }

  /**
   * Accumulates argument values either from scratch or from a copy of an existing instance's map.
   * Setters accept null and record the key as present.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull UserCommentsAndRatingFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * The constructor copies the map, so the Builder can be changed and built again without
     * affecting earlier results.
     */
    @NonNull
    public UserCommentsAndRatingFragmentArgs build() {
      UserCommentsAndRatingFragmentArgs result = new UserCommentsAndRatingFragmentArgs(arguments);
      return result;
    }

    /**
     * Calling a setter again overwrites the earlier value. Each setter returns this so calls can
     * be chained.
     */
    @NonNull
    public Builder setVideoId(@Nullable String videoId) {
      this.arguments.put("videoId", videoId);
      return this;
    }

    @NonNull
    public Builder setVideoTitle(@Nullable String videoTitle) {
      this.arguments.put("videoTitle", videoTitle);
      return this;
    }

    @NonNull
    public Builder setVideoRating(@Nullable String videoRating) {
      this.arguments.put("videoRating", videoRating);
      return this;
    }

    @NonNull
    public Builder setImageUrl(@Nullable String imageUrl) {
      this.arguments.put("imageUrl", imageUrl);
      return this;
    }

    /**
     * Reads the Builder's pending value, with null for both unset and explicitly null keys.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public String getVideoId() {
      return (String) arguments.get("videoId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getVideoTitle() {
      return (String) arguments.get("videoTitle");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getVideoRating() {
      return (String) arguments.get("videoRating");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getImageUrl() {
      return (String) arguments.get("imageUrl");
    }
  }
}
