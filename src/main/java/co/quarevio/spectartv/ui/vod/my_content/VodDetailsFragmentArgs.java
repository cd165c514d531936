/*
 * Holds the four arguments of the VOD details screen (vodRowData, vodId, listingId and isTvShow)
 * in one map keyed by argument name. Values come in through fromBundle, fromSavedStateHandle or
 * the Builder. They are read back through typed getters and go out again through toBundle or
 * toSavedStateHandle. Both readers fill every key, using null for the three objects and false for
 * isTvShow when a key is absent, so a getter called after them never meets a missing entry.
 * equals, hashCode and toString are computed over these same four values.
 */
package co.quarevio.spectartv.ui.vod.my_content;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import co.quarevio.spectartv.data.model.VodRowItem;

import java.io.Serializable;
import java.util.HashMap;

public class VodDetailsFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to value; the getters cast entries back to VodRowItem, String or
     * Boolean, so a value of another type stored under one of these keys fails with
     * ClassCastException when read.
     */
    private final HashMap arguments = new HashMap();
    /**
     * Used by fromBundle and fromSavedStateHandle, which start from an empty map and then put
     * every key themselves.
     */
    @SuppressWarnings("unused")
    private VodDetailsFragmentArgs() {
    }

    /**
     * Called only from Builder.build; putAll copies the entries into this instance's own map, so
     * later setter calls on the builder do not change an instance already built.
     */
    private VodDetailsFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unused")
    public static VodDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        VodDetailsFragmentArgs __result = new VodDetailsFragmentArgs();
        // Sets the class loader before any value is read, so the bundle can rebuild a stored
        // VodRowItem using this app's classes rather than the system loader.
        bundle.setClassLoader(VodDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("vodRowData")) {
            VodRowItem vodRowData;
            // The check is on the declared class, not on the stored object: as long as VodRowItem
            // implements either interface the value is fetched with get and cast, otherwise every
            // bundle holding this key throws.
            if (Parcelable.class.isAssignableFrom(VodRowItem.class) || Serializable.class.isAssignableFrom(VodRowItem.class)) {
                vodRowData = (VodRowItem) bundle.get("vodRowData");
            } else {
                throw new UnsupportedOperationException(VodRowItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("vodRowData", vodRowData);
        } else {
            // An absent key still gets an entry, so the containsKey checks in toBundle,
            // toSavedStateHandle and equals see all four arguments after this method.
            __result.arguments.put("vodRowData", null);
        }
        if (bundle.containsKey("vodId")) {
            String vodId;
            vodId = bundle.getString("vodId");
            __result.arguments.put("vodId", vodId);
        } else {
            __result.arguments.put("vodId", null);
        }
        if (bundle.containsKey("listingId")) {
            String listingId;
            listingId = bundle.getString("listingId");
            __result.arguments.put("listingId", listingId);
        } else {
            __result.arguments.put("listingId", null);
        }
        // For example, a bundle with no isTvShow key yields getIsTvShow() == false, while a bundle
        // with isTvShow true keeps true.
        if (bundle.containsKey("isTvShow")) {
            boolean isTvShow;
            isTvShow = bundle.getBoolean("isTvShow");
            __result.arguments.put("isTvShow", isTvShow);
        } else {
            __result.arguments.put("isTvShow", false);
        }
        return __result;
    }

    /**
     * Applies the same null and false defaults as fromBundle, but reads typed values straight from
     * the handle, so no class loader or Parcelable check is needed.
     */
    @NonNull
    @SuppressWarnings("unused")
    public static VodDetailsFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        VodDetailsFragmentArgs __result = new VodDetailsFragmentArgs();
        if (savedStateHandle.contains("vodRowData")) {
            VodRowItem vodRowData;
            vodRowData = savedStateHandle.get("vodRowData");
            __result.arguments.put("vodRowData", vodRowData);
        } else {
            __result.arguments.put("vodRowData", null);
        }
        if (savedStateHandle.contains("vodId")) {
            String vodId;
            vodId = savedStateHandle.get("vodId");
            __result.arguments.put("vodId", vodId);
        } else {
            __result.arguments.put("vodId", null);
        }
        if (savedStateHandle.contains("listingId")) {
            String listingId;
            listingId = savedStateHandle.get("listingId");
            __result.arguments.put("listingId", listingId);
        } else {
            __result.arguments.put("listingId", null);
        }
        if (savedStateHandle.contains("isTvShow")) {
            boolean isTvShow;
            // The stored Boolean is unboxed on assignment, so a key that is present but holds null
            // throws NullPointerException here.
            isTvShow = savedStateHandle.get("isTvShow");
            __result.arguments.put("isTvShow", isTvShow);
        } else {
            __result.arguments.put("isTvShow", false);
        }
        return __result;
    }

    @Nullable
    @SuppressWarnings("unused")
    public VodRowItem getVodRowData() {
        return (VodRowItem) arguments.get("vodRowData");
    }

    @Nullable
    @SuppressWarnings("unused")
    public String getVodId() {
        return (String) arguments.get("vodId");
    }

    @Nullable
    @SuppressWarnings("unused")
    public String getListingId() {
        return (String) arguments.get("listingId");
    }

    /**
     * Unboxes the entry. After fromBundle or fromSavedStateHandle it is always present, but an
     * instance built from a Builder whose setIsTvShow was never called has no entry, and this cast
     * then throws NullPointerException.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    public boolean getIsTvShow() {
        return (boolean) arguments.get("isTvShow");
    }

    /**
     * Writes all four keys even when the map lacks them, using the same null and false defaults,
     * so fromBundle on the result finds every key.
     */
    @NonNull
    @SuppressWarnings("unused")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("vodRowData")) {
            VodRowItem vodRowData = (VodRowItem) arguments.get("vodRowData");
            // A null value takes this branch because casting null to Parcelable succeeds, so a
            // null entry is written without needing VodRowItem to be Parcelable.
            if (Parcelable.class.isAssignableFrom(VodRowItem.class) || vodRowData == null) {
                __result.putParcelable("vodRowData", (Parcelable) Parcelable.class.cast(vodRowData));
            } else if (Serializable.class.isAssignableFrom(VodRowItem.class)) {
                __result.putSerializable("vodRowData", (Serializable) Serializable.class.cast(vodRowData));
            } else {
                throw new UnsupportedOperationException(VodRowItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing vodRowData is written as a null Serializable entry, so the key still
            // exists in the bundle.
            __result.putSerializable("vodRowData", null);
        }
        if (arguments.containsKey("vodId")) {
            __result.putString("vodId", (String) arguments.get("vodId"));
        } else {
            __result.putString("vodId", null);
        }
        if (arguments.containsKey("listingId")) {
            __result.putString("listingId", (String) arguments.get("listingId"));
        } else {
            __result.putString("listingId", null);
        }
        if (arguments.containsKey("isTvShow")) {
            __result.putBoolean("isTvShow", (boolean) arguments.get("isTvShow"));
        } else {
            __result.putBoolean("isTvShow", false);
        }
        return __result;
    }

    /**
     * Mirrors toBundle key by key, with the same branch choice for vodRowData and the same
     * defaults, but stores the values in a new SavedStateHandle.
     */
    @NonNull
    @SuppressWarnings("unused")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("vodRowData")) {
            VodRowItem vodRowData = (VodRowItem) arguments.get("vodRowData");
            if (Parcelable.class.isAssignableFrom(VodRowItem.class) || vodRowData == null) {
                __result.set("vodRowData", (Parcelable) Parcelable.class.cast(vodRowData));
            } else if (Serializable.class.isAssignableFrom(VodRowItem.class)) {
                __result.set("vodRowData", (Serializable) Serializable.class.cast(vodRowData));
            } else {
                throw new UnsupportedOperationException(VodRowItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.set("vodRowData", null);
        }
        if (arguments.containsKey("vodId")) {
            __result.set("vodId", (String) arguments.get("vodId"));
        } else {
            __result.set("vodId", null);
        }
        if (arguments.containsKey("listingId")) {
            __result.set("listingId", (String) arguments.get("listingId"));
        } else {
            __result.set("listingId", null);
        }
        if (arguments.containsKey("isTvShow")) {
            __result.set("isTvShow", (boolean) arguments.get("isTvShow"));
        } else {
            __result.set("isTvShow", false);
        }
        return __result;
    }

    @Override
    @SuppressWarnings("WeakerAccess")
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        VodDetailsFragmentArgs that = (VodDetailsFragmentArgs) object;
        // Key presence is compared before values, so an instance with vodId never set differs from
        // one where vodId was set to null, even though both getters return null.
        if (arguments.containsKey("vodRowData") != that.arguments.containsKey("vodRowData")) {
            return false;
        }
        if (getVodRowData() != null ? !getVodRowData().equals(that.getVodRowData()) : that.getVodRowData() != null) {
            return false;
        }
        if (arguments.containsKey("vodId") != that.arguments.containsKey("vodId")) {
            return false;
        }
        if (getVodId() != null ? !getVodId().equals(that.getVodId()) : that.getVodId() != null) {
            return false;
        }
        if (arguments.containsKey("listingId") != that.arguments.containsKey("listingId")) {
            return false;
        }
        if (getListingId() != null ? !getListingId().equals(that.getListingId()) : that.getListingId() != null) {
            return false;
        }
        if (arguments.containsKey("isTvShow") != that.arguments.containsKey("isTvShow")) {
            return false;
        }
        if (getIsTvShow() != that.getIsTvShow()) {
            return false;
        }
        return true;
    }

    @Override
    @SuppressWarnings("WeakerAccess")
    public int hashCode() {
        // Uses only the four values, not key presence, so equal instances always hash alike. With
        // all three objects null and isTvShow false the result is 31^4 = 923521; with isTvShow
        // true it is 923522.
        int result = 1;
        result = 31 * result + (getVodRowData() != null ? getVodRowData().hashCode() : 0);
        result = 31 * result + (getVodId() != null ? getVodId().hashCode() : 0);
        result = 31 * result + (getListingId() != null ? getListingId().hashCode() : 0);
        result = 31 * result + (getIsTvShow() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VodDetailsFragmentArgs{"
                + "vodRowData=" + getVodRowData()
                + ", vodId=" + getVodId()
                + ", listingId=" + getListingId()
                + ", isTvShow=" + getIsTvShow()
                + "}";
    }

    /**
     * Mutable builder over its own map: only keys passed to a setter are present, and build copies
     * that map into a new instance.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        /**
         * Starts from the entries of an existing instance, so setters called afterwards change
         * only this builder's map, not original.
         */
        @SuppressWarnings("unused")
        public Builder(VodDetailsFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        @SuppressWarnings("unused")
        public VodDetailsFragmentArgs build() {
            VodDetailsFragmentArgs result = new VodDetailsFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unused")
        public Builder setVodRowData(VodRowItem vodRowData) {
            this.arguments.put("vodRowData", vodRowData);
            return this;
        }

        @NonNull
        @SuppressWarnings("unused")
        public Builder setVodId(String vodId) {
            this.arguments.put("vodId", vodId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unused")
        public Builder setListingId(String listingId) {
            this.arguments.put("listingId", listingId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unused")
        public Builder setIsTvShow(boolean isTvShow) {
            this.arguments.put("isTvShow", isTvShow);
            return this;
        }

        @Nullable
        @SuppressWarnings("unused")
        public VodRowItem getVodRowData() {
            return (VodRowItem) arguments.get("vodRowData");
        }

        @Nullable
        @SuppressWarnings("unused")
        public String getVodId() {
            return (String) arguments.get("vodId");
        }

        @Nullable
        @SuppressWarnings("unused")
        public String getListingId() {
            return (String) arguments.get("listingId");
        }

        /**
         * Same unboxing rule as the outer getter: call setIsTvShow first, or this throws
         * NullPointerException on the missing entry.
         */
        @SuppressWarnings("unused")
        public boolean getIsTvShow() {
            return (boolean) arguments.get("isTvShow");
        }
    }
}
