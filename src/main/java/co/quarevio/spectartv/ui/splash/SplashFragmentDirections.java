/*
 * Builds the navigation actions that lead away from the splash screen. Two static factories create
 * SplashToVod and SplashToLive objects. These gather optional arguments through chained setters
 * into a private map, and turn that map into a Bundle with a default for every key that was never
 * set. The remaining static methods return the directions from HomeNavGraphDirections unchanged,
 * so code holding only this class can still reach those shared destinations. Under the
 * NavDirections contract, a navigator reads getActionId and getArguments from the object it is
 * given, so the usual order is factory, then any setters, then navigation.
 */
package co.quarevio.spectartv.ui.splash;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import co.quarevio.spectartv.HomeNavGraphDirections;
import co.quarevio.spectartv.R;
import co.quarevio.spectartv.data.model.ContentBuyOption;
import co.quarevio.spectartv.data.model.EpgProgramme;

import java.util.HashMap;

/**
 * Exposes only static factories and two nested action types; an instance of the outer class would
 * carry no state.
 */
public class SplashFragmentDirections {
    /**
     * Private, so the class cannot be instantiated and every action comes from one of the static
     * methods below.
     */
    private SplashFragmentDirections() {
    }

    /**
     * Returns a fresh SplashToVod with an empty argument map on each call, so setters applied to
     * one result never show up in another.
     */
    @NonNull
    public static SplashToVod splashToVod() {
        return new SplashToVod();
    }

    @NonNull
    public static SplashToLive splashToLive() {
        return new SplashToLive();
    }

    /**
     * This method and all the others up to the nested classes forward to the method of the same
     * name on HomeNavGraphDirections. They return its result unchanged and add no arguments of
     * their own.
     */
    @NonNull
    public static HomeNavGraphDirections.ActionToPgpPlayerFragment actionToPgpPlayerFragment() {
        return HomeNavGraphDirections.actionToPgpPlayerFragment();
    }

    @NonNull
    public static HomeNavGraphDirections.ToCleanPictureInPictureLivePlayer toCleanPictureInPictureLivePlayer() {
        return HomeNavGraphDirections.toCleanPictureInPictureLivePlayer();
    }

    @NonNull
    public static HomeNavGraphDirections.ToVodDetailsFragment toVodDetailsFragment() {
        return HomeNavGraphDirections.toVodDetailsFragment();
    }

    @NonNull
    public static HomeNavGraphDirections.ToVodPlayerFragment toVodPlayerFragment() {
        return HomeNavGraphDirections.toVodPlayerFragment();
    }

    @NonNull
    public static HomeNavGraphDirections.ToLiveTvFragment toLiveTvFragment() {
        return HomeNavGraphDirections.toLiveTvFragment();
    }

    @NonNull
    public static HomeNavGraphDirections.ToChannelListFragment toChannelListFragment() {
        return HomeNavGraphDirections.toChannelListFragment();
    }

    @NonNull
    public static HomeNavGraphDirections.ToVodFragment toVodFragment() {
        return HomeNavGraphDirections.toVodFragment();
    }

    @NonNull
    public static HomeNavGraphDirections.ToPgpFragment toPgpFragment() {
        return HomeNavGraphDirections.toPgpFragment();
    }

    /**
     * The list index is handed on as given; the Nullable annotation allows a null value to pass
     * straight through.
     */
    @NonNull
    public static HomeNavGraphDirections.ToShowAllFragment toShowAllFragment(@Nullable String listIndex) {
        return HomeNavGraphDirections.toShowAllFragment(listIndex);
    }

    /**
     * Declared as the plain NavDirections interface rather than a nested HomeNavGraphDirections
     * type, so callers get no argument setters from this method.
     */
    @NonNull
    public static NavDirections toSearchFragment() {
        return HomeNavGraphDirections.toSearchFragment();
    }

    /**
     * popUpBackId is forwarded untouched; nothing here reads or checks it.
     */
    @NonNull
    public static HomeNavGraphDirections.ToReminderFragment toReminderFragment(@Nullable String popUpBackId) {
        return HomeNavGraphDirections.toReminderFragment(popUpBackId);
    }

    @NonNull
    public static HomeNavGraphDirections.ToProgramDetails toProgramDetails(@Nullable EpgProgramme epgProgramme) {
        return HomeNavGraphDirections.toProgramDetails(epgProgramme);
    }

    /**
     * Unlike most neighbouring parameters, openFragmentTag is annotated NonNull, so callers are
     * expected to pass a real tag.
     */
    @NonNull
    public static HomeNavGraphDirections.ToSettingsFragment toSettingsFragment(@NonNull String openFragmentTag) {
        return HomeNavGraphDirections.toSettingsFragment(openFragmentTag);
    }

    @NonNull
    public static NavDirections globalToActiveDevice() {
        return HomeNavGraphDirections.globalToActiveDevice();
    }

    @NonNull
    public static NavDirections toActivateDevice() {
        return HomeNavGraphDirections.toActivateDevice();
    }

    @NonNull
    public static NavDirections toSubscriptionWebViewFragment() {
        return HomeNavGraphDirections.toSubscriptionWebViewFragment();
    }

    /**
     * Passes packageId and urlType on in the same order; only packageId is annotated as nullable.
     */
    @NonNull
    public static HomeNavGraphDirections.ToPackageNavigationWebViewFragment toPackageNavigationWebViewFragment(
            @Nullable String packageId, @NonNull String urlType) {
        return HomeNavGraphDirections.toPackageNavigationWebViewFragment(packageId, urlType);
    }

    @NonNull
    public static HomeNavGraphDirections.ToSubscriptionFragment toSubscriptionFragment() {
        return HomeNavGraphDirections.toSubscriptionFragment();
    }

    /**
     * Forwards the ContentBuyOption object itself, not an identifier taken from it.
     */
    @NonNull
    public static HomeNavGraphDirections.ToVoucherListFragment toVoucherListFragment(
            @Nullable ContentBuyOption contentBuyOption) {
        return HomeNavGraphDirections.toVoucherListFragment(contentBuyOption);
    }

    @NonNull
    public static NavDirections actionGlobalOnBoardingFragment() {
        return HomeNavGraphDirections.actionGlobalOnBoardingFragment();
    }

    @NonNull
    public static NavDirections actionGlobalToInAppPaymentBottomSheetFragment() {
        return HomeNavGraphDirections.actionGlobalToInAppPaymentBottomSheetFragment();
    }

    @NonNull
    public static NavDirections actionGlobalNotificationsFragment() {
        return HomeNavGraphDirections.actionGlobalNotificationsFragment();
    }

    @NonNull
    public static NavDirections toWelcomeSlider() {
        return HomeNavGraphDirections.toWelcomeSlider();
    }

    @NonNull
    public static HomeNavGraphDirections.ToUserCommentsAndRating toUserCommentsAndRating() {
        return HomeNavGraphDirections.toUserCommentsAndRating();
    }

    @NonNull
    public static HomeNavGraphDirections.ToPlayerSettingsFragment toPlayerSettingsFragment() {
        return HomeNavGraphDirections.toPlayerSettingsFragment();
    }

    /**
     * Action with resource id R.id.splash_to_vod carrying nine optional arguments: five strings
     * (categoryId, vodId, notificationTitle, notificationMessage, sideMenuItemId) and four
     * booleans.
     */
    public static class SplashToVod implements NavDirections {
        /**
         * Raw map from argument name to value. A key exists only after its setter has run, and
         * both getArguments and equals test that presence separately from the value, which may
         * itself be null.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Private, so instances are created only through SplashFragmentDirections.splashToVod().
         */
        private SplashToVod() {
        }

        /**
         * Each setter stores its value under a fixed key and returns this, so calls chain, for
         * example splashToVod().setVodId(id).setCheckForDeepLink(true). Calling the same setter
         * again replaces the earlier value.
         */
        @NonNull
        public SplashToVod setCategoryId(@Nullable String categoryId) {
            this.arguments.put("categoryId", categoryId);
            return this;
        }

        @NonNull
        public SplashToVod setVodId(@Nullable String vodId) {
            this.arguments.put("vodId", vodId);
            return this;
        }

        @NonNull
        public SplashToVod setNotificationTitle(@Nullable String notificationTitle) {
            this.arguments.put("notificationTitle", notificationTitle);
            return this;
        }

        @NonNull
        public SplashToVod setNotificationMessage(@Nullable String notificationMessage) {
            this.arguments.put("notificationMessage", notificationMessage);
            return this;
        }

        /**
         * The primitive is autoboxed into the map; getArguments and the getters later cast it back
         * to Boolean and unbox it.
         */
        @NonNull
        public SplashToVod setIsCompactLayout(boolean isCompactLayout) {
            this.arguments.put("isCompactLayout", isCompactLayout);
            return this;
        }

        @NonNull
        public SplashToVod setCheckForDeepLink(boolean checkForDeepLink) {
            this.arguments.put("checkForDeepLink", checkForDeepLink);
            return this;
        }

        @NonNull
        public SplashToVod setSideMenuItemId(@Nullable String sideMenuItemId) {
            this.arguments.put("sideMenuItemId", sideMenuItemId);
            return this;
        }

        @NonNull
        public SplashToVod setForceHideBottomBar(boolean forceHideBottomBar) {
            this.arguments.put("forceHideBottomBar", forceHideBottomBar);
            return this;
        }

        @NonNull
        public SplashToVod setShowTitleToolbar(boolean showTitleToolbar) {
            this.arguments.put("showTitleToolbar", showTitleToolbar);
            return this;
        }

        /**
         * Builds a new Bundle from the map on every call. Setter calls made afterwards affect the
         * next call, but not a Bundle already returned.
         */
        @Override
        @NonNull
        public Bundle getArguments() {
            // The double underscore keeps the local name apart from any argument name used as a
            // variable below.
            Bundle __result = new Bundle();
            // Every key follows the same pattern: copy the stored value if its setter ran,
            // otherwise write the default. The Bundle therefore always holds all nine keys.
            if (this.arguments.containsKey("categoryId")) {
                String categoryId = (String) this.arguments.get("categoryId");
                __result.putString("categoryId", categoryId);
            } else {
                // Strings default to null. An explicit setCategoryId(null) writes the same null
                // entry, so the receiving screen cannot tell an unset argument from a null one,
                // even though equals can.
                __result.putString("categoryId", null);
            }
            if (this.arguments.containsKey("vodId")) {
                String vodId = (String) this.arguments.get("vodId");
                __result.putString("vodId", vodId);
            } else {
                __result.putString("vodId", null);
            }
            if (this.arguments.containsKey("notificationTitle")) {
                String notificationTitle = (String) this.arguments.get("notificationTitle");
                __result.putString("notificationTitle", notificationTitle);
            } else {
                __result.putString("notificationTitle", null);
            }
            if (this.arguments.containsKey("notificationMessage")) {
                String notificationMessage = (String) this.arguments.get("notificationMessage");
                __result.putString("notificationMessage", notificationMessage);
            } else {
                __result.putString("notificationMessage", null);
            }
            // The stored object is cast to Boolean and unboxed into the primitive that putBoolean
            // takes.
            if (this.arguments.containsKey("isCompactLayout")) {
                boolean isCompactLayout = (Boolean) this.arguments.get("isCompactLayout");
                __result.putBoolean("isCompactLayout", isCompactLayout);
            } else {
                // Booleans default to false when their setter was never called.
                __result.putBoolean("isCompactLayout", false);
            }
            if (this.arguments.containsKey("checkForDeepLink")) {
                boolean checkForDeepLink = (Boolean) this.arguments.get("checkForDeepLink");
                __result.putBoolean("checkForDeepLink", checkForDeepLink);
            } else {
                __result.putBoolean("checkForDeepLink", false);
            }
            if (this.arguments.containsKey("sideMenuItemId")) {
                String sideMenuItemId = (String) this.arguments.get("sideMenuItemId");
                __result.putString("sideMenuItemId", sideMenuItemId);
            } else {
                __result.putString("sideMenuItemId", null);
            }
            if (this.arguments.containsKey("forceHideBottomBar")) {
                boolean forceHideBottomBar = (Boolean) this.arguments.get("forceHideBottomBar");
                __result.putBoolean("forceHideBottomBar", forceHideBottomBar);
            } else {
                __result.putBoolean("forceHideBottomBar", false);
            }
            if (this.arguments.containsKey("showTitleToolbar")) {
                boolean showTitleToolbar = (Boolean) this.arguments.get("showTitleToolbar");
                __result.putBoolean("showTitleToolbar", showTitleToolbar);
            } else {
                __result.putBoolean("showTitleToolbar", false);
            }
            return __result;
        }

        /**
         * The string getters read the map rather than a Bundle. An unset string returns null here,
         * matching the null that getArguments writes for it.
         */
        @Nullable
        public String getCategoryId() {
            return (String) this.arguments.get("categoryId");
        }

        @Nullable
        public String getVodId() {
            return (String) this.arguments.get("vodId");
        }

        @Nullable
        public String getNotificationTitle() {
            return (String) this.arguments.get("notificationTitle");
        }

        @Nullable
        public String getNotificationMessage() {
            return (String) this.arguments.get("notificationMessage");
        }

        public boolean getIsCompactLayout() {
            return (Boolean) this.arguments.get("isCompactLayout");
        }

        public boolean getCheckForDeepLink() {
            return (Boolean) this.arguments.get("checkForDeepLink");
        }

        @Nullable
        public String getSideMenuItemId() {
            return (String) this.arguments.get("sideMenuItemId");
        }

        public boolean getForceHideBottomBar() {
            return (Boolean) this.arguments.get("forceHideBottomBar");
        }

        public boolean getShowTitleToolbar() {
            return (Boolean) this.arguments.get("showTitleToolbar");
        }

        /**
         * Returns a fixed resource id, so no two SplashToVod objects ever differ by action id.
         */
        @Override
        @IdRes
        public int getActionId() {
            return R.id.splash_to_vod;
        }

        /**
         * Two objects are equal only if they are of the same class and agree, key by key, both on
         * whether each argument was set and on its value.
         */
        @Override
        public boolean equals(Object object) {
            // A quick exit when both references point to the same object.
            if (this == object) {
                return true;
            }
            // Uses getClass rather than instanceof, so only exact SplashToVod instances can
            // compare equal.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            SplashToVod that = (SplashToVod) object;
            // Presence is checked before value. splashToVod().setCategoryId(null) and a bare
            // splashToVod() both read null and produce identical Bundles, yet this test makes them
            // unequal.
            if (this.arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
                return false;
            }
            // Null-safe comparison: the values match when both are null, or when the non-null one
            // equals the other.
            if (getCategoryId() != null ? !getCategoryId().equals(that.getCategoryId()) : that.getCategoryId() != null) {
                return false;
            }
            if (this.arguments.containsKey("vodId") != that.arguments.containsKey("vodId")) {
                return false;
            }
            if (getVodId() != null ? !getVodId().equals(that.getVodId()) : that.getVodId() != null) {
                return false;
            }
            if (this.arguments.containsKey("notificationTitle") != that.arguments.containsKey("notificationTitle")) {
                return false;
            }
            if (getNotificationTitle() != null ? !getNotificationTitle().equals(that.getNotificationTitle()) : that.getNotificationTitle() != null) {
                return false;
            }
            if (this.arguments.containsKey("notificationMessage") != that.arguments.containsKey("notificationMessage")) {
                return false;
            }
            if (getNotificationMessage() != null ? !getNotificationMessage().equals(that.getNotificationMessage()) : that.getNotificationMessage() != null) {
                return false;
            }
            if (this.arguments.containsKey("isCompactLayout") != that.arguments.containsKey("isCompactLayout")) {
                return false;
            }
            // Booleans are compared as primitives after unboxing.
            if (getIsCompactLayout() != that.getIsCompactLayout()) {
                return false;
            }
            if (this.arguments.containsKey("checkForDeepLink") != that.arguments.containsKey("checkForDeepLink")) {
                return false;
            }
            if (getCheckForDeepLink() != that.getCheckForDeepLink()) {
                return false;
            }
            if (this.arguments.containsKey("sideMenuItemId") != that.arguments.containsKey("sideMenuItemId")) {
                return false;
            }
            if (getSideMenuItemId() != null ? !getSideMenuItemId().equals(that.getSideMenuItemId()) : that.getSideMenuItemId() != null) {
                return false;
            }
            if (this.arguments.containsKey("forceHideBottomBar") != that.arguments.containsKey("forceHideBottomBar")) {
                return false;
            }
            if (getForceHideBottomBar() != that.getForceHideBottomBar()) {
                return false;
            }
            if (this.arguments.containsKey("showTitleToolbar") != that.arguments.containsKey("showTitleToolbar")) {
                return false;
            }
            if (getShowTitleToolbar() != that.getShowTitleToolbar()) {
                return false;
            }
            // Both sides return the same constant, so this final check passes whenever every
            // argument above matched.
            return getActionId() == that.getActionId();
        }

        /**
         * Combines the values in declaration order with the multiply-by-31 scheme; int overflow
         * simply wraps around.
         */
        @Override
        public int hashCode() {
            // Key presence is not mixed in, so two objects that equals separates by presence alone
            // can share a hash, which the equals and hashCode contract allows.
            int result = 1;
            // A null string adds 0. With categoryId null, this step gives 31 * 1 + 0 = 31; with
            // vodId also null, the next gives 31 * 31 + 0 = 961.
            result = 31 * result + (getCategoryId() != null ? getCategoryId().hashCode() : 0);
            result = 31 * result + (getVodId() != null ? getVodId().hashCode() : 0);
            result = 31 * result + (getNotificationTitle() != null ? getNotificationTitle().hashCode() : 0);
            result = 31 * result + (getNotificationMessage() != null ? getNotificationMessage().hashCode() : 0);
            // A boolean adds 1 for true and 0 for false.
            result = 31 * result + (getIsCompactLayout() ? 1 : 0);
            result = 31 * result + (getCheckForDeepLink() ? 1 : 0);
            result = 31 * result + (getSideMenuItemId() != null ? getSideMenuItemId().hashCode() : 0);
            result = 31 * result + (getForceHideBottomBar() ? 1 : 0);
            result = 31 * result + (getShowTitleToolbar() ? 1 : 0);
            // The action id is added last and is the same constant for every instance.
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Prints the action id followed by every argument in declaration order; unset strings
         * print as null.
         */
        @Override
        public String toString() {
            return "SplashToVod(actionId=" + getActionId() + "){"
                    + "categoryId=" + getCategoryId() + ", "
                    + "vodId=" + getVodId() + ", "
                    + "notificationTitle=" + getNotificationTitle() + ", "
                    + "notificationMessage=" + getNotificationMessage() + ", "
                    + "isCompactLayout=" + getIsCompactLayout() + ", "
                    + "checkForDeepLink=" + getCheckForDeepLink() + ", "
                    + "sideMenuItemId=" + getSideMenuItemId() + ", "
                    + "forceHideBottomBar=" + getForceHideBottomBar() + ", "
                    + "showTitleToolbar=" + getShowTitleToolbar()
                    + "}";
        }
    }

    /**
     * Action with resource id R.id.splash_to_live carrying nine optional arguments: seven strings
     * (channelId, programId, epgStartTime, epgProgramOffset, groupIdFilter, listingId,
     * sideMenuItemId) and two booleans. It is stored, bundled and compared the same way as
     * SplashToVod.
     */
    public static class SplashToLive implements NavDirections {
        /**
         * Same role as the SplashToVod map: a present key marks an argument as set, whatever its
         * value.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Private, so instances come only from SplashFragmentDirections.splashToLive().
         */
        private SplashToLive() {
        }

        /**
         * Setters store under fixed keys and return this for chaining; a repeated call overwrites
         * the earlier value.
         */
        @NonNull
        public SplashToLive setChannelId(@Nullable String channelId) {
            this.arguments.put("channelId", channelId);
            return this;
        }

        @NonNull
        public SplashToLive setProgramId(@Nullable String programId) {
            this.arguments.put("programId", programId);
            return this;
        }

        /**
         * The start time is kept as an opaque string. Nothing here parses it or checks its range,
         * so the caller must supply whatever format the receiver expects.
         */
        @NonNull
        public SplashToLive setEpgStartTime(@Nullable String epgStartTime) {
            this.arguments.put("epgStartTime", epgStartTime);
            return this;
        }

        /**
         * The offset is also a string, stored and forwarded without conversion.
         */
        @NonNull
        public SplashToLive setEpgProgramOffset(@Nullable String epgProgramOffset) {
            this.arguments.put("epgProgramOffset", epgProgramOffset);
            return this;
        }

        /**
         * Autoboxed into the map, then unboxed again by getArguments and the getter.
         */
        @NonNull
        public SplashToLive setIsFromPIP(boolean isFromPIP) {
            this.arguments.put("isFromPIP", isFromPIP);
            return this;
        }

        @NonNull
        public SplashToLive setGroupIdFilter(@Nullable String groupIdFilter) {
            this.arguments.put("groupIdFilter", groupIdFilter);
            return this;
        }

        @NonNull
        public SplashToLive setListingId(@Nullable String listingId) {
            this.arguments.put("listingId", listingId);
            return this;
        }

        @NonNull
        public SplashToLive setSideMenuItemId(@Nullable String sideMenuItemId) {
            this.arguments.put("sideMenuItemId", sideMenuItemId);
            return this;
        }

        @NonNull
        public SplashToLive setIfChannelErrorGoBack(boolean ifChannelErrorGoBack) {
            this.arguments.put("ifChannelErrorGoBack", ifChannelErrorGoBack);
            return this;
        }

        /**
         * Builds a new Bundle on every call. All nine keys are always present, with strings
         * defaulting to null and booleans to false.
         */
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // For example, after only setChannelId("c1"), the Bundle maps channelId to "c1", the
            // other six string keys to null, and both boolean keys to false.
            if (this.arguments.containsKey("channelId")) {
                String channelId = (String) this.arguments.get("channelId");
                __result.putString("channelId", channelId);
            } else {
                __result.putString("channelId", null);
            }
            if (this.arguments.containsKey("programId")) {
                String programId = (String) this.arguments.get("programId");
                __result.putString("programId", programId);
            } else {
                __result.putString("programId", null);
            }
            if (this.arguments.containsKey("epgStartTime")) {
                String epgStartTime = (String) this.arguments.get("epgStartTime");
                __result.putString("epgStartTime", epgStartTime);
            } else {
                __result.putString("epgStartTime", null);
            }
            if (this.arguments.containsKey("epgProgramOffset")) {
                String epgProgramOffset = (String) this.arguments.get("epgProgramOffset");
                __result.putString("epgProgramOffset", epgProgramOffset);
            } else {
                __result.putString("epgProgramOffset", null);
            }
            // Stored as a Boolean object, so it is cast and unboxed before putBoolean.
            if (this.arguments.containsKey("isFromPIP")) {
                boolean isFromPIP = (Boolean) this.arguments.get("isFromPIP");
                __result.putBoolean("isFromPIP", isFromPIP);
            } else {
                __result.putBoolean("isFromPIP", false);
            }
            if (this.arguments.containsKey("groupIdFilter")) {
                String groupIdFilter = (String) this.arguments.get("groupIdFilter");
                __result.putString("groupIdFilter", groupIdFilter);
            } else {
                __result.putString("groupIdFilter", null);
            }
            if (this.arguments.containsKey("listingId")) {
                String listingId = (String) this.arguments.get("listingId");
                __result.putString("listingId", listingId);
            } else {
                __result.putString("listingId", null);
            }
            if (this.arguments.containsKey("sideMenuItemId")) {
                String sideMenuItemId = (String) this.arguments.get("sideMenuItemId");
                __result.putString("sideMenuItemId", sideMenuItemId);
            } else {
                __result.putString("sideMenuItemId", null);
            }
            if (this.arguments.containsKey("ifChannelErrorGoBack")) {
                boolean ifChannelErrorGoBack = (Boolean) this.arguments.get("ifChannelErrorGoBack");
                __result.putBoolean("ifChannelErrorGoBack", ifChannelErrorGoBack);
            } else {
                // Defaults to false when setIfChannelErrorGoBack was never called.
                __result.putBoolean("ifChannelErrorGoBack", false);
            }
            // The caller receives a Bundle independent of the map; changing that Bundle does not
            // change this object.
            return __result;
        }

        /**
         * Reads the map directly; an unset channelId returns null, the same value getArguments
         * writes.
         */
        @Nullable
        public String getChannelId() {
            return (String) this.arguments.get("channelId");
        }

        @Nullable
        public String getProgramId() {
            return (String) this.arguments.get("programId");
        }

        @Nullable
        public String getEpgStartTime() {
            return (String) this.arguments.get("epgStartTime");
        }

        @Nullable
        public String getEpgProgramOffset() {
            return (String) this.arguments.get("epgProgramOffset");
        }

        public boolean getIsFromPIP() {
            return (Boolean) this.arguments.get("isFromPIP");
        }

        @Nullable
        public String getGroupIdFilter() {
            return (String) this.arguments.get("groupIdFilter");
        }

        @Nullable
        public String getListingId() {
            return (String) this.arguments.get("listingId");
        }

        @Nullable
        public String getSideMenuItemId() {
            return (String) this.arguments.get("sideMenuItemId");
        }

        public boolean getIfChannelErrorGoBack() {
            return (Boolean) this.arguments.get("ifChannelErrorGoBack");
        }

        /**
         * Fixed resource id of the splash_to_live action, shared by every instance.
         */
        @Override
        @IdRes
        public int getActionId() {
            return R.id.splash_to_live;
        }

        /**
         * Follows the same rules as SplashToVod.equals: exact class, then presence and value for
         * each key in declaration order, then action id.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            SplashToLive that = (SplashToLive) object;
            // An unset channelId and one set explicitly to null make the two objects unequal here,
            // although their Bundles match.
            if (this.arguments.containsKey("channelId") != that.arguments.containsKey("channelId")) {
                return false;
            }
            // Null-safe string comparison: equal when both are null or when equals matches.
            if (getChannelId() != null ? !getChannelId().equals(that.getChannelId()) : that.getChannelId() != null) {
                return false;
            }
            if (this.arguments.containsKey("programId") != that.arguments.containsKey("programId")) {
                return false;
            }
            if (getProgramId() != null ? !getProgramId().equals(that.getProgramId()) : that.getProgramId() != null) {
                return false;
            }
            if (this.arguments.containsKey("epgStartTime") != that.arguments.containsKey("epgStartTime")) {
                return false;
            }
            if (getEpgStartTime() != null ? !getEpgStartTime().equals(that.getEpgStartTime()) : that.getEpgStartTime() != null) {
                return false;
            }
            if (this.arguments.containsKey("epgProgramOffset") != that.arguments.containsKey("epgProgramOffset")) {
                return false;
            }
            if (getEpgProgramOffset() != null ? !getEpgProgramOffset().equals(that.getEpgProgramOffset()) : that.getEpgProgramOffset() != null) {
                return false;
            }
            if (this.arguments.containsKey("isFromPIP") != that.arguments.containsKey("isFromPIP")) {
                return false;
            }
            // The primitive values are compared after unboxing.
            if (getIsFromPIP() != that.getIsFromPIP()) {
                return false;
            }
            if (this.arguments.containsKey("groupIdFilter") != that.arguments.containsKey("groupIdFilter")) {
                return false;
            }
            if (getGroupIdFilter() != null ? !getGroupIdFilter().equals(that.getGroupIdFilter()) : that.getGroupIdFilter() != null) {
                return false;
            }
            if (this.arguments.containsKey("listingId") != that.arguments.containsKey("listingId")) {
                return false;
            }
            if (getListingId() != null ? !getListingId().equals(that.getListingId()) : that.getListingId() != null) {
                return false;
            }
            if (this.arguments.containsKey("sideMenuItemId") != that.arguments.containsKey("sideMenuItemId")) {
                return false;
            }
            if (getSideMenuItemId() != null ? !getSideMenuItemId().equals(that.getSideMenuItemId()) : that.getSideMenuItemId() != null) {
                return false;
            }
            if (this.arguments.containsKey("ifChannelErrorGoBack") != that.arguments.containsKey("ifChannelErrorGoBack")) {
                return false;
            }
            if (getIfChannelErrorGoBack() != that.getIfChannelErrorGoBack()) {
                return false;
            }
            // The constant action id always matches between two SplashToLive objects, so reaching
            // this line means the objects are equal.
            return getActionId() == that.getActionId();
        }

        /**
         * Hashes the nine values in declaration order, then the action id; key presence is again
         * left out.
         */
        @Override
        public int hashCode() {
            // With every string null and both booleans false, each value step multiplies by 31 and
            // adds 0, giving 31 to the ninth power, wrapped to int, before the action id is
            // applied.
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

        /**
         * Debug text listing the action id and every argument in declaration order.
         */
        @Override
        public String toString() {
            return "SplashToLive(actionId=" + getActionId() + "){"
                    + "channelId=" + getChannelId() + ", "
                    + "programId=" + getProgramId() + ", "
                    + "epgStartTime=" + getEpgStartTime() + ", "
                    + "epgProgramOffset=" + getEpgProgramOffset() + ", "
                    + "isFromPIP=" + getIsFromPIP() + ", "
                    + "groupIdFilter=" + getGroupIdFilter() + ", "
                    + "listingId=" + getListingId() + ", "
                    + "sideMenuItemId=" + getSideMenuItemId() + ", "
                    + "ifChannelErrorGoBack=" + getIfChannelErrorGoBack()
                    + "}";
        }
    }
}
