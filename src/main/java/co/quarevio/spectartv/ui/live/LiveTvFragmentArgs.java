/*
 * Holds the nine navigation arguments of the live TV screen in one map keyed by argument name, and
 * converts them to and from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle
 * put every key, with null for an absent string and false for an absent flag, so their getters
 * always find a stored value. The nested Builder starts empty or from a copy of an existing
 * instance and holds only the keys whose setters were called. toBundle and toSavedStateHandle
 * write all nine keys back out, equals compares both key presence and values, and hashCode looks
 * only at values.
 */
package co.quarevio.spectartv.ui.live;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Instances cannot be changed from outside: the private map is filled only by the two constructors
 * and the two static factories, and no method of the class writes to it afterwards.
 */
public class LiveTvFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to value; string arguments are stored as String or null and the
     * two flags as boxed Boolean, and every getter casts back to exactly that type.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private LiveTvFragmentArgs() {
    }

    /**
     * Used only by Builder.build, which passes the builder's own map.
     */
    @SuppressWarnings("unchecked")
    private LiveTvFragmentArgs(HashMap argumentsMap) {
        // putAll copies the entries, so setter calls made on the Builder after build do not reach
        // an instance it already produced.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static LiveTvFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Worked example: a bundle holding only channelId "7" gives an instance with channelId
        // "7", the other six strings null and both flags false.
        LiveTvFragmentArgs __result = new LiveTvFragmentArgs();
        // Set before any read so the bundle unparcels its contents with this app's class loader.
        bundle.setClassLoader(LiveTvFragmentArgs.class.getClassLoader());
        // Each argument is read only when its key exists; the else branch stores the default, so
        // the result always contains all nine keys.
        if (bundle.containsKey("channelId")) {
            String channelId;
            // getString returns null when the key maps to a non-string value, so a wrongly typed
            // entry ends up stored the same as an explicit null.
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
        if (bundle.containsKey("epgStartTime")) {
            String epgStartTime;
            epgStartTime = bundle.getString("epgStartTime");
            __result.arguments.put("epgStartTime", epgStartTime);
        } else {
            __result.arguments.put("epgStartTime", null);
        }
        if (bundle.containsKey("epgProgramOffset")) {
            String epgProgramOffset;
            epgProgramOffset = bundle.getString("epgProgramOffset");
            __result.arguments.put("epgProgramOffset", epgProgramOffset);
        } else {
            __result.arguments.put("epgProgramOffset", null);
        }
        // getBoolean returns a primitive, which is boxed into a Boolean when put into the map.
        if (bundle.containsKey("isFromPIP")) {
            boolean isFromPIP;
            isFromPIP = bundle.getBoolean("isFromPIP");
            __result.arguments.put("isFromPIP", isFromPIP);
        } else {
            __result.arguments.put("isFromPIP", false);
        }
        if (bundle.containsKey("groupIdFilter")) {
            String groupIdFilter;
            groupIdFilter = bundle.getString("groupIdFilter");
            __result.arguments.put("groupIdFilter", groupIdFilter);
        } else {
            __result.arguments.put("groupIdFilter", null);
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
        if (bundle.containsKey("ifChannelErrorGoBack")) {
            boolean ifChannelErrorGoBack;
            ifChannelErrorGoBack = bundle.getBoolean("ifChannelErrorGoBack");
            __result.arguments.put("ifChannelErrorGoBack", ifChannelErrorGoBack);
        } else {
            __result.arguments.put("ifChannelErrorGoBack", false);
        }
        return __result;
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @SuppressWarnings("unchecked")
    public static LiveTvFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        // Mirrors fromBundle key for key, with the same null and false defaults.
        LiveTvFragmentArgs __result = new LiveTvFragmentArgs();
        if (savedStateHandle.contains("channelId")) {
            String channelId;
            // SavedStateHandle.get is generic, so the assignment casts the stored value to String;
            // a value of another type under this key throws ClassCastException here.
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
        if (savedStateHandle.contains("epgStartTime")) {
            String epgStartTime;
            epgStartTime = savedStateHandle.get("epgStartTime");
            __result.arguments.put("epgStartTime", epgStartTime);
        } else {
            __result.arguments.put("epgStartTime", null);
        }
        if (savedStateHandle.contains("epgProgramOffset")) {
            String epgProgramOffset;
            epgProgramOffset = savedStateHandle.get("epgProgramOffset");
            __result.arguments.put("epgProgramOffset", epgProgramOffset);
        } else {
            __result.arguments.put("epgProgramOffset", null);
        }
        if (savedStateHandle.contains("isFromPIP")) {
            boolean isFromPIP;
            // The returned Boolean is unboxed into the local, so the stored entry must be a
            // Boolean.
            isFromPIP = savedStateHandle.get("isFromPIP");
            __result.arguments.put("isFromPIP", isFromPIP);
        } else {
            __result.arguments.put("isFromPIP", false);
        }
        if (savedStateHandle.contains("groupIdFilter")) {
            String groupIdFilter;
            groupIdFilter = savedStateHandle.get("groupIdFilter");
            __result.arguments.put("groupIdFilter", groupIdFilter);
        } else {
            __result.arguments.put("groupIdFilter", null);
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
        if (savedStateHandle.contains("ifChannelErrorGoBack")) {
            boolean ifChannelErrorGoBack;
            ifChannelErrorGoBack = savedStateHandle.get("ifChannelErrorGoBack");
            __result.arguments.put("ifChannelErrorGoBack", ifChannelErrorGoBack);
        } else {
            __result.arguments.put("ifChannelErrorGoBack", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getChannelId() {
        // Returns null both for a key stored as null and for an absent key; a key can only be
        // absent in an instance built by a Builder that never set it.
        return (String) arguments.get("channelId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getProgramId() {
        return (String) arguments.get("programId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getEpgStartTime() {
        return (String) arguments.get("epgStartTime");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getEpgProgramOffset() {
        return (String) arguments.get("epgProgramOffset");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromPIP() {
        // The cast unboxes the stored Boolean; instances from the factories always hold it, while
        // a Builder-built instance needs setIsFromPIP called before build.
        return (boolean) arguments.get("isFromPIP");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getGroupIdFilter() {
        return (String) arguments.get("groupIdFilter");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getListingId() {
        return (String) arguments.get("listingId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getSideMenuItemId() {
        return (String) arguments.get("sideMenuItemId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIfChannelErrorGoBack() {
        // Same unboxing rule as getIsFromPIP: for a Builder-built instance,
        // setIfChannelErrorGoBack must have been called.
        return (boolean) arguments.get("ifChannelErrorGoBack");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        // Every branch writes its key, so the bundle always carries all nine arguments whether or
        // not this instance held them.
        Bundle __result = new Bundle();
        // The else branch is reached only for a Builder-built instance lacking the key; it still
        // writes null, so a later fromBundle reads the same value back.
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
        if (arguments.containsKey("epgStartTime")) {
            String epgStartTime = (String) arguments.get("epgStartTime");
            __result.putString("epgStartTime", epgStartTime);
        } else {
            __result.putString("epgStartTime", null);
        }
        if (arguments.containsKey("epgProgramOffset")) {
            String epgProgramOffset = (String) arguments.get("epgProgramOffset");
            __result.putString("epgProgramOffset", epgProgramOffset);
        } else {
            __result.putString("epgProgramOffset", null);
        }
        // A missing flag is written as false, matching the default that fromBundle applies on the
        // way in.
        if (arguments.containsKey("isFromPIP")) {
            boolean isFromPIP = (boolean) arguments.get("isFromPIP");
            __result.putBoolean("isFromPIP", isFromPIP);
        } else {
            __result.putBoolean("isFromPIP", false);
        }
        if (arguments.containsKey("groupIdFilter")) {
            String groupIdFilter = (String) arguments.get("groupIdFilter");
            __result.putString("groupIdFilter", groupIdFilter);
        } else {
            __result.putString("groupIdFilter", null);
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
        if (arguments.containsKey("ifChannelErrorGoBack")) {
            boolean ifChannelErrorGoBack = (boolean) arguments.get("ifChannelErrorGoBack");
            __result.putBoolean("ifChannelErrorGoBack", ifChannelErrorGoBack);
        } else {
            __result.putBoolean("ifChannelErrorGoBack", false);
        }
        return __result;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @NonNull
    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        // Mirrors toBundle key for key, writing into a fresh handle with the same null and false
        // defaults, so fromSavedStateHandle on the result restores these values.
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
        if (arguments.containsKey("epgStartTime")) {
            String epgStartTime = (String) arguments.get("epgStartTime");
            __result.set("epgStartTime", epgStartTime);
        } else {
            __result.set("epgStartTime", null);
        }
        if (arguments.containsKey("epgProgramOffset")) {
            String epgProgramOffset = (String) arguments.get("epgProgramOffset");
            __result.set("epgProgramOffset", epgProgramOffset);
        } else {
            __result.set("epgProgramOffset", null);
        }
        if (arguments.containsKey("isFromPIP")) {
            boolean isFromPIP = (boolean) arguments.get("isFromPIP");
            __result.set("isFromPIP", isFromPIP);
        } else {
            __result.set("isFromPIP", false);
        }
        if (arguments.containsKey("groupIdFilter")) {
            String groupIdFilter = (String) arguments.get("groupIdFilter");
            __result.set("groupIdFilter", groupIdFilter);
        } else {
            __result.set("groupIdFilter", null);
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
        if (arguments.containsKey("ifChannelErrorGoBack")) {
            boolean ifChannelErrorGoBack = (boolean) arguments.get("ifChannelErrorGoBack");
            __result.set("ifChannelErrorGoBack", ifChannelErrorGoBack);
        } else {
            __result.set("ifChannelErrorGoBack", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Comparing getClass rather than using instanceof keeps equals symmetric if a subclass
        // ever appears.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        LiveTvFragmentArgs that = (LiveTvFragmentArgs) object;
        // Presence is checked before the value. Example: a Builder given setChannelId(null) and
        // one that never set channelId both return null from getChannelId, but containsKey
        // differs, so equals returns false.
        if (arguments.containsKey("channelId") != that.arguments.containsKey("channelId")) {
            return false;
        }
        // Null-safe comparison: two nulls match, a null and a non-null do not, and otherwise
        // String.equals decides.
        if (getChannelId() != null ? !getChannelId().equals(that.getChannelId()) : that.getChannelId() != null) {
            return false;
        }
        if (arguments.containsKey("programId") != that.arguments.containsKey("programId")) {
            return false;
        }
        if (getProgramId() != null ? !getProgramId().equals(that.getProgramId()) : that.getProgramId() != null) {
            return false;
        }
        if (arguments.containsKey("epgStartTime") != that.arguments.containsKey("epgStartTime")) {
            return false;
        }
        if (getEpgStartTime() != null ? !getEpgStartTime().equals(that.getEpgStartTime()) : that.getEpgStartTime() != null) {
            return false;
        }
        if (arguments.containsKey("epgProgramOffset") != that.arguments.containsKey("epgProgramOffset")) {
            return false;
        }
        if (getEpgProgramOffset() != null ? !getEpgProgramOffset().equals(that.getEpgProgramOffset()) : that.getEpgProgramOffset() != null) {
            return false;
        }
        if (arguments.containsKey("isFromPIP") != that.arguments.containsKey("isFromPIP")) {
            return false;
        }
        // Flags are compared as primitives after unboxing.
        if (getIsFromPIP() != that.getIsFromPIP()) {
            return false;
        }
        if (arguments.containsKey("groupIdFilter") != that.arguments.containsKey("groupIdFilter")) {
            return false;
        }
        if (getGroupIdFilter() != null ? !getGroupIdFilter().equals(that.getGroupIdFilter()) : that.getGroupIdFilter() != null) {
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
        if (arguments.containsKey("ifChannelErrorGoBack") != that.arguments.containsKey("ifChannelErrorGoBack")) {
            return false;
        }
        if (getIfChannelErrorGoBack() != that.getIfChannelErrorGoBack()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the nine values in declaration order with the multiply-by-31-and-add scheme; key
        // presence is left out, so two instances that equals separates only by presence share a
        // hash, which the equals and hashCode contract allows. Example: with channelId null the
        // result goes from 1 to 31 after the first step, and each null string or false flag that
        // follows multiplies by 31 and adds 0, wrapping in int arithmetic.
        int result = 1;
        result = 31 * result + (getChannelId() != null ? getChannelId().hashCode() : 0);
        result = 31 * result + (getProgramId() != null ? getProgramId().hashCode() : 0);
        result = 31 * result + (getEpgStartTime() != null ? getEpgStartTime().hashCode() : 0);
        result = 31 * result + (getEpgProgramOffset() != null ? getEpgProgramOffset().hashCode() : 0);
        result = 31 * result + (getIsFromPIP() ? 1 : 0);
        result = 31 * result + (getGroupIdFilter() != null ? getGroupIdFilter().hashCode() : 0);
        result = 31 * result + (getListingId() != null ? getListingId().hashCode() : 0);
        result = 31 * result + (getSideMenuItemId() != null ? getSideMenuItemId().hashCode() : 0);
        result = 31 * result + (getIfChannelErrorGoBack() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Built from the getters, so a string stored as null and one never set both print as null.
        return "LiveTvFragmentArgs{"
                + "channelId=" + getChannelId()
                + ", programId=" + getProgramId()
                + ", epgStartTime=" + getEpgStartTime()
                + ", epgProgramOffset=" + getEpgProgramOffset()
                + ", isFromPIP=" + getIsFromPIP()
                + ", groupIdFilter=" + getGroupIdFilter()
                + ", listingId=" + getListingId()
                + ", sideMenuItemId=" + getSideMenuItemId()
                + ", ifChannelErrorGoBack=" + getIfChannelErrorGoBack()
                + "}";
    }

    /**
     * Mutable counterpart: setters write into its own map and return this for chaining, and build
     * copies that map into a new instance, so one builder can produce several independent
     * instances.
     */
    public static final class Builder {
        /**
         * Starts empty with the no-argument constructor; unlike the factories it puts no defaults,
         * so a key is present only after its setter runs.
         */
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        @SuppressWarnings("unchecked")
        public Builder(LiveTvFragmentArgs original) {
            // Copies the entries of an existing instance, letting a caller change some arguments
            // while keeping the rest; setters then affect only this builder's copy.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public LiveTvFragmentArgs build() {
            LiveTvFragmentArgs result = new LiveTvFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setChannelId(@Nullable String channelId) {
            // Storing null still makes the key present, which equals treats differently from never
            // calling this setter.
            this.arguments.put("channelId", channelId);
            return this;
        }

        @NonNull
        public Builder setProgramId(@Nullable String programId) {
            this.arguments.put("programId", programId);
            return this;
        }

        @NonNull
        public Builder setEpgStartTime(@Nullable String epgStartTime) {
            this.arguments.put("epgStartTime", epgStartTime);
            return this;
        }

        @NonNull
        public Builder setEpgProgramOffset(@Nullable String epgProgramOffset) {
            this.arguments.put("epgProgramOffset", epgProgramOffset);
            return this;
        }

        @NonNull
        public Builder setIsFromPIP(boolean isFromPIP) {
            // The primitive is boxed into a Boolean, the type getIsFromPIP later casts back to.
            this.arguments.put("isFromPIP", isFromPIP);
            return this;
        }

        @NonNull
        public Builder setGroupIdFilter(@Nullable String groupIdFilter) {
            this.arguments.put("groupIdFilter", groupIdFilter);
            return this;
        }

        @NonNull
        public Builder setListingId(@Nullable String listingId) {
            this.arguments.put("listingId", listingId);
            return this;
        }

        @NonNull
        public Builder setSideMenuItemId(@Nullable String sideMenuItemId) {
            this.arguments.put("sideMenuItemId", sideMenuItemId);
            return this;
        }

        @NonNull
        public Builder setIfChannelErrorGoBack(boolean ifChannelErrorGoBack) {
            this.arguments.put("ifChannelErrorGoBack", ifChannelErrorGoBack);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getChannelId() {
            // Builder getters read the builder's current map, so they reflect every setter called
            // so far, and return null for a string never set.
            return (String) arguments.get("channelId");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getProgramId() {
            return (String) arguments.get("programId");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getEpgStartTime() {
            return (String) arguments.get("epgStartTime");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getEpgProgramOffset() {
            return (String) arguments.get("epgProgramOffset");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsFromPIP() {
            // Unboxes the stored value, so setIsFromPIP must have been called on this builder,
            // directly or through the copying constructor.
            return (boolean) arguments.get("isFromPIP");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getGroupIdFilter() {
            return (String) arguments.get("groupIdFilter");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getListingId() {
            return (String) arguments.get("listingId");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getSideMenuItemId() {
            return (String) arguments.get("sideMenuItemId");
        }

        @SuppressWarnings("unchecked")
        public boolean getIfChannelErrorGoBack() {
            // Same rule: the flag must be present in this builder's map before it is read.
            return (boolean) arguments.get("ifChannelErrorGoBack");
        }
    }
}
