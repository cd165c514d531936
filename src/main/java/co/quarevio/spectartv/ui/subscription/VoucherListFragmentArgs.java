/*
 * Holds the one required contentBuyOption argument for the voucher list screen, stored in a
 * private map under the "contentBuyOption" key. Instances are built in three ways: fromBundle and
 * fromSavedStateHandle read incoming navigation arguments, and Builder assembles them in code.
 * Each of these rejects a missing or null value, so getContentBuyOption can be read without a null
 * check. toBundle and toSavedStateHandle write the value back under the same key. equals and
 * hashCode compare only that one value.
 */
package co.quarevio.spectartv.ui.subscription;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import co.quarevio.spectartv.data.model.ContentBuyOption;

import java.io.Serializable;
import java.util.HashMap;

public class VoucherListFragmentArgs implements NavArgs {
  @SuppressWarnings("StaticFieldLeak")
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty; the factory methods fill it before returning.
   */
  private VoucherListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private VoucherListFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the entries, so later setContentBuyOption calls on the Builder that made this
    // instance do not reach it.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static VoucherListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    VoucherListFragmentArgs __result = new VoucherListFragmentArgs();
    // Gives the Bundle the app's class loader so it can unmarshal an app-defined type such as
    // ContentBuyOption.
    bundle.setClassLoader(VoucherListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("contentBuyOption")) {
      // Tests the class, not the value, so every call takes the same branch.
      if (Parcelable.class.isAssignableFrom(ContentBuyOption.class) || Serializable.class.isAssignableFrom(ContentBuyOption.class)) {
        ContentBuyOption contentBuyOption = (ContentBuyOption) bundle.get("contentBuyOption");
        // A key that is present but mapped to null is still rejected.
        if (contentBuyOption == null) {
          throw new IllegalArgumentException("Argument \"contentBuyOption\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("contentBuyOption", contentBuyOption);
      } else {
        throw new UnsupportedOperationException(ContentBuyOption.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // No default exists, so a Bundle without the key cannot produce an instance.
      throw new IllegalArgumentException("Required argument \"contentBuyOption\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static VoucherListFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    VoucherListFragmentArgs __result = new VoucherListFragmentArgs();
    // SavedStateHandle already holds the object itself, so there is no class-loader step or
    // Parcelable/Serializable check here.
    if (savedStateHandle.contains("contentBuyOption")) {
      ContentBuyOption contentBuyOption = savedStateHandle.get("contentBuyOption");
      if (contentBuyOption == null) {
        throw new IllegalArgumentException("Argument \"contentBuyOption\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("contentBuyOption", contentBuyOption);
    } else {
      throw new IllegalArgumentException("Required argument \"contentBuyOption\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ContentBuyOption getContentBuyOption() {
    // Construction always puts a non-null value under this key before the instance is handed out.
    return (ContentBuyOption) arguments.get("contentBuyOption");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("contentBuyOption")) {
      ContentBuyOption contentBuyOption = (ContentBuyOption) arguments.get("contentBuyOption");
      // Parcelable is preferred when the class implements both interfaces; a null value also takes
      // this branch.
      if (Parcelable.class.isAssignableFrom(ContentBuyOption.class) || contentBuyOption == null) {
        __result.putParcelable("contentBuyOption", Parcelable.class.cast(contentBuyOption));
      } else if (Serializable.class.isAssignableFrom(ContentBuyOption.class)) {
        __result.putSerializable("contentBuyOption", Serializable.class.cast(contentBuyOption));
      } else {
        throw new UnsupportedOperationException(ContentBuyOption.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    // Same branching as toBundle, but writes into a new SavedStateHandle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("contentBuyOption")) {
      ContentBuyOption contentBuyOption = (ContentBuyOption) arguments.get("contentBuyOption");
      if (Parcelable.class.isAssignableFrom(ContentBuyOption.class) || contentBuyOption == null) {
        __result.set("contentBuyOption", Parcelable.class.cast(contentBuyOption));
      } else if (Serializable.class.isAssignableFrom(ContentBuyOption.class)) {
        __result.set("contentBuyOption", Serializable.class.cast(contentBuyOption));
      } else {
        throw new UnsupportedOperationException(ContentBuyOption.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    VoucherListFragmentArgs that = (VoucherListFragmentArgs) object;
    // Presence of the key is compared before the values.
    if (arguments.containsKey("contentBuyOption") != that.arguments.containsKey("contentBuyOption")) {
      return false;
    }
    if (getContentBuyOption() != null ? !getContentBuyOption().equals(that.getContentBuyOption()) : that.getContentBuyOption() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With value hash h the result is 31 * 1 + h = 31 + h; a null value gives 31.
    result = 31 * result + (getContentBuyOption() != null ? getContentBuyOption().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VoucherListFragmentArgs{"
        + "contentBuyOption=" + getContentBuyOption()
        + "}";
  }

  public static final class Builder {
    @SuppressWarnings("StaticFieldLeak")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull VoucherListFragmentArgs original) {
      // Copies the original's entries, so edits to this Builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ContentBuyOption contentBuyOption) {
      // Checked at run time because the @NonNull annotation does not stop Java callers from
      // passing null.
      if (contentBuyOption == null) {
        throw new IllegalArgumentException("Argument \"contentBuyOption\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentBuyOption", contentBuyOption);
    }

    @NonNull
    public VoucherListFragmentArgs build() {
      // The constructor copies the map, so one Builder can call build() repeatedly and each result
      // is independent.
      VoucherListFragmentArgs result = new VoucherListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setContentBuyOption(@NonNull ContentBuyOption contentBuyOption) {
      if (contentBuyOption == null) {
        throw new IllegalArgumentException("Argument \"contentBuyOption\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentBuyOption", contentBuyOption);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ContentBuyOption getContentBuyOption() {
      return (ContentBuyOption) arguments.get("contentBuyOption");
    }
  }
}
