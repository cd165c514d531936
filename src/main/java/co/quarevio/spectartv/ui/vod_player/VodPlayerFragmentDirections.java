/*
 * Gives the VOD player screen factory methods for its navigation targets. Every method forwards to
 * the static method of the same name on HomeNavGraphDirections and returns that result unchanged,
 * so the targets and the types of their arguments are defined there. Methods that take arguments
 * pass them on without checks or defaults. The returned NavDirections objects are what a
 * NavController navigates with.
 */
package co.quarevio.spectartv.ui.vod_player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import co.quarevio.spectartv.HomeNavGraphDirections;
import co.quarevio.spectartv.data.model.ContentBuyOption;
import co.quarevio.spectartv.data.model.EpgProgramme;

public class VodPlayerFragmentDirections {
    /**
     * The private constructor blocks instantiation; the class has no state, so it is used only
     * through its static methods.
     */
    private VodPlayerFragmentDirections() {
    }

    @NonNull
    public static HomeNavGraphDirections.ActionToPgpPlayerFragment actionToPgpPlayerFragment() {
        return HomeNavGraphDirections.actionToPgpPlayerFragment();
    }

    @NonNull
    public static HomeNavGraphDirections.ToCleanPictureInPictureLivePlayer toCleanPictureInPictureLivePlayer(
    ) {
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
     * The id is annotated non-null and is passed on as given.
     */
    @NonNull
    public static HomeNavGraphDirections.ToShowAllFragment toShowAllFragment(@NonNull String id) {
        return HomeNavGraphDirections.toShowAllFragment(id);
    }

    /**
     * The declared return type is plain NavDirections, so callers of this method get back no typed
     * class with setters.
     */
    @NonNull
    public static NavDirections toSearchFragment() {
        return HomeNavGraphDirections.toSearchFragment();
    }

    @NonNull
    public static HomeNavGraphDirections.ToReminderFragment toReminderFragment(
            @Nullable String programId) {
        // programId may be null, as the annotation allows, and is forwarded unchanged.
        return HomeNavGraphDirections.toReminderFragment(programId);
    }

    @NonNull
    public static HomeNavGraphDirections.ToProgramDetails toProgramDetails(
            @NonNull EpgProgramme programmeData) {
        // The programme object is forwarded as given, without copying or checking.
        return HomeNavGraphDirections.toProgramDetails(programmeData);
    }

    @NonNull
    public static HomeNavGraphDirections.ToSettingsFragment toSettingsFragment(
            @Nullable String focusSection) {
        // A null focusSection is allowed and is passed through as is.
        return HomeNavGraphDirections.toSettingsFragment(focusSection);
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
            @NonNull String webUrl, @NonNull String pageTitle) {
        // Both parameters are Strings, so swapping them still compiles; keep the URL first and the
        // title second.
        return HomeNavGraphDirections.toPackageNavigationWebViewFragment(webUrl, pageTitle);
    }

    @NonNull
    public static HomeNavGraphDirections.ToSubscriptionFragment toSubscriptionFragment() {
        return HomeNavGraphDirections.toSubscriptionFragment();
    }

    @NonNull
    public static HomeNavGraphDirections.ToVoucherListFragment toVoucherListFragment(
            @NonNull ContentBuyOption buyContentData) {
        // The buy option is required non-null and reaches the target unchanged.
        return HomeNavGraphDirections.toVoucherListFragment(buyContentData);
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
