/*
 * Lists the navigation actions reachable from the VOD details screen. Each one is a static method
 * that forwards to the method of the same name on HomeNavGraphDirections and returns its result
 * unchanged. Arguments such as an id, title, url, programme or buy option are passed straight
 * through, with no checks or defaults added here. Each return type mirrors the one
 * HomeNavGraphDirections declares: either a named action class or plain NavDirections. The class
 * keeps no state, so the order of calls does not matter.
 */
package co.quarevio.spectartv.ui.vod.my_content;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import co.quarevio.spectartv.HomeNavGraphDirections;
import co.quarevio.spectartv.data.model.ContentBuyOption;
import co.quarevio.spectartv.data.model.EpgProgramme;

public class VodDetailsFragmentDirections {
    /**
     * Private so the class is used only through its static methods and never instantiated.
     */
    private VodDetailsFragmentDirections() {
    }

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
     * id is forwarded as given; this method neither checks it for null nor changes it.
     */
    @NonNull
    public static HomeNavGraphDirections.ToShowAllFragment toShowAllFragment(String id) {
        return HomeNavGraphDirections.toShowAllFragment(id);
    }

    /**
     * Declared to return plain NavDirections, so callers see only that interface rather than a
     * named action class.
     */
    @NonNull
    public static NavDirections toSearchFragment() {
        return HomeNavGraphDirections.toSearchFragment();
    }

    @NonNull
    public static HomeNavGraphDirections.ToReminderFragment toReminderFragment(String title) {
        return HomeNavGraphDirections.toReminderFragment(title);
    }

    @NonNull
    public static HomeNavGraphDirections.ToProgramDetails toProgramDetails(
            @NonNull EpgProgramme epgProgramme) {
        return HomeNavGraphDirections.toProgramDetails(epgProgramme);
    }

    @NonNull
    public static HomeNavGraphDirections.ToSettingsFragment toSettingsFragment(String title) {
        return HomeNavGraphDirections.toSettingsFragment(title);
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
     * title comes before url, and both are forwarded in that same order, so swapping the arguments
     * at a call site would not be caught by the types, as both are String.
     */
    @NonNull
    public static HomeNavGraphDirections.ToPackageNavigationWebViewFragment toPackageNavigationWebViewFragment(
            String title, String url) {
        return HomeNavGraphDirections.toPackageNavigationWebViewFragment(title, url);
    }

    @NonNull
    public static HomeNavGraphDirections.ToSubscriptionFragment toSubscriptionFragment() {
        return HomeNavGraphDirections.toSubscriptionFragment();
    }

    @NonNull
    public static HomeNavGraphDirections.ToVoucherListFragment toVoucherListFragment(
            @NonNull ContentBuyOption option) {
        return HomeNavGraphDirections.toVoucherListFragment(option);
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

    /**
     * Takes no arguments here; any value the target screen needs has to be supplied through the
     * returned action object.
     */
    @NonNull
    public static HomeNavGraphDirections.ToUserCommentsAndRating toUserCommentsAndRating() {
        return HomeNavGraphDirections.toUserCommentsAndRating();
    }

    @NonNull
    public static HomeNavGraphDirections.ToPlayerSettingsFragment toPlayerSettingsFragment() {
        return HomeNavGraphDirections.toPlayerSettingsFragment();
    }
}
