/*
 * Holds the five navigation arguments of the VOD player screen (row item, TV show item, video
 * data, id and trailer flag) in one name-to-value map, and converts them to and from a Bundle or a
 * SavedStateHandle. The static fromBundle and fromSavedStateHandle factories fill every key,
 * storing null or false when a key is absent, so the getters always find an entry. The Builder
 * stores only the keys whose setters were called or that it copied from an existing instance.
 * toBundle and toSavedStateHandle write all five keys back out. equals, hashCode and toString read
 * through the same getters, so instances compare by their stored values.
 */
package co.quarevio.spectartv.ui.vod_player;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import co.quarevio.spectartv.data.model.VideoData;
import co.quarevio.spectartv.data.model.VodRowItem;
import co.quarevio.spectartv.data.model.VodTvShowItem;

import java.io.Serializable;
import java.util.HashMap;

public class VodPlayerFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to value. The same five string keys are repeated in every
     * factory, getter, writer and builder method, so renaming a key means changing it everywhere.
     * The trailer flag is stored boxed as a Boolean.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Starts with an empty map; only the static factories use it, and they then put all five keys.
     */
    private VodPlayerFragmentArgs() {
    }

    /**
     * Used by Builder.build; copying the entries into this instance's own map means later builder
     * setters don't change an already built instance.
     */
    private VodPlayerFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Reads the five keys in turn. A missing key becomes null, or false for the flag, so the
     * result always contains all five. It throws UnsupportedOperationException only when a model
     * class is neither Parcelable nor Serializable.
     */
    @SuppressWarnings("unchecked")
    public static VodPlayerFragmentArgs fromBundle(Bundle bundle) {
        VodPlayerFragmentArgs __result = new VodPlayerFragmentArgs();
        // The class loader must be set before any read, so that the app's own model classes can be
        // unmarshalled from the bundle's parcel data.
        bundle.setClassLoader(VodPlayerFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("vodRowData")) {
            VodRowItem vodRowData;
            // The check is on the declared class, not on the stored value, so it gives the same
            // outcome on every call; reaching the throw means the model type itself lacks both
            // interfaces.
            if (Parcelable.class.isAssignableFrom(VodRowItem.class) || Serializable.class.isAssignableFrom(VodRowItem.class)) {
                // Bundle.get returns Object, so a value of some other type under this key fails
                // here with ClassCastException.
                vodRowData = (VodRowItem) bundle.get("vodRowData");
            } else {
                throw new UnsupportedOperationException(VodRowItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("vodRowData", vodRowData);
        } else {
            // An absent key is stored as an explicit null, so containsKey is true for every
            // argument afterwards; equals tells present-with-null apart from absent, so this
            // affects comparisons with Builder-made instances.
            __result.arguments.put("vodRowData", null);
        }
        if (bundle.containsKey("vodTvShowRowData")) {
            VodTvShowItem vodTvShowRowData;
            if (Parcelable.class.isAssignableFrom(VodTvShowItem.class) || Serializable.class.isAssignableFrom(VodTvShowItem.class)) {
                vodTvShowRowData = (VodTvShowItem) bundle.get("vodTvShowRowData");
            } else {
                throw new UnsupportedOperationException(VodTvShowItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("vodTvShowRowData", vodTvShowRowData);
        } else {
            __result.arguments.put("vodTvShowRowData", null);
        }
        if (bundle.containsKey("vodVideoData")) {
            VideoData vodVideoData;
            if (Parcelable.class.isAssignableFrom(VideoData.class) || Serializable.class.isAssignableFrom(VideoData.class)) {
                vodVideoData = (VideoData) bundle.get("vodVideoData");
            } else {
                throw new UnsupportedOperationException(VideoData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("vodVideoData", vodVideoData);
        } else {
            __result.arguments.put("vodVideoData", null);
        }
        if (bundle.containsKey("vodId")) {
            String vodId;
            // getString returns null when the key maps to null.
            vodId = bundle.getString("vodId");
            __result.arguments.put("vodId", vodId);
        } else {
            __result.arguments.put("vodId", null);
        }
        if (bundle.containsKey("isTrailer")) {
            boolean isTrailer;
            // Bundle.getBoolean falls back to false when the stored value is null or not a
            // boolean.
            isTrailer = bundle.getBoolean("isTrailer");
            __result.arguments.put("isTrailer", isTrailer);
        } else {
            // Same default as the absent case in toBundle, so a round trip keeps the flag false.
            __result.arguments.put("isTrailer", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public static VodPlayerFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        VodPlayerFragmentArgs __result = new VodPlayerFragmentArgs();
        if (savedStateHandle.contains("vodRowData")) {
            VodRowItem vodRowData = (VodRowItem) savedStateHandle.get("vodRowData");
            __result.arguments.put("vodRowData", vodRowData);
        } else {
            __result.arguments.put("vodRowData", null);
        }
        if (savedStateHandle.contains("vodTvShowRowData")) {
            VodTvShowItem vodTvShowRowData = (VodTvShowItem) savedStateHandle.get("vodTvShowRowData");
            __result.arguments.put("vodTvShowRowData", vodTvShowRowData);
        } else {
            __result.arguments.put("vodTvShowRowData", null);
        }
        if (savedStateHandle.contains("vodVideoData")) {
            VideoData vodVideoData = (VideoData) savedStateHandle.get("vodVideoData");
            __result.arguments.put("vodVideoData", vodVideoData);
        } else {
            __result.arguments.put("vodVideoData", null);
        }
        if (savedStateHandle.contains("vodId")) {
            String vodId = (String) savedStateHandle.get("vodId");
            __result.arguments.put("vodId", vodId);
        } else {
            __result.arguments.put("vodId", null);
        }
        if (savedStateHandle.contains("isTrailer")) {
            // The unboxing cast requires a non-null Boolean under this key.
            boolean isTrailer = (boolean) savedStateHandle.get("isTrailer");
            __result.arguments.put("isTrailer", isTrailer);
        } else {
            __result.arguments.put("isTrailer", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public VodRowItem getVodRowData() {
        // Returns null both when the key maps to null and when the key is absent, which can only
        // happen for Builder-made instances.
        return (VodRowItem) arguments.get("vodRowData");
    }

    @SuppressWarnings("unchecked")
    public VodTvShowItem getVodTvShowRowData() {
        return (VodTvShowItem) arguments.get("vodTvShowRowData");
    }

    @SuppressWarnings("unchecked")
    public VideoData getVodVideoData() {
        return (VideoData) arguments.get("vodVideoData");
    }

    @SuppressWarnings("unchecked")
    public String getVodId() {
        return (String) arguments.get("vodId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsTrailer() {
        // Unboxes the stored value, so the key must hold a non-null Boolean. Both factories always
        // store one; a Builder stores one only after setIsTrailer or the copy constructor.
        return (boolean) arguments.get("isTrailer");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        // Builds a new Bundle that holds all five keys, so fromBundle on the result gives back the
        // same values.
        Bundle __result = new Bundle();
        if (arguments.containsKey("vodRowData")) {
            VodRowItem vodRowData = (VodRowItem) arguments.get("vodRowData");
            // A null value takes this branch even for a non-Parcelable class, because
            // Class.cast(null) returns null and putParcelable then stores null.
            if (Parcelable.class.isAssignableFrom(VodRowItem.class) || vodRowData == null) {
                __result.putParcelable("vodRowData", (Parcelable) Parcelable.class.cast(vodRowData));
            } else if (Serializable.class.isAssignableFrom(VodRowItem.class)) {
                __result.putSerializable("vodRowData", (Serializable) Serializable.class.cast(vodRowData));
            } else {
                throw new UnsupportedOperationException(VodRowItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An absent key is still written as null, so every key exists in the Bundle.
            __result.putSerializable("vodRowData", null);
        }
        if (arguments.containsKey("vodTvShowRowData")) {
            VodTvShowItem vodTvShowRowData = (VodTvShowItem) arguments.get("vodTvShowRowData");
            if (Parcelable.class.isAssignableFrom(VodTvShowItem.class) || vodTvShowRowData == null) {
                __result.putParcelable("vodTvShowRowData", (Parcelable) Parcelable.class.cast(vodTvShowRowData));
            } else if (Serializable.class.isAssignableFrom(VodTvShowItem.class)) {
                __result.putSerializable("vodTvShowRowData", (Serializable) Serializable.class.cast(vodTvShowRowData));
            } else {
                throw new UnsupportedOperationException(VodTvShowItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.putSerializable("vodTvShowRowData", null);
        }
        if (arguments.containsKey("vodVideoData")) {
            VideoData vodVideoData = (VideoData) arguments.get("vodVideoData");
            if (Parcelable.class.isAssignableFrom(VideoData.class) || vodVideoData == null) {
                __result.putParcelable("vodVideoData", (Parcelable) Parcelable.class.cast(vodVideoData));
            } else if (Serializable.class.isAssignableFrom(VideoData.class)) {
                __result.putSerializable("vodVideoData", (Serializable) Serializable.class.cast(vodVideoData));
            } else {
                throw new UnsupportedOperationException(VideoData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.putSerializable("vodVideoData", null);
        }
        if (arguments.containsKey("vodId")) {
            String vodId = (String) arguments.get("vodId");
            __result.putString("vodId", vodId);
        } else {
            __result.putString("vodId", null);
        }
        if (arguments.containsKey("isTrailer")) {
            boolean isTrailer = (boolean) arguments.get("isTrailer");
            __result.putBoolean("isTrailer", isTrailer);
        } else {
            // Matches the default in fromBundle, so an unset flag reads back as false.
            __result.putBoolean("isTrailer", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        // Mirrors toBundle but fills a new SavedStateHandle under the same keys, with the same
        // null and false defaults, so fromSavedStateHandle reads the values back.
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
        if (arguments.containsKey("vodTvShowRowData")) {
            VodTvShowItem vodTvShowRowData = (VodTvShowItem) arguments.get("vodTvShowRowData");
            if (Parcelable.class.isAssignableFrom(VodTvShowItem.class) || vodTvShowRowData == null) {
                __result.set("vodTvShowRowData", (Parcelable) Parcelable.class.cast(vodTvShowRowData));
            } else if (Serializable.class.isAssignableFrom(VodTvShowItem.class)) {
                __result.set("vodTvShowRowData", (Serializable) Serializable.class.cast(vodTvShowRowData));
            } else {
                throw new UnsupportedOperationException(VodTvShowItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.set("vodTvShowRowData", null);
        }
        if (arguments.containsKey("vodVideoData")) {
            VideoData vodVideoData = (VideoData) arguments.get("vodVideoData");
            if (Parcelable.class.isAssignableFrom(VideoData.class) || vodVideoData == null) {
                __result.set("vodVideoData", (Parcelable) Parcelable.class.cast(vodVideoData));
            } else if (Serializable.class.isAssignableFrom(VideoData.class)) {
                __result.set("vodVideoData", (Serializable) Serializable.class.cast(vodVideoData));
            } else {
                throw new UnsupportedOperationException(VideoData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.set("vodVideoData", null);
        }
        if (arguments.containsKey("vodId")) {
            String vodId = (String) arguments.get("vodId");
            __result.set("vodId", vodId);
        } else {
            __result.set("vodId", null);
        }
        if (arguments.containsKey("isTrailer")) {
            boolean isTrailer = (boolean) arguments.get("isTrailer");
            __result.set("isTrailer", isTrailer);
        } else {
            __result.set("isTrailer", false);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Compares runtime classes rather than using instanceof, so an instance of any subclass
        // never equals one of this class.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        VodPlayerFragmentArgs that = (VodPlayerFragmentArgs) object;
        // Key presence is compared before the value, so an instance with a key mapped to null
        // differs from one lacking that key, even though both getters return null.
        if (arguments.containsKey("vodRowData") != that.arguments.containsKey("vodRowData")) {
            return false;
        }
        if (getVodRowData() != null ? !getVodRowData().equals(that.getVodRowData()) : that.getVodRowData() != null) {
            return false;
        }
        if (arguments.containsKey("vodTvShowRowData") != that.arguments.containsKey("vodTvShowRowData")) {
            return false;
        }
        if (getVodTvShowRowData() != null ? !getVodTvShowRowData().equals(that.getVodTvShowRowData()) : that.getVodTvShowRowData() != null) {
            return false;
        }
        if (arguments.containsKey("vodVideoData") != that.arguments.containsKey("vodVideoData")) {
            return false;
        }
        if (getVodVideoData() != null ? !getVodVideoData().equals(that.getVodVideoData()) : that.getVodVideoData() != null) {
            return false;
        }
        if (arguments.containsKey("vodId") != that.arguments.containsKey("vodId")) {
            return false;
        }
        if (getVodId() != null ? !getVodId().equals(that.getVodId()) : that.getVodId() != null) {
            return false;
        }
        if (arguments.containsKey("isTrailer") != that.arguments.containsKey("isTrailer")) {
            return false;
        }
        // Compares the unboxed flags as primitives.
        if (getIsTrailer() != that.getIsTrailer()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the five values in a fixed order with the usual multiplier 31, using 0 for null
        // and 1 or 0 for the flag. It ignores key presence, which still agrees with equals because
        // equal instances hold equal values. Example: all four objects null and isTrailer true
        // gives 31^4 = 923521, then 31 × 923521 + 1 = 28629152.
        int result = 1;
        result = 31 * result + (getVodRowData() != null ? getVodRowData().hashCode() : 0);
        result = 31 * result + (getVodTvShowRowData() != null ? getVodTvShowRowData().hashCode() : 0);
        result = 31 * result + (getVodVideoData() != null ? getVodVideoData().hashCode() : 0);
        result = 31 * result + (getVodId() != null ? getVodId().hashCode() : 0);
        result = 31 * result + (getIsTrailer() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints each argument through its getter, so null values appear as "null".
        return "VodPlayerFragmentArgs{"
                + "vodRowData=" + getVodRowData()
                + ", vodTvShowRowData=" + getVodTvShowRowData()
                + ", vodVideoData=" + getVodVideoData()
                + ", vodId=" + getVodId()
                + ", isTrailer=" + getIsTrailer()
                + "}";
    }

    /**
     * Collects arguments one setter at a time before build. Unlike the factories it stores only
     * the keys that were set, so unset object arguments read as null and the flag has no value
     * until set.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(VodPlayerFragmentArgs original) {
            // Copies every entry of an existing instance, explicit nulls included, so the builder
            // starts from those values and can override some of them.
            this.arguments.putAll(original.arguments);
        }

        /**
         * Starts empty; keys left unset stay absent in the built instance as well.
         */
        public Builder() {
        }

        public VodPlayerFragmentArgs build() {
            // Each call copies the current map into a new instance, so the builder can be reused
            // and later setters don't alter earlier results.
            VodPlayerFragmentArgs result = new VodPlayerFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setVodRowData(@Nullable VodRowItem vodRowData) {
            // Passing null stores a present key with a null value, which equals treats differently
            // from never calling this setter.
            this.arguments.put("vodRowData", vodRowData);
            return this;
        }

        @NonNull
        public Builder setVodTvShowRowData(@Nullable VodTvShowItem vodTvShowRowData) {
            this.arguments.put("vodTvShowRowData", vodTvShowRowData);
            return this;
        }

        @NonNull
        public Builder setVodVideoData(@Nullable VideoData vodVideoData) {
            this.arguments.put("vodVideoData", vodVideoData);
            return this;
        }

        @NonNull
        public Builder setVodId(@Nullable String vodId) {
            this.arguments.put("vodId", vodId);
            return this;
        }

        @NonNull
        public Builder setIsTrailer(boolean isTrailer) {
            // Autoboxes the flag; after this call getIsTrailer has a stored value to unbox, both
            // here and on what build returns.
            this.arguments.put("isTrailer", isTrailer);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public VodRowItem getVodRowData() {
            return (VodRowItem) arguments.get("vodRowData");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public VodTvShowItem getVodTvShowRowData() {
            return (VodTvShowItem) arguments.get("vodTvShowRowData");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public VideoData getVodVideoData() {
            return (VideoData) arguments.get("vodVideoData");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getVodId() {
            return (String) arguments.get("vodId");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsTrailer() {
            // Unboxes the stored value, so setIsTrailer or the copy constructor must have put the
            // key first.
            return (boolean) arguments.get("isTrailer");
        }
    }
}
