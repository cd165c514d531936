/*
 * Carries the arguments of one navigation destination as a map of names to values: a required
 * listing id string, an isMyContent flag and an optional template id. Instances are read from a
 * Bundle or a SavedStateHandle through the two static factories, or assembled through the nested
 * Builder. They are written back with toBundle or toSavedStateHandle. The factories reject a
 * missing or null listing id, and they fill the other two keys with false and null when those keys
 * are absent. Equality and hashing go through the getters, so two instances holding the same
 * values compare equal.
 */
package co.quarevio.spectartv.ui.showall;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ShowAllListingFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names. Values are a String for listingId and templateId and a Boolean
   * for isMyContent, so each getter casts on the way out.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ShowAllListingFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ShowAllListingFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries into this object's own map, so later setter calls on the Builder
    // that handed over argumentsMap do not change this instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ShowAllListingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ShowAllListingFragmentArgs __result = new ShowAllListingFragmentArgs();
    // Lets the Bundle use this class's loader when it unparcels its stored values.
    bundle.setClassLoader(ShowAllListingFragmentArgs.class.getClassLoader());
    // The listing id has no default. A missing key and a key mapped to null both end in
    // IllegalArgumentException, so any instance this method returns holds a non-null listing id.
    if (bundle.containsKey("listingId")) {
      String listingId;
      listingId = bundle.getString("listingId");
      if (listingId == null) {
        throw new IllegalArgumentException("Argument \"listingId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("listingId", listingId);
    } else {
      throw new IllegalArgumentException("Required argument \"listingId\" is missing and does not have an android:defaultValue");
    }
    // An absent flag falls back to false, the same default that toBundle writes.
    if (bundle.containsKey("isMyContent")) {
      boolean isMyContent;
      isMyContent = bundle.getBoolean("isMyContent");
      __result.arguments.put("isMyContent", isMyContent);
    } else {
      __result.arguments.put("isMyContent", false);
    }
    // The template id key is stored even when absent, with a null value. getTemplateId returns
    // null in both cases, and equals counts the key as present.
    if (bundle.containsKey("templateId")) {
      String templateId;
      templateId = bundle.getString("templateId");
      __result.arguments.put("templateId", templateId);
    } else {
      __result.arguments.put("templateId", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ShowAllListingFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ShowAllListingFragmentArgs __result = new ShowAllListingFragmentArgs();
    // Applies the same three rules as fromBundle but reads from the handle instead, and has no
    // class loader step.
    if (savedStateHandle.contains("listingId")) {
      String listingId;
      listingId = savedStateHandle.get("listingId");
      if (listingId == null) {
        throw new IllegalArgumentException("Argument \"listingId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("listingId", listingId);
    } else {
      throw new IllegalArgumentException("Required argument \"listingId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isMyContent")) {
      boolean isMyContent;
      isMyContent = savedStateHandle.get("isMyContent");
      __result.arguments.put("isMyContent", isMyContent);
    } else {
      __result.arguments.put("isMyContent", false);
    }
    if (savedStateHandle.contains("templateId")) {
      String templateId;
      templateId = savedStateHandle.get("templateId");
      __result.arguments.put("templateId", templateId);
    } else {
      __result.arguments.put("templateId", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getListingId() {
    return (String) arguments.get("listingId");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsMyContent() {
    return (boolean) arguments.get("isMyContent");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getTemplateId() {
    return (String) arguments.get("templateId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only listingId is skipped when absent; the other two keys are written with false and null
    // defaults. Example: arguments holding only listingId "a" give a Bundle with listingId "a",
    // isMyContent false and a null templateId.
    if (arguments.containsKey("listingId")) {
      String listingId = (String) arguments.get("listingId");
      __result.putString("listingId", listingId);
    }
    if (arguments.containsKey("isMyContent")) {
      boolean isMyContent = (boolean) arguments.get("isMyContent");
      __result.putBoolean("isMyContent", isMyContent);
    } else {
      __result.putBoolean("isMyContent", false);
    }
    if (arguments.containsKey("templateId")) {
      String templateId = (String) arguments.get("templateId");
      __result.putString("templateId", templateId);
    } else {
      __result.putString("templateId", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle key for key, so fromSavedStateHandle on the result reads the same values
    // back.
    if (arguments.containsKey("listingId")) {
      String listingId = (String) arguments.get("listingId");
      __result.set("listingId", listingId);
    }
    if (arguments.containsKey("isMyContent")) {
      boolean isMyContent = (boolean) arguments.get("isMyContent");
      __result.set("isMyContent", isMyContent);
    } else {
      __result.set("isMyContent", false);
    }
    if (arguments.containsKey("templateId")) {
      String templateId = (String) arguments.get("templateId");
      __result.set("templateId", templateId);
    } else {
      __result.set("templateId", null);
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
    ShowAllListingFragmentArgs that = (ShowAllListingFragmentArgs) object;
    // Each argument is compared first by whether its key is present and then by value, and a null
    // value equals only another null.
    if (arguments.containsKey("listingId") != that.arguments.containsKey("listingId")) {
      return false;
    }
    if (getListingId() != null ? !getListingId().equals(that.getListingId()) : that.getListingId() != null) {
      return false;
    }
    if (arguments.containsKey("isMyContent") != that.arguments.containsKey("isMyContent")) {
      return false;
    }
    if (getIsMyContent() != that.getIsMyContent()) {
      return false;
    }
    if (arguments.containsKey("templateId") != that.arguments.containsKey("templateId")) {
      return false;
    }
    if (getTemplateId() != null ? !getTemplateId().equals(that.getTemplateId()) : that.getTemplateId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the three values with the multiply-by-31 scheme. For listingId "a" (hash 97),
    // isMyContent true and no template id: 31*1+97 = 128, then 31*128+1 = 3969, then 31*3969+0 =
    // 123039.
    result = 31 * result + (getListingId() != null ? getListingId().hashCode() : 0);
    result = 31 * result + (getIsMyContent() ? 1 : 0);
    result = 31 * result + (getTemplateId() != null ? getTemplateId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ShowAllListingFragmentArgs{"
        + "listingId=" + getListingId()
        + ", isMyContent=" + getIsMyContent()
        + ", templateId=" + getTemplateId()
        + "}";
  }

  /**
   * Mutable counterpart used to make a fresh set of arguments or a changed copy of an existing
   * one; build can be called more than once.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ShowAllListingFragmentArgs original) {
      // Copies the original's entries, so setters on this Builder leave the original untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String listingId) {
      // Rejects null at run time even though the parameter is annotated NonNull, which keeps the
      // same listing id rule that fromBundle enforces.
      if (listingId == null) {
        throw new IllegalArgumentException("Argument \"listingId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listingId", listingId);
    }

    @NonNull
    public ShowAllListingFragmentArgs build() {
      // The private constructor copies the map, so each built instance is independent of later
      // setter calls on this Builder.
      ShowAllListingFragmentArgs result = new ShowAllListingFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setListingId(@NonNull String listingId) {
      if (listingId == null) {
        throw new IllegalArgumentException("Argument \"listingId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listingId", listingId);
      return this;
    }

    @NonNull
    public Builder setIsMyContent(boolean isMyContent) {
      this.arguments.put("isMyContent", isMyContent);
      return this;
    }

    @NonNull
    public Builder setTemplateId(@Nullable String templateId) {
      // Null is accepted and stored as a present key with a null value.
      this.arguments.put("templateId", templateId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getListingId() {
      return (String) arguments.get("listingId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsMyContent() {
      return (boolean) arguments.get("isMyContent");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getTemplateId() {
      // Returns null both when templateId was never set and when it was set to null.
      return (String) arguments.get("templateId");
    }
  }
}
