/*
 * Registers the app's screen ViewModels in a Koin module so screens get them with their
 * dependencies filled in. Each entry resolves its repositories and helpers through get(), so those
 * types must be registered in the same Koin application, or Koin throws when that ViewModel is
 * first requested. One entry is a single shared instance; all the others are factories that build
 * a new object on every request. Two entries read androidContext(), so Koin must be started with
 * an Android context.
 */
package co.quarevio.spectartv.di

import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.NotificationRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.data.repository.WelcomeSliderRepository
import co.quarevio.spectartv.extensions.isTablet
import co.quarevio.spectartv.ui.NavSharedDataViewModel
import co.quarevio.spectartv.ui.activities.MainActivityViewModel
import co.quarevio.spectartv.ui.activities.PiPLivePlayerViewModel
import co.quarevio.spectartv.ui.live.LiveTvViewModel
import co.quarevio.spectartv.ui.live.settings.PlayerSettingsViewModel
import co.quarevio.spectartv.ui.notifications.NotificationsViewModel
import co.quarevio.spectartv.ui.notifications.details.NotificationDetailsViewModel
import co.quarevio.spectartv.ui.onboarding.OnBoardingViewModel
import co.quarevio.spectartv.ui.pgp.PGPViewModel
import co.quarevio.spectartv.ui.program_details.ProgramDetailsViewModel
import co.quarevio.spectartv.ui.reminders.RemindersViewModel
import co.quarevio.spectartv.ui.search.SearchViewModel
import co.quarevio.spectartv.ui.settings.SettingsViewModel
import co.quarevio.spectartv.ui.showall.ShowAllViewModel
import co.quarevio.spectartv.ui.splash.SplashViewModel
import co.quarevio.spectartv.ui.subscription.SubscriptionStateViewModel
import co.quarevio.spectartv.ui.subscription.VoucherViewModel
import co.quarevio.spectartv.ui.vod.VodViewModel
import co.quarevio.spectartv.ui.vod.rating.UserCommentsAndRatingViewModel
import co.quarevio.spectartv.ui.vod_player.VodPlayerViewModel
import co.quarevio.spectartv.ui.welcome_slider.WelcomeSliderImagePrefetcher
import co.quarevio.spectartv.ui.welcome_slider.WelcomeSliderViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val viewModelModule = module {
    // single means every injection point receives the same object for the life of the Koin
    // container, so state written by one caller is seen by all others.
    single { NavSharedDataViewModel() }
    // factory caches nothing: each resolution runs this lambda and builds a new SplashViewModel.
    factory { SplashViewModel(userRepository = get<UserRepository>()) }
    // isTablet is read from androidContext() each time this lambda runs, so it reflects the device
    // when the ViewModel is built, not when the module loads.
    factory { OnBoardingViewModel(
        userRepository = get<UserRepository>(),
        welcomeSliderRepository = get<WelcomeSliderRepository>(),
        isTablet = androidContext().isTablet(),
        welcomeSliderImagePrefetcher = get<WelcomeSliderImagePrefetcher>()
    ) }
    // get() without a type argument takes its type from the constructor parameter, so it resolves
    // the same UserRepository as the explicit get<UserRepository>() calls above.
    factory { MainActivityViewModel(userRepository = get()) }
    factory { PiPLivePlayerViewModel(userRepository = get()) }
    factory { SearchViewModel(userRepository = get()) }
    // Parameters are matched by position, so callers must pass parametersOf(listingId,
    // isMyContent) in this order.
    factory { (listingId: String, isMyContent: Boolean) -> ShowAllViewModel(userRepository = get(), listingId = listingId, isMyContent = isMyContent) }
    factory { VodViewModel(userRepository = get(), notificationRepository = get<NotificationRepository>()) }
    factory { PGPViewModel(userRepository = get()) }
    factory { LiveTvViewModel(userRepository = get<UserRepository>(), notificationRepository = get<NotificationRepository>()) }
    factory { VodPlayerViewModel(userRepository = get()) }
    factory { UserCommentsAndRatingViewModel(userRepository = get()) }
    factory { RemindersViewModel(userRepository = get()) }
    factory { ProgramDetailsViewModel(userRepository = get()) }
    factory { SettingsViewModel(userRepository = get()) }
    factory { SubscriptionStateViewModel(userRepository = get()) }
    factory { NotificationsViewModel(notificationRepository = get<NotificationRepository>(), userRepository = get<UserRepository>()) }
    factory { NotificationDetailsViewModel(userRepository = get()) }
    factory { PlayerSettingsViewModel(userRepository = get()) }
    factory { VoucherViewModel(userRepository = get()) }
    // This is the only entry that needs ConfigRepository; isTablet is evaluated per creation here
    // too, as for OnBoardingViewModel.
    factory { WelcomeSliderViewModel(welcomeSliderRepository = get<WelcomeSliderRepository>(), configRepository = get<ConfigRepository>(), userRepository = get<UserRepository>(), isTablet = androidContext().isTablet()) }
}
