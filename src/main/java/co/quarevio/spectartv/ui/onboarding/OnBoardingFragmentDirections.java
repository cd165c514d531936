/*
 * Supplies the navigation directions available from the onboarding screen, as objects a
 * NavController can be handed to move to another destination. Every static method except
 * onBoardingToVod forwards unchanged to HomeNavGraphDirections, so the onboarding screen reaches
 * the same shared destinations as the home graph and passes any required argument straight
 * through. The one action of its own, onBoardingToVod, returns a builder: callers chain its
 * setters to fill a map of optional arguments. The Navigation library then reads getActionId and
 * getArguments to pick the action and build the destination's Bundle. That builder's equality,
 * hashing and string form are all computed from the same map plus the action id.
 */
package co.quarevio.spectartv.ui.onboarding;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import co.quarevio.spectartv.HomeNavGraphDirections;
import co.quarevio.spectartv.R;
import co.quarevio.spectartv.data.model.ContentBuyOption;
import co.quarevio.spectartv.data.model.EpgProgramme;

import java.util.HashMap;

/**
 * Holds static factory methods only; callers never need an instance, since every method here is
 * static.
 */
public class OnBoardingFragmentDirections {
    /**
     * Private so the class cannot be instantiated; all access goes through the static methods.
     */
    private OnBoardingFragmentDirections() {
    }


    /**
     * Forwards to the home graph's factory and returns its result as is, so any further arguments
     * are set on the returned object rather than here.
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
     * The key is passed unchanged to the home graph's factory; it is marked non-null and has no
     * default here, so callers must supply one.
     */
    @NonNull
    public static HomeNavGraphDirections.ToShowAllFragment toShowAllFragment(@NonNull String key) {
        return HomeNavGraphDirections.toShowAllFragment(key);
    }

    /**
     * Declared as plain NavDirections, so callers get only the action id and arguments, with no
     * setters to call, unlike the methods that return a HomeNavGraphDirections nested type.
     */
    @NonNull
    public static NavDirections toSearchFragment() {
        return HomeNavGraphDirections.toSearchFragment();
    }

    /**
     * Same pass-through as above; reminderId is required and handed straight on.
     */
    @NonNull
    public static HomeNavGraphDirections.ToReminderFragment toReminderFragment(
            @NonNull String reminderId) {
        return HomeNavGraphDirections.toReminderFragment(reminderId);
    }

    /**
     * The programme object is handed on as received, with no check made here.
     */
    @NonNull
    public static HomeNavGraphDirections.ToProgramDetails toProgramDetails(
            @NonNull EpgProgramme epgProgramme) {
        return HomeNavGraphDirections.toProgramDetails(epgProgramme);
    }

    @NonNull
    public static HomeNavGraphDirections.ToSettingsFragment toSettingsFragment(
            @NonNull String sideMenuItemId) {
        return HomeNavGraphDirections.toSettingsFragment(sideMenuItemId);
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
     * Both the package id and the name are required and forwarded in this order; swapping them
     * would still compile, since both are strings.
     */
    @NonNull
    public static HomeNavGraphDirections.ToPackageNavigationWebViewFragment toPackageNavigationWebViewFragment(
            @NonNull String packageId, @NonNull String packageName) {
        return HomeNavGraphDirections.toPackageNavigationWebViewFragment(packageId, packageName);
    }

    @NonNull
    public static HomeNavGraphDirections.ToSubscriptionFragment toSubscriptionFragment() {
        return HomeNavGraphDirections.toSubscriptionFragment();
    }

    /**
     * The buy option is forwarded unchanged to the home graph's voucher list action.
     */
    @NonNull
    public static HomeNavGraphDirections.ToVoucherListFragment toVoucherListFragment(
            @NonNull ContentBuyOption buyOption) {
        return HomeNavGraphDirections.toVoucherListFragment(buyOption);
    }

    /**
     * Lets code on the onboarding screen reuse the global route to onboarding itself, returned as
     * plain NavDirections with no arguments to set.
     */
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
     * The only way to get an OnBoardingToVod, because its constructor is private; the returned
     * builder starts with an empty argument map.
     */
    @NonNull
    public static OnBoardingToVod onBoardingToVod() {
        return new OnBoardingToVod();
    }

    /**
     * Carries the arguments for the onboarding-to-VOD action; all nine are optional, with the five
     * strings defaulting to null and the four booleans to false when the Bundle is built.
     */
    public static class OnBoardingToVod implements NavDirections {
        /**
         * Raw map from argument name to boxed value; a key is present only after its setter has
         * run, even when the value set was null, and that presence is what getArguments and equals
         * test.
         */
        private final HashMap arguments = new HashMap();

        private OnBoardingToVod() {
        }

        /**
         * Stores the value under its argument name and returns this, so calls can be chained;
         * calling a setter twice keeps only the last value.
         */
        @NonNull
        public OnBoardingToVod setCategoryId(@Nullable String categoryId) {
            this.arguments.put("categoryId", categoryId);
            return this;
        }

        @NonNull
        public OnBoardingToVod setVodId(@Nullable String vodId) {
            this.arguments.put("vodId", vodId);
            return this;
        }

        @NonNull
        public OnBoardingToVod setNotificationTitle(@Nullable String notificationTitle) {
            this.arguments.put("notificationTitle", notificationTitle);
            return this;
        }

        @NonNull
        public OnBoardingToVod setNotificationMessage(@Nullable String notificationMessage) {
            this.arguments.put("notificationMessage", notificationMessage);
            return this;
        }

        /**
         * The boolean is autoboxed into the map, and the matching getter unboxes it again.
         */
        @NonNull
        public OnBoardingToVod setIsCompactLayout(boolean isCompactLayout) {
            this.arguments.put("isCompactLayout", isCompactLayout);
            return this;
        }

        @NonNull
        public OnBoardingToVod setCheckForDeepLink(boolean checkForDeepLink) {
            this.arguments.put("checkForDeepLink", checkForDeepLink);
            return this;
        }

        @NonNull
        public OnBoardingToVod setSideMenuItemId(@Nullable String sideMenuItemId) {
            this.arguments.put("sideMenuItemId", sideMenuItemId);
            return this;
        }

        @NonNull
        public OnBoardingToVod setForceHideBottomBar(boolean forceHideBottomBar) {
            this.arguments.put("forceHideBottomBar", forceHideBottomBar);
            return this;
        }

        @NonNull
        public OnBoardingToVod setShowTitleToolbar(boolean showTitleToolbar) {
            this.arguments.put("showTitleToolbar", showTitleToolbar);
            return this;
        }

        /**
         * Builds a fresh Bundle on every call with all nine keys present, copying each set value
         * and writing the default for each unset one, so the destination always finds every key.
         */
        @SuppressLint("RestrictedApi")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("categoryId")) {
                String categoryId = (String) this.arguments.get("categoryId");
                __result.putString("categoryId", categoryId);
            } else {
                // Unset string arguments are written as an explicit null, so the Bundle holds the
                // key with a null value rather than leaving it out.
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
            if (this.arguments.containsKey("isCompactLayout")) {
                boolean isCompactLayout = (Boolean) this.arguments.get("isCompactLayout");
                __result.putBoolean("isCompactLayout", isCompactLayout);
            } else {
                // Unset boolean arguments fall back to false; for example, a builder on which only
                // setVodId("7") was called yields a Bundle with vodId "7", the other four strings
                // null and all four booleans false.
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
         * Identifies which action in the navigation graph this object stands for; the Navigation
         * library uses it together with getArguments when navigating.
         */
        @Override
        public int getActionId() {
            return R.id.onBoarding_to_vod;
        }

        /**
         * Returns null both when the argument was never set and when it was set to null, so it
         * cannot tell those two cases apart; containsKey on the map can.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public String getCategoryId() {
            return (String) this.arguments.get("categoryId");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getVodId() {
            return (String) this.arguments.get("vodId");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getNotificationTitle() {
            return (String) this.arguments.get("notificationTitle");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getNotificationMessage() {
            return (String) this.arguments.get("notificationMessage");
        }

        /**
         * Precondition: setIsCompactLayout must have been called first, because an unset key
         * yields null and unboxing null throws NullPointerException; unlike getArguments, no false
         * default is applied here. The same holds for the other three boolean getters.
         */
        @SuppressWarnings("unchecked")
        public boolean getIsCompactLayout() {
            return (Boolean) this.arguments.get("isCompactLayout");
        }

        @SuppressWarnings("unchecked")
        public boolean getCheckForDeepLink() {
            return (Boolean) this.arguments.get("checkForDeepLink");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getSideMenuItemId() {
            return (String) this.arguments.get("sideMenuItemId");
        }

        @SuppressWarnings("unchecked")
        public boolean getForceHideBottomBar() {
            return (Boolean) this.arguments.get("forceHideBottomBar");
        }

        @SuppressWarnings("unchecked")
        public boolean getShowTitleToolbar() {
            return (Boolean) this.arguments.get("showTitleToolbar");
        }

        /**
         * Two builders are equal only when the same arguments have been set, their values match,
         * and both carry the same action id.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Compares getClass rather than using instanceof, so an instance of a subclass never
            // equals an instance of this class.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            OnBoardingToVod that = (OnBoardingToVod) object;
            // Presence is compared before value: a builder given setCategoryId(null) differs from
            // one where it was never set, even though both return null from getCategoryId and
            // produce the same Bundle.
            if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
                return false;
            }
            // Null-aware comparison: two nulls match, a null and a non-null do not, and otherwise
            // String.equals decides.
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
            // Reached only when both sides have the key or both lack it; when both lack it, the
            // getters unbox null and throw, so equals needs every boolean argument set on both
            // objects.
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
            // Checked last; both sides of this class return the same resource id, so this check
            // passes whenever the argument checks have.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Combines the nine argument values and the action id with the usual multiply-by-31
         * scheme, in the order equals checks them, so equal builders hash alike; int overflow
         * simply wraps.
         */
        @Override
        public int hashCode() {
            // Starting from 1, a null categoryId gives 31 * 1 + 0 = 31, a null vodId then gives 31
            // * 31 + 0 = 961, and so on for each later field.
            int result = 1;
            result = 31 * result + (getCategoryId() != null ? getCategoryId().hashCode() : 0);
            result = 31 * result + (getVodId() != null ? getVodId().hashCode() : 0);
            result = 31 * result + (getNotificationTitle() != null ? getNotificationTitle().hashCode() : 0);
            result = 31 * result + (getNotificationMessage() != null ? getNotificationMessage().hashCode() : 0);
            // Booleans count as 1 or 0; these getters unbox, so hashing also needs every boolean
            // argument set first.
            result = 31 * result + (getIsCompactLayout() ? 1 : 0);
            result = 31 * result + (getCheckForDeepLink() ? 1 : 0);
            result = 31 * result + (getSideMenuItemId() != null ? getSideMenuItemId().hashCode() : 0);
            result = 31 * result + (getForceHideBottomBar() ? 1 : 0);
            result = 31 * result + (getShowTitleToolbar() ? 1 : 0);
            // Mixing in the action id keeps the result in step with equals, which also compares
            // it.
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Lists every argument value by name after the action id; it reads the boolean getters
         * too, so it shares their precondition that those arguments were set.
         */
        @Override
        public String toString() {
            return "OnBoardingToVod(actionId=" + getActionId() + "){" +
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
    }
}
