/*
 * Static factories for the navigation actions the live TV screen can start, each one forwarding to
 * the same-named factory on HomeNavGraphDirections with its arguments passed through unchanged.
 * The class holds no state and needs no call order; it only exposes graph-wide actions under this
 * screen's name, so the destinations and argument handling stay defined in HomeNavGraphDirections.
 */
package co.quarevio.spectartv.ui.live;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import co.quarevio.spectartv.HomeNavGraphDirections;
import co.quarevio.spectartv.data.model.ContentBuyOption;
import co.quarevio.spectartv.data.model.EpgProgramme;

/**
 * Every method here delegates, so changing a destination or its arguments means changing
 * HomeNavGraphDirections, not this class.
 */
public class LiveTvFragmentDirections {
    /**
     * Private constructor so the class is used only through its static methods.
     */
    private LiveTvFragmentDirections() {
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
     * showAllId is required and passed on as given; the same holds for the required string
     * arguments of the reminder, settings and package navigation actions.
     */
    @NonNull
    public static HomeNavGraphDirections.ToShowAllFragment toShowAllFragment(
            @NonNull String showAllId) {
        return HomeNavGraphDirections.toShowAllFragment(showAllId);
    }

    /**
     * Declared as the plain NavDirections interface, so callers see only what that interface
     * offers without a cast.
     */
    @NonNull
    public static NavDirections toSearchFragment() {
        return HomeNavGraphDirections.toSearchFragment();
    }

    @NonNull
    public static HomeNavGraphDirections.ToReminderFragment toReminderFragment(
            @NonNull String reminderId) {
        return HomeNavGraphDirections.toReminderFragment(reminderId);
    }

    /**
     * Passes the EpgProgramme object itself rather than an id; the parameter name differs from the
     * method name but the value is forwarded unchanged.
     */
    @NonNull
    public static HomeNavGraphDirections.ToProgramDetails toProgramDetails(
            @NonNull EpgProgramme specArtTvProgramme) {
        return HomeNavGraphDirections.toProgramDetails(specArtTvProgramme);
    }

    @NonNull
    public static HomeNavGraphDirections.ToSettingsFragment toSettingsFragment(
            @NonNull String settingsId) {
        return HomeNavGraphDirections.toSettingsFragment(settingsId);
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

    @NonNull
    public static HomeNavGraphDirections.ToPackageNavigationWebViewFragment toPackageNavigationWebViewFragment(
            @NonNull String packageId, @NonNull String packageNavigationType) {
        return HomeNavGraphDirections.toPackageNavigationWebViewFragment(packageId, packageNavigationType);
    }

    @NonNull
    public static HomeNavGraphDirections.ToSubscriptionFragment toSubscriptionFragment() {
        return HomeNavGraphDirections.toSubscriptionFragment();
    }

    @NonNull
    public static HomeNavGraphDirections.ToVoucherListFragment toVoucherListFragment(
            @NonNull ContentBuyOption contentBuyOption) {
        // Forwards the whole ContentBuyOption object as the voucher list argument.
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
}
