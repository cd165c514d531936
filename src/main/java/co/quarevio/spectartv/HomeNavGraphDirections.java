/*
 * Holds the typed navigation requests for one navigation graph: each nested class is a
 * NavDirections builder that pairs a fixed action id from R with a map of named arguments, and the
 * static methods of the outer class are the only way to create them. A caller gets a builder from
 * a factory method, chains setters that write into the builder's private HashMap, and hands the
 * result to the Navigation library, which reads getActionId and getArguments. getArguments turns
 * the map into a Bundle and fills in a default for every optional key the caller left unset.
 * Arguments with no arguments at all use ActionOnlyNavDirections instead of a nested class. equals
 * and hashCode compare both which keys were set and their values, so two requests that produce the
 * same Bundle can still differ.
 */
package co.quarevio.spectartv;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import co.quarevio.spectartv.data.model.ContentBuyOption;
import co.quarevio.spectartv.data.model.EpgProgramme;
import co.quarevio.spectartv.data.model.VideoData;
import co.quarevio.spectartv.data.model.VodRowData;
import co.quarevio.spectartv.data.model.VodRowItem;
import co.quarevio.spectartv.data.model.VodTvShowItem;
import co.quarevio.spectartv.player.ExoAudio;
import co.quarevio.spectartv.ui.live.settings.PlayerSettings.AspectRatio;
import co.quarevio.spectartv.ui.live.settings.PlayerSettings.Bitrate;
import co.quarevio.spectartv.ui.live.settings.PlayerSettings.PlayerSettingsScreen;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Static entry point for building navigation requests; it is never instantiated, and every method
 * returns a new object, so callers never share builder state between two navigate calls.
 */
public class HomeNavGraphDirections {

    /**
     * The private constructor keeps the class a pure namespace of factories; nothing else in the
     * class needs an instance.
     */
    private HomeNavGraphDirections() {
    }

    /**
     * Returns a builder with an empty argument map; vodRowData and listingId are both optional and
     * become null in the Bundle unless their setters are called before navigating.
     */
    public static ActionToPgpPlayerFragment actionToPgpPlayerFragment() {
        return new ActionToPgpPlayerFragment();
    }

    /**
     * Starts a request with no arguments set; all four string keys of
     * ToCleanPictureInPictureLivePlayer fall back to null in getArguments when left unset.
     */
    public static ToCleanPictureInPictureLivePlayer toCleanPictureInPictureLivePlayer() {
        return new ToCleanPictureInPictureLivePlayer();
    }

    /**
     * The resulting builder has four optional arguments, one of them a boolean whose Bundle
     * default is false; nothing is required, so the factory takes no parameters.
     */
    public static ToVodDetailsFragment toVodDetailsFragment() {
        return new ToVodDetailsFragment();
    }

    /**
     * Takes no parameters because all five arguments of ToVodPlayerFragment are optional, three of
     * them model objects that are written to the Bundle as Parcelable or Serializable.
     */
    public static ToVodPlayerFragment toVodPlayerFragment() {
        return new ToVodPlayerFragment();
    }

    /**
     * Returns an empty ToLiveTvFragment builder; its nine optional arguments are all given
     * defaults by getArguments, so calling navigate on it directly is valid.
     */
    public static ToLiveTvFragment toLiveTvFragment() {
        return new ToLiveTvFragment();
    }

    public static ToChannelListFragment toChannelListFragment() {
        return new ToChannelListFragment();
    }

    /**
     * The ToVodFragment builder starts empty; five of its nine arguments are booleans defaulting
     * to false, the rest strings defaulting to null.
     */
    public static ToVodFragment toVodFragment() {
        return new ToVodFragment();
    }

    public static ToPgpFragment toPgpFragment() {
        return new ToPgpFragment();
    }

    /**
     * listingId is the one required argument of this destination, so it is demanded here; passing
     * null makes the ToShowAllFragment constructor throw IllegalArgumentException before any
     * builder is returned.
     */
    @NonNull
    public static ToShowAllFragment toShowAllFragment(@NonNull String listingId) {
        return new ToShowAllFragment(listingId);
    }

    /**
     * ActionOnlyNavDirections carries only the action id and an empty Bundle, so the destination
     * receives no arguments from this call.
     */
    @NonNull
    public static NavDirections toSearchFragment() {
        return new ActionOnlyNavDirections(R.id.to_searchFragment);
    }

    /**
     * title is required; a null title throws IllegalArgumentException from the ToReminderFragment
     * constructor, so the returned builder always has a non-null title.
     */
    @NonNull
    public static ToReminderFragment toReminderFragment(@NonNull String title) {
        return new ToReminderFragment(title);
    }

    @NonNull
    public static ToProgramDetails toProgramDetails(@Nullable EpgProgramme epgProgramme) {
        return new ToProgramDetails(epgProgramme);
    }

    /**
     * Same required-title contract as toReminderFragment, but it builds a request for the settings
     * action instead, with its own optional sideMenuItemId.
     */
    @NonNull
    public static ToSettingsFragment toSettingsFragment(@NonNull String title) {
        return new ToSettingsFragment(title);
    }

    /**
     * Returns a no-argument request for the global active-device action; the destination sees an
     * empty Bundle.
     */
    @NonNull
    public static NavDirections globalToActiveDevice() {
        return new ActionOnlyNavDirections(R.id.global_to_activeDevice);
    }

    @NonNull
    public static NavDirections toActivateDevice() {
        return new ActionOnlyNavDirections(R.id.to_activateDevice);
    }

    @NonNull
    public static NavDirections toSubscriptionWebViewFragment() {
        return new ActionOnlyNavDirections(R.id.to_subscriptionWebViewFragment);
    }

    /**
     * Both strings are required and validated in order, title first then url, so when both are
     * null the exception message names title.
     */
    @NonNull
    public static ToPackageNavigationWebViewFragment toPackageNavigationWebViewFragment(@NonNull String title, @NonNull String url) {
        return new ToPackageNavigationWebViewFragment(title, url);
    }

    @NonNull
    public static ToSubscriptionFragment toSubscriptionFragment() {
        return new ToSubscriptionFragment();
    }

    /**
     * contentBuyOption is mandatory; a null value throws IllegalArgumentException, which keeps the
     * key present in every ToVoucherListFragment and lets getArguments skip a default branch for
     * it.
     */
    @NonNull
    public static ToVoucherListFragment toVoucherListFragment(@NonNull ContentBuyOption contentBuyOption) {
        return new ToVoucherListFragment(contentBuyOption);
    }

    /**
     * A global action with no arguments; the returned object is a fresh ActionOnlyNavDirections
     * each time, with equality based on the action id and Bundle contents as defined by that
     * library class.
     */
    @NonNull
    public static NavDirections actionGlobalOnBoardingFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_onBoardingFragment);
    }

    @NonNull
    public static NavDirections actionGlobalToInAppPaymentBottomSheetFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_to_inAppPaymentBottomSheetFragment);
    }

    @NonNull
    public static NavDirections actionGlobalNotificationsFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_notificationsFragment);
    }

    @NonNull
    public static NavDirections toWelcomeSlider() {
        return new ActionOnlyNavDirections(R.id.to_welcomeSlider);
    }

    /**
     * All four string arguments of ToUserCommentsAndRating are optional and null by default, so no
     * parameter is needed.
     */
    public static ToUserCommentsAndRating toUserCommentsAndRating() {
        return new ToUserCommentsAndRating();
    }

    /**
     * Returns a builder whose two enum arguments, screenType and defaultAspect, get fixed enum
     * defaults in getArguments rather than null.
     */
    public static ToPlayerSettingsFragment toPlayerSettingsFragment() {
        return new ToPlayerSettingsFragment();
    }

    /**
     * Request for the action_to_pgpPlayerFragment action carrying an optional VodRowData and an
     * optional listing id; setters mutate this instance and return it, so calls can be chained
     * before navigating.
     */
    public static class ActionToPgpPlayerFragment implements NavDirections {
        /**
         * Raw map from argument name to value; a key being present means its setter ran, even with
         * null, and equals relies on that distinction while getArguments uses it to decide whether
         * to apply a default.
         */
        private final HashMap arguments = new HashMap();

        private ActionToPgpPlayerFragment() {
        }

        /**
         * Stores the object under the vodRowData key and returns this builder for chaining; a null
         * argument still marks the key as set.
         */
        @NonNull
        public ActionToPgpPlayerFragment setVodRowData(@Nullable VodRowData vodRowData) {
            arguments.put("vodRowData", vodRowData);
            return this;
        }

        @NonNull
        public ActionToPgpPlayerFragment setListingId(@Nullable String listingId) {
            arguments.put("listingId", listingId);
            return this;
        }

        /**
         * Builds a new Bundle on every call, so changing the builder afterwards does not alter a
         * Bundle already handed out. Both keys always end up in the Bundle, either with the stored
         * value or with null.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The storage method is picked at run time: if VodRowData implements Parcelable, or
            // the value is null, it goes in with putParcelable; otherwise, if it is Serializable,
            // with putSerializable; any other type throws UnsupportedOperationException at
            // navigation time rather than at compile time.
            if (arguments.containsKey("vodRowData")) {
                VodRowData vodRowData = (VodRowData) arguments.get("vodRowData");
                if (Parcelable.class.isAssignableFrom(VodRowData.class) || vodRowData == null) {
                    __result.putParcelable("vodRowData", (Parcelable) Parcelable.class.cast(vodRowData));
                } else if (Serializable.class.isAssignableFrom(VodRowData.class)) {
                    __result.putSerializable("vodRowData", (Serializable) Serializable.class.cast(vodRowData));
                } else {
                    throw new UnsupportedOperationException(VodRowData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // When the setter was never called the key is still written, with a null value, so
                // the receiving side finds the key present and reads null instead of a missing
                // entry.
                __result.putSerializable("vodRowData", null);
            }
            if (arguments.containsKey("listingId")) {
                __result.putString("listingId", (String) arguments.get("listingId"));
            } else {
                __result.putString("listingId", null);
            }
            return __result;
        }

        /**
         * Reads the map directly, returning null both when the value was set to null and when it
         * was never set; the Bundle default is applied only inside getArguments.
         */
        @Nullable
        public VodRowData getVodRowData() {
            return (VodRowData) arguments.get("vodRowData");
        }

        @Nullable
        public String getListingId() {
            return (String) arguments.get("listingId");
        }

        /**
         * Equality requires the same concrete class, the same set of keys present, equal values
         * and the same action id. Example: a builder after setListingId(null) is not equal to a
         * fresh builder, even though both give the Bundle a null listingId.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToPgpPlayerFragment that = (ActionToPgpPlayerFragment) object;
            // Key presence is compared before values because the getters cannot tell an unset key
            // from one set to null.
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
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Folds each value's hash into a running total with multiplier 31, starting at 1 and using
         * 0 for null. With listingId "a" (hash 97) and no vodRowData: 1 to 31, then 31*31+97 =
         * 1058, then 31*1058 + actionId = 32798 + actionId; int arithmetic wraps silently on
         * overflow. Key presence is not hashed, which keeps equal objects with equal hashes.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getVodRowData() != null ? getVodRowData().hashCode() : 0);
            result = 31 * result + (getListingId() != null ? getListingId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Produces a debugging string with the action id and each argument as returned by its
         * getter, so unset arguments print as null rather than their Bundle defaults.
         */
        @Override
        public String toString() {
            return "ActionToPgpPlayerFragment(actionId=" + getActionId() + "){" +
                    "vodRowData=" + getVodRowData() +
                    ", listingId=" + getListingId() +
                    "}";
        }

        /**
         * The action id is a constant from R, so every instance of this class targets the same
         * navigation action regardless of its arguments.
         */
        @Override
        public int getActionId() {
            return R.id.action_to_pgpPlayerFragment;
        }
    }

    /**
     * Request for the to_clean_pictureInPictureLivePlayer action; its four optional arguments are
     * all strings, so no run-time type check is needed when building the Bundle.
     */
    public static class ToCleanPictureInPictureLivePlayer implements NavDirections {
        /**
         * Same key-presence convention as the other builders: each setter adds its key, and
         * nothing ever removes one, so a key once set stays set for the life of the object.
         */
        private final HashMap arguments = new HashMap();

        private ToCleanPictureInPictureLivePlayer() {
        }

        /**
         * Stores the channel id, null included, and returns the builder so further setters can
         * follow in any order; order of setter calls has no effect on the Bundle or on equality.
         */
        @NonNull
        public ToCleanPictureInPictureLivePlayer setChannelId(@Nullable String channelId) {
            arguments.put("channelId", channelId);
            return this;
        }

        @NonNull
        public ToCleanPictureInPictureLivePlayer setProgramId(@Nullable String programId) {
            arguments.put("programId", programId);
            return this;
        }

        @NonNull
        public ToCleanPictureInPictureLivePlayer setEpgProgramOffset(@Nullable String epgProgramOffset) {
            arguments.put("epgProgramOffset", epgProgramOffset);
            return this;
        }

        @NonNull
        public ToCleanPictureInPictureLivePlayer setGroupIdFilter(@Nullable String groupIdFilter) {
            arguments.put("groupIdFilter", groupIdFilter);
            return this;
        }

        /**
         * Writes each of the four keys with putString, using the stored value when the key is
         * present and null otherwise, so the resulting Bundle always contains exactly these four
         * keys.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("channelId")) {
                __result.putString("channelId", (String) arguments.get("channelId"));
            } else {
                __result.putString("channelId", null);
            }
            if (arguments.containsKey("programId")) {
                __result.putString("programId", (String) arguments.get("programId"));
            } else {
                __result.putString("programId", null);
            }
            if (arguments.containsKey("epgProgramOffset")) {
                __result.putString("epgProgramOffset", (String) arguments.get("epgProgramOffset"));
            } else {
                __result.putString("epgProgramOffset", null);
            }
            if (arguments.containsKey("groupIdFilter")) {
                __result.putString("groupIdFilter", (String) arguments.get("groupIdFilter"));
            } else {
                __result.putString("groupIdFilter", null);
            }
            return __result;
        }

        @Nullable
        public String getChannelId() {
            return (String) arguments.get("channelId");
        }

        @Nullable
        public String getProgramId() {
            return (String) arguments.get("programId");
        }

        @Nullable
        public String getEpgProgramOffset() {
            return (String) arguments.get("epgProgramOffset");
        }

        @Nullable
        public String getGroupIdFilter() {
            return (String) arguments.get("groupIdFilter");
        }

        /**
         * Compares the four arguments in declaration order, checking key presence and then value
         * for each, and finally the action id; the first mismatch returns false.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToCleanPictureInPictureLivePlayer that = (ToCleanPictureInPictureLivePlayer) object;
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
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * With every argument unset or null the hash is 1, then 31, 961, 29791, 923521, and
         * finally 31*923521 + actionId = 28629151 + actionId; any non-null string changes the step
         * where it is added.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getChannelId() != null ? getChannelId().hashCode() : 0);
            result = 31 * result + (getProgramId() != null ? getProgramId().hashCode() : 0);
            result = 31 * result + (getEpgProgramOffset() != null ? getEpgProgramOffset().hashCode() : 0);
            result = 31 * result + (getGroupIdFilter() != null ? getGroupIdFilter().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToCleanPictureInPictureLivePlayer(actionId=" + getActionId() + "){" +
                    "channelId=" + getChannelId() +
                    ", programId=" + getProgramId() +
                    ", epgProgramOffset=" + getEpgProgramOffset() +
                    ", groupIdFilter=" + getGroupIdFilter() +
                    "}";
        }

        /**
         * All instances share this action id; two instances differ only by their argument map.
         */
        @Override
        public int getActionId() {
            return R.id.to_clean_pictureInPictureLivePlayer;
        }
    }

    /**
     * Request for the to_vodDetailsFragment action, carrying an optional VodRowItem, two optional
     * ids and a boolean flag whose Bundle default is false.
     */
    public static class ToVodDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ToVodDetailsFragment() {
        }

        /**
         * The setter name says vodRowData but the stored type is VodRowItem, and the Bundle key is
         * vodRowData as well; the receiving side must read that key as a VodRowItem.
         */
        @NonNull
        public ToVodDetailsFragment setVodRowData(@Nullable VodRowItem vodRowData) {
            arguments.put("vodRowData", vodRowData);
            return this;
        }

        @NonNull
        public ToVodDetailsFragment setVodId(@Nullable String vodId) {
            arguments.put("vodId", vodId);
            return this;
        }

        @NonNull
        public ToVodDetailsFragment setListingId(@Nullable String listingId) {
            arguments.put("listingId", listingId);
            return this;
        }

        /**
         * The primitive boolean is autoboxed to Boolean before it is stored in the raw map, which
         * is why the getter and getArguments cast back to Boolean.
         */
        @NonNull
        public ToVodDetailsFragment setIsTvShow(boolean isTvShow) {
            arguments.put("isTvShow", isTvShow);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Picks putParcelable when VodRowItem implements Parcelable or the stored value is
            // null, putSerializable when it is only Serializable, and throws
            // UnsupportedOperationException for any other type.
            if (arguments.containsKey("vodRowData")) {
                VodRowItem vodRowData = (VodRowItem) arguments.get("vodRowData");
                if (Parcelable.class.isAssignableFrom(VodRowItem.class) || vodRowData == null) {
                    __result.putParcelable("vodRowData", (Parcelable) Parcelable.class.cast(vodRowData));
                } else if (Serializable.class.isAssignableFrom(VodRowItem.class)) {
                    __result.putSerializable("vodRowData", (Serializable) Serializable.class.cast(vodRowData));
                } else {
                    throw new UnsupportedOperationException(VodRowItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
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
            // The stored Boolean is unboxed into putBoolean; when the setter never ran, the key is
            // written as false, so the destination can always read a primitive value.
            if (arguments.containsKey("isTvShow")) {
                __result.putBoolean("isTvShow", (Boolean) arguments.get("isTvShow"));
            } else {
                __result.putBoolean("isTvShow", false);
            }
            return __result;
        }

        @Nullable
        public VodRowItem getVodRowData() {
            return (VodRowItem) arguments.get("vodRowData");
        }

        @Nullable
        public String getVodId() {
            return (String) arguments.get("vodId");
        }

        @Nullable
        public String getListingId() {
            return (String) arguments.get("listingId");
        }

        /**
         * Unboxes the stored Boolean, so it relies on setIsTvShow having been called; the false
         * default is supplied only by getArguments, not by this getter.
         */
        @NonNull
        public boolean getIsTvShow() {
            return (Boolean) arguments.get("isTvShow");
        }

        /**
         * The boolean is compared by value after its key presence, so setIsTvShow(false) on one
         * builder and no call on another makes them unequal despite identical Bundles.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToVodDetailsFragment that = (ToVodDetailsFragment) object;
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
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Booleans add 1 or 0. With only setIsTvShow(true) called: 1, 31, 961, 29791, then
         * 31*29791+1 = 923522, then 31*923522 + actionId = 28629182 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getVodRowData() != null ? getVodRowData().hashCode() : 0);
            result = 31 * result + (getVodId() != null ? getVodId().hashCode() : 0);
            result = 31 * result + (getListingId() != null ? getListingId().hashCode() : 0);
            result = 31 * result + (getIsTvShow() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToVodDetailsFragment(actionId=" + getActionId() + "){" +
                    "vodRowData=" + getVodRowData() +
                    ", vodId=" + getVodId() +
                    ", listingId=" + getListingId() +
                    ", isTvShow=" + getIsTvShow() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.to_vodDetailsFragment;
        }
    }

    /**
     * Request for the to_vodPlayerFragment action with three optional model objects, an optional
     * id and a trailer flag; any mix of them may be set, and each unset one becomes null or false
     * in the Bundle.
     */
    public static class ToVodPlayerFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ToVodPlayerFragment() {
        }

        @NonNull
        public ToVodPlayerFragment setVodRowData(@Nullable VodRowItem vodRowData) {
            arguments.put("vodRowData", vodRowData);
            return this;
        }

        /**
         * Stores a VodTvShowItem under vodTvShowRowData; this key is independent of vodRowData, so
         * both can be present at once.
         */
        @NonNull
        public ToVodPlayerFragment setVodTvShowRowData(@Nullable VodTvShowItem vodTvShowRowData) {
            arguments.put("vodTvShowRowData", vodTvShowRowData);
            return this;
        }

        @NonNull
        public ToVodPlayerFragment setVodVideoData(@Nullable VideoData vodVideoData) {
            arguments.put("vodVideoData", vodVideoData);
            return this;
        }

        @NonNull
        public ToVodPlayerFragment setVodId(@Nullable String vodId) {
            arguments.put("vodId", vodId);
            return this;
        }

        /**
         * Autoboxes the flag into the map; until this runs, the key is absent and getIsTrailer
         * cannot return a value.
         */
        @NonNull
        public ToVodPlayerFragment setIsTrailer(boolean isTrailer) {
            arguments.put("isTrailer", isTrailer);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Each of the three model arguments goes through the same run-time choice between
            // Parcelable and Serializable, checked separately for VodRowItem, VodTvShowItem and
            // VideoData, so one unsupported type fails the whole call even if the others are
            // valid.
            Bundle __result = new Bundle();
            if (arguments.containsKey("vodRowData")) {
                VodRowItem vodRowData = (VodRowItem) arguments.get("vodRowData");
                if (Parcelable.class.isAssignableFrom(VodRowItem.class) || vodRowData == null) {
                    __result.putParcelable("vodRowData", (Parcelable) Parcelable.class.cast(vodRowData));
                } else if (Serializable.class.isAssignableFrom(VodRowItem.class)) {
                    __result.putSerializable("vodRowData", (Serializable) Serializable.class.cast(vodRowData));
                } else {
                    throw new UnsupportedOperationException(VodRowItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __result.putSerializable("vodRowData", null);
            }
            // A null VodTvShowItem takes the putParcelable branch because of the null check, so a
            // null never reaches the Serializable cast.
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
                // Unlike the string keys, which use putString, an unset model argument is written
                // with putSerializable and a null value; either way the destination reads null for
                // the key.
                __result.putSerializable("vodVideoData", null);
            }
            if (arguments.containsKey("vodId")) {
                __result.putString("vodId", (String) arguments.get("vodId"));
            } else {
                __result.putString("vodId", null);
            }
            // A missing trailer flag becomes false, so the destination treats an unmarked request
            // as not a trailer.
            if (arguments.containsKey("isTrailer")) {
                __result.putBoolean("isTrailer", (Boolean) arguments.get("isTrailer"));
            } else {
                __result.putBoolean("isTrailer", false);
            }
            return __result;
        }

        @Nullable
        public VodRowItem getVodRowData() {
            return (VodRowItem) arguments.get("vodRowData");
        }

        @Nullable
        public VodTvShowItem getVodTvShowRowData() {
            return (VodTvShowItem) arguments.get("vodTvShowRowData");
        }

        @Nullable
        public VideoData getVodVideoData() {
            return (VideoData) arguments.get("vodVideoData");
        }

        @Nullable
        public String getVodId() {
            return (String) arguments.get("vodId");
        }

        /**
         * Returns the unboxed flag and therefore needs setIsTrailer to have been called; equals,
         * hashCode and toString all call this getter as well.
         */
        @NonNull
        public boolean getIsTrailer() {
            return (Boolean) arguments.get("isTrailer");
        }

        /**
         * Checks the five arguments in declaration order and then the action id; the object
         * arguments rely on the equals of their own classes.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToVodPlayerFragment that = (ToVodPlayerFragment) object;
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
            if (getIsTrailer() != that.getIsTrailer()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Same 31-based fold over five arguments. With all values null and isTrailer false: 1, 31,
         * 961, 29791, 923521, 28629151, then 31*28629151 + actionId = 887503681 + actionId, where
         * the last addition can wrap past the int range.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getVodRowData() != null ? getVodRowData().hashCode() : 0);
            result = 31 * result + (getVodTvShowRowData() != null ? getVodTvShowRowData().hashCode() : 0);
            result = 31 * result + (getVodVideoData() != null ? getVodVideoData().hashCode() : 0);
            result = 31 * result + (getVodId() != null ? getVodId().hashCode() : 0);
            result = 31 * result + (getIsTrailer() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToVodPlayerFragment(actionId=" + getActionId() + "){" +
                    "vodRowData=" + getVodRowData() +
                    ", vodTvShowRowData=" + getVodTvShowRowData() +
                    ", vodVideoData=" + getVodVideoData() +
                    ", vodId=" + getVodId() +
                    ", isTrailer=" + getIsTrailer() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.to_vodPlayerFragment;
        }
    }

    /**
     * Request for the to_liveTvFragment action; it has the most arguments of the builders here,
     * nine in all, seven strings and two booleans, all optional.
     */
    public static class ToLiveTvFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ToLiveTvFragment() {
        }

        @NonNull
        public ToLiveTvFragment setChannelId(@Nullable String channelId) {
            arguments.put("channelId", channelId);
            return this;
        }

        @NonNull
        public ToLiveTvFragment setProgramId(@Nullable String programId) {
            arguments.put("programId", programId);
            return this;
        }

        /**
         * The start time is kept as a string; this builder does not parse or check its format, it
         * only passes it through to the Bundle.
         */
        @NonNull
        public ToLiveTvFragment setEpgStartTime(@Nullable String epgStartTime) {
            arguments.put("epgStartTime", epgStartTime);
            return this;
        }

        @NonNull
        public ToLiveTvFragment setEpgProgramOffset(@Nullable String epgProgramOffset) {
            arguments.put("epgProgramOffset", epgProgramOffset);
            return this;
        }

        /**
         * Stores the isFromPIP flag as a boxed Boolean; when unset, getArguments writes false.
         */
        @NonNull
        public ToLiveTvFragment setIsFromPIP(boolean isFromPIP) {
            arguments.put("isFromPIP", isFromPIP);
            return this;
        }

        @NonNull
        public ToLiveTvFragment setGroupIdFilter(@Nullable String groupIdFilter) {
            arguments.put("groupIdFilter", groupIdFilter);
            return this;
        }

        @NonNull
        public ToLiveTvFragment setListingId(@Nullable String listingId) {
            arguments.put("listingId", listingId);
            return this;
        }

        @NonNull
        public ToLiveTvFragment setSideMenuItemId(@Nullable String sideMenuItemId) {
            arguments.put("sideMenuItemId", sideMenuItemId);
            return this;
        }

        /**
         * Second boolean of this builder; like isFromPIP it is absent from the map until set, and
         * then defaults to false only in the Bundle.
         */
        @NonNull
        public ToLiveTvFragment setIfChannelErrorGoBack(boolean ifChannelErrorGoBack) {
            arguments.put("ifChannelErrorGoBack", ifChannelErrorGoBack);
            return this;
        }

        /**
         * Writes all nine keys in declaration order: strings via putString with null for unset
         * ones, and the two booleans via putBoolean with false for unset ones.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("channelId")) {
                __result.putString("channelId", (String) arguments.get("channelId"));
            } else {
                __result.putString("channelId", null);
            }
            if (arguments.containsKey("programId")) {
                __result.putString("programId", (String) arguments.get("programId"));
            } else {
                __result.putString("programId", null);
            }
            if (arguments.containsKey("epgStartTime")) {
                __result.putString("epgStartTime", (String) arguments.get("epgStartTime"));
            } else {
                __result.putString("epgStartTime", null);
            }
            if (arguments.containsKey("epgProgramOffset")) {
                __result.putString("epgProgramOffset", (String) arguments.get("epgProgramOffset"));
            } else {
                __result.putString("epgProgramOffset", null);
            }
            if (arguments.containsKey("isFromPIP")) {
                __result.putBoolean("isFromPIP", (Boolean) arguments.get("isFromPIP"));
            } else {
                __result.putBoolean("isFromPIP", false);
            }
            if (arguments.containsKey("groupIdFilter")) {
                __result.putString("groupIdFilter", (String) arguments.get("groupIdFilter"));
            } else {
                __result.putString("groupIdFilter", null);
            }
            if (arguments.containsKey("listingId")) {
                __result.putString("listingId", (String) arguments.get("listingId"));
            } else {
                __result.putString("listingId", null);
            }
            if (arguments.containsKey("sideMenuItemId")) {
                __result.putString("sideMenuItemId", (String) arguments.get("sideMenuItemId"));
            } else {
                __result.putString("sideMenuItemId", null);
            }
            if (arguments.containsKey("ifChannelErrorGoBack")) {
                __result.putBoolean("ifChannelErrorGoBack", (Boolean) arguments.get("ifChannelErrorGoBack"));
            } else {
                __result.putBoolean("ifChannelErrorGoBack", false);
            }
            return __result;
        }

        @Nullable
        public String getChannelId() {
            return (String) arguments.get("channelId");
        }

        @Nullable
        public String getProgramId() {
            return (String) arguments.get("programId");
        }

        @Nullable
        public String getEpgStartTime() {
            return (String) arguments.get("epgStartTime");
        }

        @Nullable
        public String getEpgProgramOffset() {
            return (String) arguments.get("epgProgramOffset");
        }

        /**
         * Unboxes the stored Boolean and so needs setIsFromPIP to have run first.
         */
        @NonNull
        public boolean getIsFromPIP() {
            return (Boolean) arguments.get("isFromPIP");
        }

        @Nullable
        public String getGroupIdFilter() {
            return (String) arguments.get("groupIdFilter");
        }

        @Nullable
        public String getListingId() {
            return (String) arguments.get("listingId");
        }

        @Nullable
        public String getSideMenuItemId() {
            return (String) arguments.get("sideMenuItemId");
        }

        /**
         * Same precondition as the other boolean getters: setIfChannelErrorGoBack must be called
         * before this getter can unbox a value.
         */
        @NonNull
        public boolean getIfChannelErrorGoBack() {
            return (Boolean) arguments.get("ifChannelErrorGoBack");
        }

        /**
         * Nine presence checks and nine value checks in declaration order, then the action id; the
         * boolean values are compared with != on unboxed primitives.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToLiveTvFragment that = (ToLiveTvFragment) object;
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
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Ten terms are folded, so the hash for typical values overflows int many times; the
         * result is still deterministic for equal argument maps because each step uses the same
         * order and 0 for null.
         */
        @Override
        public int hashCode() {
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
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToLiveTvFragment(actionId=" + getActionId() + "){" +
                    "channelId=" + getChannelId() +
                    ", programId=" + getProgramId() +
                    ", epgStartTime=" + getEpgStartTime() +
                    ", epgProgramOffset=" + getEpgProgramOffset() +
                    ", isFromPIP=" + getIsFromPIP() +
                    ", groupIdFilter=" + getGroupIdFilter() +
                    ", listingId=" + getListingId() +
                    ", sideMenuItemId=" + getSideMenuItemId() +
                    ", ifChannelErrorGoBack=" + getIfChannelErrorGoBack() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.to_liveTvFragment;
        }
    }

    /**
     * Request for the to_channelListFragment action with five optional string arguments; with only
     * strings, getArguments can never throw.
     */
    public static class ToChannelListFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ToChannelListFragment() {
        }

        @NonNull
        public ToChannelListFragment setChannelId(@Nullable String channelId) {
            arguments.put("channelId", channelId);
            return this;
        }

        @NonNull
        public ToChannelListFragment setProgramId(@Nullable String programId) {
            arguments.put("programId", programId);
            return this;
        }

        /**
         * The offset is carried as an opaque string and written to the Bundle unchanged.
         */
        @NonNull
        public ToChannelListFragment setEpgProgramOffset(@Nullable String epgProgramOffset) {
            arguments.put("epgProgramOffset", epgProgramOffset);
            return this;
        }

        @NonNull
        public ToChannelListFragment setListingId(@Nullable String listingId) {
            arguments.put("listingId", listingId);
            return this;
        }

        @NonNull
        public ToChannelListFragment setSideMenuItemId(@Nullable String sideMenuItemId) {
            arguments.put("sideMenuItemId", sideMenuItemId);
            return this;
        }

        /**
         * Every one of the five keys ends up in the Bundle, the value for a set key and null
         * otherwise.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("channelId")) {
                __result.putString("channelId", (String) arguments.get("channelId"));
            } else {
                __result.putString("channelId", null);
            }
            if (arguments.containsKey("programId")) {
                __result.putString("programId", (String) arguments.get("programId"));
            } else {
                __result.putString("programId", null);
            }
            if (arguments.containsKey("epgProgramOffset")) {
                __result.putString("epgProgramOffset", (String) arguments.get("epgProgramOffset"));
            } else {
                __result.putString("epgProgramOffset", null);
            }
            if (arguments.containsKey("listingId")) {
                __result.putString("listingId", (String) arguments.get("listingId"));
            } else {
                __result.putString("listingId", null);
            }
            if (arguments.containsKey("sideMenuItemId")) {
                __result.putString("sideMenuItemId", (String) arguments.get("sideMenuItemId"));
            } else {
                __result.putString("sideMenuItemId", null);
            }
            return __result;
        }

        @Nullable
        public String getChannelId() {
            return (String) arguments.get("channelId");
        }

        @Nullable
        public String getProgramId() {
            return (String) arguments.get("programId");
        }

        @Nullable
        public String getEpgProgramOffset() {
            return (String) arguments.get("epgProgramOffset");
        }

        @Nullable
        public String getListingId() {
            return (String) arguments.get("listingId");
        }

        @Nullable
        public String getSideMenuItemId() {
            return (String) arguments.get("sideMenuItemId");
        }

        /**
         * Returns false at the first differing key presence or value, checked in the order
         * channelId, programId, epgProgramOffset, listingId, sideMenuItemId, then the action id.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToChannelListFragment that = (ToChannelListFragment) object;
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
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Five string hashes and the action id are folded; with all unset the value is 1, 31, 961,
         * 29791, 923521, 28629151, then 31*28629151 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getChannelId() != null ? getChannelId().hashCode() : 0);
            result = 31 * result + (getProgramId() != null ? getProgramId().hashCode() : 0);
            result = 31 * result + (getEpgProgramOffset() != null ? getEpgProgramOffset().hashCode() : 0);
            result = 31 * result + (getListingId() != null ? getListingId().hashCode() : 0);
            result = 31 * result + (getSideMenuItemId() != null ? getSideMenuItemId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToChannelListFragment(actionId=" + getActionId() + "){" +
                    "channelId=" + getChannelId() +
                    ", programId=" + getProgramId() +
                    ", epgProgramOffset=" + getEpgProgramOffset() +
                    ", listingId=" + getListingId() +
                    ", sideMenuItemId=" + getSideMenuItemId() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.to_channelListFragment;
        }
    }

    /**
     * Request for the to_vodFragment action, combining four optional strings with five display or
     * behaviour flags, each flag false in the Bundle when unset.
     */
    public static class ToVodFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ToVodFragment() {
        }

        /**
         * Sets the category id; like every setter here it overwrites any earlier value for the
         * same key.
         */
        @NonNull
        public ToVodFragment setCategoryId(@Nullable String categoryId) {
            arguments.put("categoryId", categoryId);
            return this;
        }

        @NonNull
        public ToVodFragment setVodId(@Nullable String vodId) {
            arguments.put("vodId", vodId);
            return this;
        }

        @NonNull
        public ToVodFragment setNotificationTitle(@Nullable String notificationTitle) {
            arguments.put("notificationTitle", notificationTitle);
            return this;
        }

        @NonNull
        public ToVodFragment setNotificationMessage(@Nullable String notificationMessage) {
            arguments.put("notificationMessage", notificationMessage);
            return this;
        }

        /**
         * Each flag setter stores a boxed Boolean; the corresponding getter only works after the
         * setter has run.
         */
        @NonNull
        public ToVodFragment setIsCompactLayout(boolean isCompactLayout) {
            arguments.put("isCompactLayout", isCompactLayout);
            return this;
        }

        /**
         * Stores checkForDeepLink; until set, the Bundle carries false for it.
         */
        @NonNull
        public ToVodFragment setCheckForDeepLink(boolean checkForDeepLink) {
            arguments.put("checkForDeepLink", checkForDeepLink);
            return this;
        }

        @NonNull
        public ToVodFragment setSideMenuItemId(@Nullable String sideMenuItemId) {
            arguments.put("sideMenuItemId", sideMenuItemId);
            return this;
        }

        @NonNull
        public ToVodFragment setForceHideBottomBar(boolean forceHideBottomBar) {
            arguments.put("forceHideBottomBar", forceHideBottomBar);
            return this;
        }

        @NonNull
        public ToVodFragment setShowTitleToolbar(boolean showTitleToolbar) {
            arguments.put("showTitleToolbar", showTitleToolbar);
            return this;
        }

        /**
         * Writes nine keys; the four booleans isCompactLayout, checkForDeepLink,
         * forceHideBottomBar and showTitleToolbar default to false, the strings to null.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("categoryId")) {
                __result.putString("categoryId", (String) arguments.get("categoryId"));
            } else {
                __result.putString("categoryId", null);
            }
            if (arguments.containsKey("vodId")) {
                __result.putString("vodId", (String) arguments.get("vodId"));
            } else {
                __result.putString("vodId", null);
            }
            if (arguments.containsKey("notificationTitle")) {
                __result.putString("notificationTitle", (String) arguments.get("notificationTitle"));
            } else {
                __result.putString("notificationTitle", null);
            }
            if (arguments.containsKey("notificationMessage")) {
                __result.putString("notificationMessage", (String) arguments.get("notificationMessage"));
            } else {
                __result.putString("notificationMessage", null);
            }
            if (arguments.containsKey("isCompactLayout")) {
                __result.putBoolean("isCompactLayout", (Boolean) arguments.get("isCompactLayout"));
            } else {
                __result.putBoolean("isCompactLayout", false);
            }
            if (arguments.containsKey("checkForDeepLink")) {
                __result.putBoolean("checkForDeepLink", (Boolean) arguments.get("checkForDeepLink"));
            } else {
                __result.putBoolean("checkForDeepLink", false);
            }
            if (arguments.containsKey("sideMenuItemId")) {
                __result.putString("sideMenuItemId", (String) arguments.get("sideMenuItemId"));
            } else {
                __result.putString("sideMenuItemId", null);
            }
            if (arguments.containsKey("forceHideBottomBar")) {
                __result.putBoolean("forceHideBottomBar", (Boolean) arguments.get("forceHideBottomBar"));
            } else {
                __result.putBoolean("forceHideBottomBar", false);
            }
            if (arguments.containsKey("showTitleToolbar")) {
                __result.putBoolean("showTitleToolbar", (Boolean) arguments.get("showTitleToolbar"));
            } else {
                __result.putBoolean("showTitleToolbar", false);
            }
            return __result;
        }

        @Nullable
        public String getCategoryId() {
            return (String) arguments.get("categoryId");
        }

        @Nullable
        public String getVodId() {
            return (String) arguments.get("vodId");
        }

        @Nullable
        public String getNotificationTitle() {
            return (String) arguments.get("notificationTitle");
        }

        @Nullable
        public String getNotificationMessage() {
            return (String) arguments.get("notificationMessage");
        }

        /**
         * Unboxes isCompactLayout from the map and so needs setIsCompactLayout called first.
         */
        @NonNull
        public boolean getIsCompactLayout() {
            return (Boolean) arguments.get("isCompactLayout");
        }

        @NonNull
        public boolean getCheckForDeepLink() {
            return (Boolean) arguments.get("checkForDeepLink");
        }

        @Nullable
        public String getSideMenuItemId() {
            return (String) arguments.get("sideMenuItemId");
        }

        /**
         * Reads forceHideBottomBar the same way; the false default exists only in getArguments.
         */
        @NonNull
        public boolean getForceHideBottomBar() {
            return (Boolean) arguments.get("forceHideBottomBar");
        }

        @NonNull
        public boolean getShowTitleToolbar() {
            return (Boolean) arguments.get("showTitleToolbar");
        }

        /**
         * Compares nine arguments in declaration order and then the action id; a flag set to false
         * on one side and unset on the other makes the objects unequal.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToVodFragment that = (ToVodFragment) object;
            if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
                return false;
            }
            if (getCategoryId() != null ? !getCategoryId().equals(that.getCategoryId()) : that.getCategoryId() != null) {
                return false;
            }
            if (arguments.containsKey("vodId") != that.arguments.containsKey("vodId")) {
                return false;
            }
            if (getVodId() != null ? !getVodId().equals(that.getVodId()) : that.getVodId() != null) {
                return false;
            }
            if (arguments.containsKey("notificationTitle") != that.arguments.containsKey("notificationTitle")) {
                return false;
            }
            if (getNotificationTitle() != null ? !getNotificationTitle().equals(that.getNotificationTitle()) : that.getNotificationTitle() != null) {
                return false;
            }
            if (arguments.containsKey("notificationMessage") != that.arguments.containsKey("notificationMessage")) {
                return false;
            }
            if (getNotificationMessage() != null ? !getNotificationMessage().equals(that.getNotificationMessage()) : that.getNotificationMessage() != null) {
                return false;
            }
            if (arguments.containsKey("isCompactLayout") != that.arguments.containsKey("isCompactLayout")) {
                return false;
            }
            if (getIsCompactLayout() != that.getIsCompactLayout()) {
                return false;
            }
            if (arguments.containsKey("checkForDeepLink") != that.arguments.containsKey("checkForDeepLink")) {
                return false;
            }
            if (getCheckForDeepLink() != that.getCheckForDeepLink()) {
                return false;
            }
            if (arguments.containsKey("sideMenuItemId") != that.arguments.containsKey("sideMenuItemId")) {
                return false;
            }
            if (getSideMenuItemId() != null ? !getSideMenuItemId().equals(that.getSideMenuItemId()) : that.getSideMenuItemId() != null) {
                return false;
            }
            if (arguments.containsKey("forceHideBottomBar") != that.arguments.containsKey("forceHideBottomBar")) {
                return false;
            }
            if (getForceHideBottomBar() != that.getForceHideBottomBar()) {
                return false;
            }
            if (arguments.containsKey("showTitleToolbar") != that.arguments.containsKey("showTitleToolbar")) {
                return false;
            }
            if (getShowTitleToolbar() != that.getShowTitleToolbar()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Each flag contributes 1 or 0 at its position; swapping the values of two flags, say
         * isCompactLayout and checkForDeepLink, normally changes the hash because their positions
         * carry different powers of 31.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getCategoryId() != null ? getCategoryId().hashCode() : 0);
            result = 31 * result + (getVodId() != null ? getVodId().hashCode() : 0);
            result = 31 * result + (getNotificationTitle() != null ? getNotificationTitle().hashCode() : 0);
            result = 31 * result + (getNotificationMessage() != null ? getNotificationMessage().hashCode() : 0);
            result = 31 * result + (getIsCompactLayout() ? 1 : 0);
            result = 31 * result + (getCheckForDeepLink() ? 1 : 0);
            result = 31 * result + (getSideMenuItemId() != null ? getSideMenuItemId().hashCode() : 0);
            result = 31 * result + (getForceHideBottomBar() ? 1 : 0);
            result = 31 * result + (getShowTitleToolbar() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToVodFragment(actionId=" + getActionId() + "){" +
                    "categoryId=" + getCategoryId() +
                    ", vodId=" + getVodId() +
                    ", notificationTitle=" + getNotificationTitle() +
                    ", notificationMessage=" + getNotificationMessage() +
                    ", isCompactLayout=" + getIsCompactLayout() +
                    ", checkForDeepLink=" + getCheckForDeepLink() +
                    ", sideMenuItemId=" + getSideMenuItemId() +
                    ", forceHideBottomBar=" + getForceHideBottomBar() +
                    ", showTitleToolbar=" + getShowTitleToolbar() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.to_vodFragment;
        }
    }

    /**
     * Request for the to_pgpFragment action with two optional strings, a category id and a side
     * menu item id.
     */
    public static class ToPgpFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ToPgpFragment() {
        }

        @NonNull
        public ToPgpFragment setCategoryId(@Nullable String categoryId) {
            arguments.put("categoryId", categoryId);
            return this;
        }

        @NonNull
        public ToPgpFragment setSideMenuItemId(@Nullable String sideMenuItemId) {
            arguments.put("sideMenuItemId", sideMenuItemId);
            return this;
        }

        /**
         * Both keys are always present in the produced Bundle, null for any that were not set.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("categoryId")) {
                __result.putString("categoryId", (String) arguments.get("categoryId"));
            } else {
                __result.putString("categoryId", null);
            }
            if (arguments.containsKey("sideMenuItemId")) {
                __result.putString("sideMenuItemId", (String) arguments.get("sideMenuItemId"));
            } else {
                __result.putString("sideMenuItemId", null);
            }
            return __result;
        }

        @Nullable
        public String getCategoryId() {
            return (String) arguments.get("categoryId");
        }

        @Nullable
        public String getSideMenuItemId() {
            return (String) arguments.get("sideMenuItemId");
        }

        /**
         * Equal only when both builders set the same keys to equal values and share the action id.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToPgpFragment that = (ToPgpFragment) object;
            if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
                return false;
            }
            if (getCategoryId() != null ? !getCategoryId().equals(that.getCategoryId()) : that.getCategoryId() != null) {
                return false;
            }
            if (arguments.containsKey("sideMenuItemId") != that.arguments.containsKey("sideMenuItemId")) {
                return false;
            }
            if (getSideMenuItemId() != null ? !getSideMenuItemId().equals(that.getSideMenuItemId()) : that.getSideMenuItemId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * With categoryId "1" (hash 49) and no sideMenuItemId: 1, then 31+49 = 80, then 31*80+0 =
         * 2480, then 31*2480 + actionId = 76880 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getCategoryId() != null ? getCategoryId().hashCode() : 0);
            result = 31 * result + (getSideMenuItemId() != null ? getSideMenuItemId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToPgpFragment(actionId=" + getActionId() + "){" +
                    "categoryId=" + getCategoryId() +
                    ", sideMenuItemId=" + getSideMenuItemId() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.to_pgpFragment;
        }
    }

    /**
     * Request for the to_showAllFragment action; listingId is required and stored by the
     * constructor, while isMyContent and templateId are optional.
     */
    public static class ToShowAllFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Rejects a null listingId with IllegalArgumentException, so every instance starts with a
         * non-null listingId in the map.
         */
        private ToShowAllFragment(@NonNull String listingId) {
            if (listingId == null) {
                throw new IllegalArgumentException("Argument \"listingId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("listingId", listingId);
        }

        /**
         * Applies the same null check as the constructor, so listingId can be replaced but never
         * cleared to null.
         */
        @NonNull
        public ToShowAllFragment setListingId(@NonNull String listingId) {
            if (listingId == null) {
                throw new IllegalArgumentException("Argument \"listingId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("listingId", listingId);
            return this;
        }

        @NonNull
        public ToShowAllFragment setIsMyContent(boolean isMyContent) {
            arguments.put("isMyContent", isMyContent);
            return this;
        }

        @NonNull
        public ToShowAllFragment setTemplateId(@Nullable String templateId) {
            arguments.put("templateId", templateId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // There is no default branch for listingId because the constructor always stores it;
            // the key is therefore always present here.
            if (arguments.containsKey("listingId")) {
                __result.putString("listingId", (String) arguments.get("listingId"));
            }
            // An unset isMyContent becomes false in the Bundle.
            if (arguments.containsKey("isMyContent")) {
                __result.putBoolean("isMyContent", (Boolean) arguments.get("isMyContent"));
            } else {
                __result.putBoolean("isMyContent", false);
            }
            if (arguments.containsKey("templateId")) {
                __result.putString("templateId", (String) arguments.get("templateId"));
            } else {
                __result.putString("templateId", null);
            }
            return __result;
        }

        /**
         * Never null: both the constructor and setListingId refuse null, and nothing removes the
         * key.
         */
        @NonNull
        public String getListingId() {
            return (String) arguments.get("listingId");
        }

        /**
         * Unboxes the stored flag, so setIsMyContent must have run; equals, hashCode and toString
         * also read it.
         */
        @NonNull
        public boolean getIsMyContent() {
            return (Boolean) arguments.get("isMyContent");
        }

        @Nullable
        public String getTemplateId() {
            return (String) arguments.get("templateId");
        }

        /**
         * The listingId presence check always passes between two instances of this class, since
         * both constructors store it; the value comparison does the work.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToShowAllFragment that = (ToShowAllFragment) object;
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
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * With listingId "x" (hash 120), isMyContent true and no templateId: 1, 31+120 = 151,
         * 31*151+1 = 4682, 31*4682+0 = 145142, then 31*145142 + actionId = 4499402 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getListingId() != null ? getListingId().hashCode() : 0);
            result = 31 * result + (getIsMyContent() ? 1 : 0);
            result = 31 * result + (getTemplateId() != null ? getTemplateId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToShowAllFragment(actionId=" + getActionId() + "){" +
                    "listingId=" + getListingId() +
                    ", isMyContent=" + getIsMyContent() +
                    ", templateId=" + getTemplateId() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.to_showAllFragment;
        }
    }

    /**
     * Request for the to_reminderFragment action with a required title and an optional side menu
     * item id.
     */
    public static class ToReminderFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Stores the title after refusing null, so the title key exists from construction on.
         */
        private ToReminderFragment(@NonNull String title) {
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
        }

        /**
         * Replaces the title but keeps the non-null rule, throwing IllegalArgumentException on
         * null.
         */
        @NonNull
        public ToReminderFragment setTitle(@NonNull String title) {
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            arguments.put("title", title);
            return this;
        }

        @NonNull
        public ToReminderFragment setSideMenuItemId(@Nullable String sideMenuItemId) {
            arguments.put("sideMenuItemId", sideMenuItemId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // No fallback branch is needed for title, since the constructor guarantees the key.
            if (arguments.containsKey("title")) {
                __result.putString("title", (String) arguments.get("title"));
            }
            if (arguments.containsKey("sideMenuItemId")) {
                __result.putString("sideMenuItemId", (String) arguments.get("sideMenuItemId"));
            } else {
                __result.putString("sideMenuItemId", null);
            }
            return __result;
        }

        /**
         * Non-null for the reason given at the constructor and setter.
         */
        @NonNull
        public String getTitle() {
            return (String) arguments.get("title");
        }

        @Nullable
        public String getSideMenuItemId() {
            return (String) arguments.get("sideMenuItemId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToReminderFragment that = (ToReminderFragment) object;
            if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            }
            if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
                return false;
            }
            if (arguments.containsKey("sideMenuItemId") != that.arguments.containsKey("sideMenuItemId")) {
                return false;
            }
            if (getSideMenuItemId() != null ? !getSideMenuItemId().equals(that.getSideMenuItemId()) : that.getSideMenuItemId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * With title "t" (hash 116) and no sideMenuItemId: 1, 31+116 = 147, 31*147 = 4557, then
         * 31*4557 + actionId = 141267 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + (getSideMenuItemId() != null ? getSideMenuItemId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToReminderFragment(actionId=" + getActionId() + "){" +
                    "title=" + getTitle() +
                    ", sideMenuItemId=" + getSideMenuItemId() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.to_reminderFragment;
        }
    }

    /**
     * Request for the to_programDetails action with an EpgProgramme, three optional strings and a
     * resume flag.
     */
    public static class ToProgramDetails implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Unlike the other required-argument constructors, this one does not check for null, so a
         * null programme from toProgramDetails is stored and the epgProgramme key is present with
         * a null value.
         */
        private ToProgramDetails(@NonNull EpgProgramme epgProgramme) {
            this.arguments.put("epgProgramme", epgProgramme);
        }

        /**
         * Overwrites the programme without any null check.
         */
        @NonNull
        public ToProgramDetails setEpgProgramme(@NonNull EpgProgramme epgProgramme) {
            arguments.put("epgProgramme", epgProgramme);
            return this;
        }

        @NonNull
        public ToProgramDetails setSlug(@Nullable String slug) {
            arguments.put("slug", slug);
            return this;
        }

        @NonNull
        public ToProgramDetails setListingId(@Nullable String listingId) {
            arguments.put("listingId", listingId);
            return this;
        }

        @NonNull
        public ToProgramDetails setEpgId(@Nullable String epgId) {
            arguments.put("epgId", epgId);
            return this;
        }

        @NonNull
        public ToProgramDetails setWithResumeClick(boolean withResumeClick) {
            arguments.put("withResumeClick", withResumeClick);
            return this;
        }

        /**
         * Builds a Bundle with the programme first, then the three strings and the flag, each with
         * its own default.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // No default branch follows because the constructor always puts the epgProgramme key;
            // a null value takes the putParcelable path through the null check.
            if (arguments.containsKey("epgProgramme")) {
                EpgProgramme epgProgramme = (EpgProgramme) arguments.get("epgProgramme");
                if (Parcelable.class.isAssignableFrom(EpgProgramme.class) || epgProgramme == null) {
                    __result.putParcelable("epgProgramme", (Parcelable) Parcelable.class.cast(epgProgramme));
                } else if (Serializable.class.isAssignableFrom(EpgProgramme.class)) {
                    __result.putSerializable("epgProgramme", (Serializable) Serializable.class.cast(epgProgramme));
                } else {
                    throw new UnsupportedOperationException(EpgProgramme.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("slug")) {
                __result.putString("slug", (String) arguments.get("slug"));
            } else {
                __result.putString("slug", null);
            }
            if (arguments.containsKey("listingId")) {
                __result.putString("listingId", (String) arguments.get("listingId"));
            } else {
                __result.putString("listingId", null);
            }
            if (arguments.containsKey("epgId")) {
                __result.putString("epgId", (String) arguments.get("epgId"));
            } else {
                __result.putString("epgId", null);
            }
            // A missing withResumeClick flag becomes false.
            if (arguments.containsKey("withResumeClick")) {
                __result.putBoolean("withResumeClick", (Boolean) arguments.get("withResumeClick"));
            } else {
                __result.putBoolean("withResumeClick", false);
            }
            return __result;
        }

        /**
         * Returns whatever the constructor or setter stored, which can be null when the factory
         * was given null.
         */
        @NonNull
        public EpgProgramme getEpgProgramme() {
            return (EpgProgramme) arguments.get("epgProgramme");
        }

        @Nullable
        public String getSlug() {
            return (String) arguments.get("slug");
        }

        @Nullable
        public String getListingId() {
            return (String) arguments.get("listingId");
        }

        @Nullable
        public String getEpgId() {
            return (String) arguments.get("epgId");
        }

        /**
         * Unboxes the flag and needs setWithResumeClick to have been called.
         */
        @NonNull
        public boolean getWithResumeClick() {
            return (Boolean) arguments.get("withResumeClick");
        }

        /**
         * Compares programme, slug, listingId, epgId and the flag in that order, then the action
         * id; a null programme is handled by the null-aware branch.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToProgramDetails that = (ToProgramDetails) object;
            if (arguments.containsKey("epgProgramme") != that.arguments.containsKey("epgProgramme")) {
                return false;
            }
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
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Folds five arguments and the action id; with every value null or false the sequence is
         * 1, 31, 961, 29791, 923521, 28629151, then 31*28629151 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getEpgProgramme() != null ? getEpgProgramme().hashCode() : 0);
            result = 31 * result + (getSlug() != null ? getSlug().hashCode() : 0);
            result = 31 * result + (getListingId() != null ? getListingId().hashCode() : 0);
            result = 31 * result + (getEpgId() != null ? getEpgId().hashCode() : 0);
            result = 31 * result + (getWithResumeClick() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToProgramDetails(actionId=" + getActionId() + "){" +
                    "epgProgramme=" + getEpgProgramme() +
                    ", slug=" + getSlug() +
                    ", listingId=" + getListingId() +
                    ", epgId=" + getEpgId() +
                    ", withResumeClick=" + getWithResumeClick() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.to_programDetails;
        }
    }

    /**
     * Request for the to_settingsFragment action, built the same way as ToReminderFragment: a
     * required title and an optional side menu item id.
     */
    public static class ToSettingsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Refuses a null title so the title key is always present and non-null.
         */
        private ToSettingsFragment(@NonNull String title) {
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
        }

        @NonNull
        public ToSettingsFragment setTitle(@NonNull String title) {
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            arguments.put("title", title);
            return this;
        }

        @NonNull
        public ToSettingsFragment setSideMenuItemId(@Nullable String sideMenuItemId) {
            arguments.put("sideMenuItemId", sideMenuItemId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // title is written only through the presence branch, which the constructor guarantees;
            // sideMenuItemId gets null when unset.
            Bundle __result = new Bundle();
            if (arguments.containsKey("title")) {
                __result.putString("title", (String) arguments.get("title"));
            }
            if (arguments.containsKey("sideMenuItemId")) {
                __result.putString("sideMenuItemId", (String) arguments.get("sideMenuItemId"));
            } else {
                __result.putString("sideMenuItemId", null);
            }
            return __result;
        }

        @NonNull
        public String getTitle() {
            return (String) arguments.get("title");
        }

        @Nullable
        public String getSideMenuItemId() {
            return (String) arguments.get("sideMenuItemId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToSettingsFragment that = (ToSettingsFragment) object;
            if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            }
            if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
                return false;
            }
            if (arguments.containsKey("sideMenuItemId") != that.arguments.containsKey("sideMenuItemId")) {
                return false;
            }
            if (getSideMenuItemId() != null ? !getSideMenuItemId().equals(that.getSideMenuItemId()) : that.getSideMenuItemId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * With a title and no sideMenuItemId the fold is 1, 31+h, 31*(31+h), then 31*31*(31+h) +
         * actionId, where h is the title's hash.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + (getSideMenuItemId() != null ? getSideMenuItemId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToSettingsFragment(actionId=" + getActionId() + "){" +
                    "title=" + getTitle() +
                    ", sideMenuItemId=" + getSideMenuItemId() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.to_settingsFragment;
        }
    }

    /**
     * Request for the to_packageNavigationWebViewFragment action with two required strings and no
     * optional ones.
     */
    public static class ToPackageNavigationWebViewFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Checks and stores title, then checks and stores url; a null url throws after title has
         * been put into a map that is then discarded with the half-built object.
         */
        private ToPackageNavigationWebViewFragment(@NonNull String title, @NonNull String url) {
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            if (url == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("url", url);
        }

        @NonNull
        public ToPackageNavigationWebViewFragment setTitle(@NonNull String title) {
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            arguments.put("title", title);
            return this;
        }

        /**
         * Replaces the url, refusing null just as the constructor does.
         */
        @NonNull
        public ToPackageNavigationWebViewFragment setUrl(@NonNull String url) {
            if (url == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
            arguments.put("url", url);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Both keys are guaranteed by the constructor, so neither needs a default; the Bundle
            // always holds exactly title and url.
            Bundle __result = new Bundle();
            if (arguments.containsKey("title")) {
                __result.putString("title", (String) arguments.get("title"));
            }
            if (arguments.containsKey("url")) {
                __result.putString("url", (String) arguments.get("url"));
            }
            return __result;
        }

        @NonNull
        public String getTitle() {
            return (String) arguments.get("title");
        }

        @NonNull
        public String getUrl() {
            return (String) arguments.get("url");
        }

        /**
         * Because both keys are always present, the presence checks never fail; equality reduces
         * to equal title, equal url and equal action id.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToPackageNavigationWebViewFragment that = (ToPackageNavigationWebViewFragment) object;
            if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            }
            if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
                return false;
            }
            if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
                return false;
            }
            if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * With title "a" (hash 97) and url "b" (hash 98): 1, 31+97 = 128, 31*128+98 = 4066, then
         * 31*4066 + actionId = 126046 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToPackageNavigationWebViewFragment(actionId=" + getActionId() + "){" +
                    "title=" + getTitle() +
                    ", url=" + getUrl() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.to_packageNavigationWebViewFragment;
        }
    }

    /**
     * Request for the to_subscriptionFragment action with an optional flag and an optional side
     * menu item id.
     */
    public static class ToSubscriptionFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ToSubscriptionFragment() {
        }

        @NonNull
        public ToSubscriptionFragment setIsFromSubscribeButton(boolean isFromSubscribeButton) {
            arguments.put("isFromSubscribeButton", isFromSubscribeButton);
            return this;
        }

        @NonNull
        public ToSubscriptionFragment setSideMenuItemId(@Nullable String sideMenuItemId) {
            arguments.put("sideMenuItemId", sideMenuItemId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // The flag defaults to false and the string to null when their setters have not run.
            Bundle __result = new Bundle();
            if (arguments.containsKey("isFromSubscribeButton")) {
                __result.putBoolean("isFromSubscribeButton", (Boolean) arguments.get("isFromSubscribeButton"));
            } else {
                __result.putBoolean("isFromSubscribeButton", false);
            }
            if (arguments.containsKey("sideMenuItemId")) {
                __result.putString("sideMenuItemId", (String) arguments.get("sideMenuItemId"));
            } else {
                __result.putString("sideMenuItemId", null);
            }
            return __result;
        }

        /**
         * Unboxes the stored flag; setIsFromSubscribeButton must have been called first.
         */
        @NonNull
        public boolean getIsFromSubscribeButton() {
            return (Boolean) arguments.get("isFromSubscribeButton");
        }

        @Nullable
        public String getSideMenuItemId() {
            return (String) arguments.get("sideMenuItemId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToSubscriptionFragment that = (ToSubscriptionFragment) object;
            if (arguments.containsKey("isFromSubscribeButton") != that.arguments.containsKey("isFromSubscribeButton")) {
                return false;
            }
            if (getIsFromSubscribeButton() != that.getIsFromSubscribeButton()) {
                return false;
            }
            if (arguments.containsKey("sideMenuItemId") != that.arguments.containsKey("sideMenuItemId")) {
                return false;
            }
            if (getSideMenuItemId() != null ? !getSideMenuItemId().equals(that.getSideMenuItemId()) : that.getSideMenuItemId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * With the flag true and no sideMenuItemId: 1, 31+1 = 32, 31*32 = 992, then 31*992 +
         * actionId = 30752 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getIsFromSubscribeButton() ? 1 : 0);
            result = 31 * result + (getSideMenuItemId() != null ? getSideMenuItemId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToSubscriptionFragment(actionId=" + getActionId() + "){" +
                    "isFromSubscribeButton=" + getIsFromSubscribeButton() +
                    ", sideMenuItemId=" + getSideMenuItemId() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.to_subscriptionFragment;
        }
    }

    /**
     * Request for the to_voucherListFragment action carrying a single required ContentBuyOption.
     */
    public static class ToVoucherListFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Refuses null, so the contentBuyOption key is present and non-null for the life of the
         * instance.
         */
        private ToVoucherListFragment(@NonNull ContentBuyOption contentBuyOption) {
            if (contentBuyOption == null) {
                throw new IllegalArgumentException("Argument \"contentBuyOption\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contentBuyOption", contentBuyOption);
        }

        @NonNull
        public ToVoucherListFragment setContentBuyOption(@NonNull ContentBuyOption contentBuyOption) {
            if (contentBuyOption == null) {
                throw new IllegalArgumentException("Argument \"contentBuyOption\" is marked as non-null but was passed a null value.");
            }
            arguments.put("contentBuyOption", contentBuyOption);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The value is written as Parcelable or Serializable depending on what
            // ContentBuyOption implements, with UnsupportedOperationException for anything else;
            // there is no default branch because the key always exists.
            if (arguments.containsKey("contentBuyOption")) {
                ContentBuyOption contentBuyOption = (ContentBuyOption) arguments.get("contentBuyOption");
                if (Parcelable.class.isAssignableFrom(ContentBuyOption.class) || contentBuyOption == null) {
                    __result.putParcelable("contentBuyOption", (Parcelable) Parcelable.class.cast(contentBuyOption));
                } else if (Serializable.class.isAssignableFrom(ContentBuyOption.class)) {
                    __result.putSerializable("contentBuyOption", (Serializable) Serializable.class.cast(contentBuyOption));
                } else {
                    throw new UnsupportedOperationException(ContentBuyOption.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @NonNull
        public ContentBuyOption getContentBuyOption() {
            return (ContentBuyOption) arguments.get("contentBuyOption");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToVoucherListFragment that = (ToVoucherListFragment) object;
            if (arguments.containsKey("contentBuyOption") != that.arguments.containsKey("contentBuyOption")) {
                return false;
            }
            if (getContentBuyOption() != null ? !getContentBuyOption().equals(that.getContentBuyOption()) : that.getContentBuyOption() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Only one argument is hashed: 31+h, then 31*(31+h) + actionId, where h is the buy
         * option's own hashCode.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getContentBuyOption() != null ? getContentBuyOption().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToVoucherListFragment(actionId=" + getActionId() + "){" +
                    "contentBuyOption=" + getContentBuyOption() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.to_voucherListFragment;
        }
    }

    /**
     * Request for the to_userCommentsAndRating action with four optional strings describing a
     * video.
     */
    public static class ToUserCommentsAndRating implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ToUserCommentsAndRating() {
        }

        @NonNull
        public ToUserCommentsAndRating setVideoId(@Nullable String videoId) {
            arguments.put("videoId", videoId);
            return this;
        }

        @NonNull
        public ToUserCommentsAndRating setVideoTitle(@Nullable String videoTitle) {
            arguments.put("videoTitle", videoTitle);
            return this;
        }

        /**
         * The rating is passed as a string and not validated or converted by this builder.
         */
        @NonNull
        public ToUserCommentsAndRating setVideoRating(@Nullable String videoRating) {
            arguments.put("videoRating", videoRating);
            return this;
        }

        @NonNull
        public ToUserCommentsAndRating setImageUrl(@Nullable String imageUrl) {
            arguments.put("imageUrl", imageUrl);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Writes the four keys in declaration order, null for each one never set.
            Bundle __result = new Bundle();
            if (arguments.containsKey("videoId")) {
                __result.putString("videoId", (String) arguments.get("videoId"));
            } else {
                __result.putString("videoId", null);
            }
            if (arguments.containsKey("videoTitle")) {
                __result.putString("videoTitle", (String) arguments.get("videoTitle"));
            } else {
                __result.putString("videoTitle", null);
            }
            if (arguments.containsKey("videoRating")) {
                __result.putString("videoRating", (String) arguments.get("videoRating"));
            } else {
                __result.putString("videoRating", null);
            }
            if (arguments.containsKey("imageUrl")) {
                __result.putString("imageUrl", (String) arguments.get("imageUrl"));
            } else {
                __result.putString("imageUrl", null);
            }
            return __result;
        }

        @Nullable
        public String getVideoId() {
            return (String) arguments.get("videoId");
        }

        @Nullable
        public String getVideoTitle() {
            return (String) arguments.get("videoTitle");
        }

        @Nullable
        public String getVideoRating() {
            return (String) arguments.get("videoRating");
        }

        @Nullable
        public String getImageUrl() {
            return (String) arguments.get("imageUrl");
        }

        /**
         * Compares videoId, videoTitle, videoRating and imageUrl with presence then value, and
         * finally the action id.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToUserCommentsAndRating that = (ToUserCommentsAndRating) object;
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
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * With all four unset: 1, 31, 961, 29791, 923521, then 31*923521 + actionId = 28629151 +
         * actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getVideoId() != null ? getVideoId().hashCode() : 0);
            result = 31 * result + (getVideoTitle() != null ? getVideoTitle().hashCode() : 0);
            result = 31 * result + (getVideoRating() != null ? getVideoRating().hashCode() : 0);
            result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToUserCommentsAndRating(actionId=" + getActionId() + "){" +
                    "videoId=" + getVideoId() +
                    ", videoTitle=" + getVideoTitle() +
                    ", videoRating=" + getVideoRating() +
                    ", imageUrl=" + getImageUrl() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.to_userCommentsAndRating;
        }
    }

    /**
     * Request for the to_playerSettingsFragment action; it carries audio, caption and bitrate
     * choices as arrays, two enum settings with fixed defaults, and a flag.
     */
    public static class ToPlayerSettingsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ToPlayerSettingsFragment() {
        }

        /**
         * Refuses null, so once set the screen type is always a real enum constant; when never
         * set, getArguments supplies PlayerSettingsScreen.MAIN.
         */
        @NonNull
        public ToPlayerSettingsFragment setScreenType(@NonNull PlayerSettingsScreen screenType) {
            if (screenType == null) {
                throw new IllegalArgumentException("Argument \"screenType\" is marked as non-null but was passed a null value.");
            }
            arguments.put("screenType", screenType);
            return this;
        }

        /**
         * Keeps a reference to the caller's array, so later changes to that array's elements are
         * visible in the Bundle built afterwards.
         */
        @NonNull
        public ToPlayerSettingsFragment setAudioList(@Nullable ExoAudio[] audioList) {
            arguments.put("audioList", audioList);
            return this;
        }

        @NonNull
        public ToPlayerSettingsFragment setDefaultAudio(@Nullable String defaultAudio) {
            arguments.put("defaultAudio", defaultAudio);
            return this;
        }

        @NonNull
        public ToPlayerSettingsFragment setDefaultCaption(@Nullable String defaultCaption) {
            arguments.put("defaultCaption", defaultCaption);
            return this;
        }

        /**
         * Stores the caption array by reference, null allowed; getArguments writes it with
         * putStringArray.
         */
        @NonNull
        public ToPlayerSettingsFragment setCaptionList(@Nullable String[] captionList) {
            arguments.put("captionList", captionList);
            return this;
        }

        @NonNull
        public ToPlayerSettingsFragment setDefaultQuality(@Nullable String defaultQuality) {
            arguments.put("defaultQuality", defaultQuality);
            return this;
        }

        /**
         * Refuses null; when never called, the Bundle gets AspectRatio.ORIGINAL instead.
         */
        @NonNull
        public ToPlayerSettingsFragment setDefaultAspect(@NonNull AspectRatio defaultAspect) {
            if (defaultAspect == null) {
                throw new IllegalArgumentException("Argument \"defaultAspect\" is marked as non-null but was passed a null value.");
            }
            arguments.put("defaultAspect", defaultAspect);
            return this;
        }

        @NonNull
        public ToPlayerSettingsFragment setIsDefaultSettings(boolean isDefaultSettings) {
            arguments.put("isDefaultSettings", isDefaultSettings);
            return this;
        }

        /**
         * Stores the Bitrate array by reference, null allowed.
         */
        @NonNull
        public ToPlayerSettingsFragment setBitrateList(@Nullable Bitrate[] bitrateList) {
            arguments.put("bitrateList", bitrateList);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Picks putParcelable or putSerializable for PlayerSettingsScreen at run time; the
            // setter forbids null, so the null branch applies only if some other path stored one.
            if (arguments.containsKey("screenType")) {
                PlayerSettingsScreen screenType = (PlayerSettingsScreen) arguments.get("screenType");
                if (Parcelable.class.isAssignableFrom(PlayerSettingsScreen.class) || screenType == null) {
                    __result.putParcelable("screenType", (Parcelable) Parcelable.class.cast(screenType));
                } else if (Serializable.class.isAssignableFrom(PlayerSettingsScreen.class)) {
                    __result.putSerializable("screenType", (Serializable) Serializable.class.cast(screenType));
                } else {
                    throw new UnsupportedOperationException(PlayerSettingsScreen.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // When no screen type was set, MAIN is written with putSerializable, which
                // compiles because every Java enum is Serializable.
                __result.putSerializable("screenType", PlayerSettingsScreen.MAIN);
            }
            if (arguments.containsKey("audioList")) {
                // The cast result is passed to putParcelableArray, which takes Parcelable[], so
                // this only compiles if ExoAudio is a Parcelable type; a null array is written as
                // null.
                __result.putParcelableArray("audioList", (ExoAudio[]) arguments.get("audioList"));
            } else {
                __result.putParcelableArray("audioList", null);
            }
            if (arguments.containsKey("defaultAudio")) {
                __result.putString("defaultAudio", (String) arguments.get("defaultAudio"));
            } else {
                __result.putString("defaultAudio", null);
            }
            if (arguments.containsKey("defaultCaption")) {
                __result.putString("defaultCaption", (String) arguments.get("defaultCaption"));
            } else {
                __result.putString("defaultCaption", null);
            }
            if (arguments.containsKey("captionList")) {
                __result.putStringArray("captionList", (String[]) arguments.get("captionList"));
            } else {
                __result.putStringArray("captionList", null);
            }
            if (arguments.containsKey("defaultQuality")) {
                __result.putString("defaultQuality", (String) arguments.get("defaultQuality"));
            } else {
                __result.putString("defaultQuality", null);
            }
            // defaultAspect goes through the same Parcelable or Serializable choice as screenType.
            if (arguments.containsKey("defaultAspect")) {
                AspectRatio defaultAspect = (AspectRatio) arguments.get("defaultAspect");
                if (Parcelable.class.isAssignableFrom(AspectRatio.class) || defaultAspect == null) {
                    __result.putParcelable("defaultAspect", (Parcelable) Parcelable.class.cast(defaultAspect));
                } else if (Serializable.class.isAssignableFrom(AspectRatio.class)) {
                    __result.putSerializable("defaultAspect", (Serializable) Serializable.class.cast(defaultAspect));
                } else {
                    throw new UnsupportedOperationException(AspectRatio.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset aspect ratio becomes AspectRatio.ORIGINAL in the Bundle.
                __result.putSerializable("defaultAspect", AspectRatio.ORIGINAL);
            }
            if (arguments.containsKey("isDefaultSettings")) {
                __result.putBoolean("isDefaultSettings", (Boolean) arguments.get("isDefaultSettings"));
            } else {
                __result.putBoolean("isDefaultSettings", false);
            }
            // As with audioList, putParcelableArray requires Bitrate to be a Parcelable type;
            // unset or null lists become null.
            if (arguments.containsKey("bitrateList")) {
                __result.putParcelableArray("bitrateList", (Bitrate[]) arguments.get("bitrateList"));
            } else {
                __result.putParcelableArray("bitrateList", null);
            }
            return __result;
        }

        @NonNull
        public PlayerSettingsScreen getScreenType() {
            return (PlayerSettingsScreen) arguments.get("screenType");
        }

        @Nullable
        public ExoAudio[] getAudioList() {
            return (ExoAudio[]) arguments.get("audioList");
        }

        @Nullable
        public String getDefaultAudio() {
            return (String) arguments.get("defaultAudio");
        }

        @Nullable
        public String getDefaultCaption() {
            return (String) arguments.get("defaultCaption");
        }

        @Nullable
        public String[] getCaptionList() {
            return (String[]) arguments.get("captionList");
        }

        @Nullable
        public String getDefaultQuality() {
            return (String) arguments.get("defaultQuality");
        }

        /**
         * Likewise returns null until setDefaultAspect is called; ORIGINAL appears only in the
         * Bundle.
         */
        @NonNull
        public AspectRatio getDefaultAspect() {
            return (AspectRatio) arguments.get("defaultAspect");
        }

        /**
         * Unboxes the stored flag and so needs setIsDefaultSettings to have run.
         */
        @NonNull
        public boolean getIsDefaultSettings() {
            return (Boolean) arguments.get("isDefaultSettings");
        }

        @Nullable
        public Bitrate[] getBitrateList() {
            return (Bitrate[]) arguments.get("bitrateList");
        }

        /**
         * Array arguments are compared with Object.equals, which for Java arrays compares
         * references, so audioList, captionList and bitrateList match only when both sides hold
         * the same array instance or both are null.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToPlayerSettingsFragment that = (ToPlayerSettingsFragment) object;
            if (arguments.containsKey("screenType") != that.arguments.containsKey("screenType")) {
                return false;
            }
            if (getScreenType() != null ? !getScreenType().equals(that.getScreenType()) : that.getScreenType() != null) {
                return false;
            }
            if (arguments.containsKey("audioList") != that.arguments.containsKey("audioList")) {
                return false;
            }
            if (getAudioList() != null ? !getAudioList().equals(that.getAudioList()) : that.getAudioList() != null) {
                return false;
            }
            if (arguments.containsKey("defaultAudio") != that.arguments.containsKey("defaultAudio")) {
                return false;
            }
            if (getDefaultAudio() != null ? !getDefaultAudio().equals(that.getDefaultAudio()) : that.getDefaultAudio() != null) {
                return false;
            }
            if (arguments.containsKey("defaultCaption") != that.arguments.containsKey("defaultCaption")) {
                return false;
            }
            if (getDefaultCaption() != null ? !getDefaultCaption().equals(that.getDefaultCaption()) : that.getDefaultCaption() != null) {
                return false;
            }
            if (arguments.containsKey("captionList") != that.arguments.containsKey("captionList")) {
                return false;
            }
            if (getCaptionList() != null ? !getCaptionList().equals(that.getCaptionList()) : that.getCaptionList() != null) {
                return false;
            }
            if (arguments.containsKey("defaultQuality") != that.arguments.containsKey("defaultQuality")) {
                return false;
            }
            if (getDefaultQuality() != null ? !getDefaultQuality().equals(that.getDefaultQuality()) : that.getDefaultQuality() != null) {
                return false;
            }
            if (arguments.containsKey("defaultAspect") != that.arguments.containsKey("defaultAspect")) {
                return false;
            }
            if (getDefaultAspect() != null ? !getDefaultAspect().equals(that.getDefaultAspect()) : that.getDefaultAspect() != null) {
                return false;
            }
            if (arguments.containsKey("isDefaultSettings") != that.arguments.containsKey("isDefaultSettings")) {
                return false;
            }
            if (getIsDefaultSettings() != that.getIsDefaultSettings()) {
                return false;
            }
            if (arguments.containsKey("bitrateList") != that.arguments.containsKey("bitrateList")) {
                return false;
            }
            if (getBitrateList() != null ? !getBitrateList().equals(that.getBitrateList()) : that.getBitrateList() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Array arguments are hashed with Arrays.hashCode, which returns 0 for null and 1 for an
         * empty array; equal array instances therefore hash equally, keeping hashCode consistent
         * with equals.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getScreenType() != null ? getScreenType().hashCode() : 0);
            result = 31 * result + Arrays.hashCode(getAudioList());
            result = 31 * result + (getDefaultAudio() != null ? getDefaultAudio().hashCode() : 0);
            result = 31 * result + (getDefaultCaption() != null ? getDefaultCaption().hashCode() : 0);
            result = 31 * result + Arrays.hashCode(getCaptionList());
            result = 31 * result + (getDefaultQuality() != null ? getDefaultQuality().hashCode() : 0);
            result = 31 * result + (getDefaultAspect() != null ? getDefaultAspect().hashCode() : 0);
            result = 31 * result + (getIsDefaultSettings() ? 1 : 0);
            result = 31 * result + Arrays.hashCode(getBitrateList());
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Arrays are concatenated with their default toString, which prints the array type and
         * identity hash, not the elements.
         */
        @Override
        public String toString() {
            return "ToPlayerSettingsFragment(actionId=" + getActionId() + "){" +
                    "screenType=" + getScreenType() +
                    ", audioList=" + getAudioList() +
                    ", defaultAudio=" + getDefaultAudio() +
                    ", defaultCaption=" + getDefaultCaption() +
                    ", captionList=" + getCaptionList() +
                    ", defaultQuality=" + getDefaultQuality() +
                    ", defaultAspect=" + getDefaultAspect() +
                    ", isDefaultSettings=" + getIsDefaultSettings() +
                    ", bitrateList=" + getBitrateList() +
                    "}";
        }

        /**
         * Fixed action id for this builder, shared by all its instances.
         */
        @Override
        public int getActionId() {
            return R.id.to_playerSettingsFragment;
        }
    }
}
