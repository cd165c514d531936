/*
 * Declares Koin modules that register repositories and a SharedPreference as singletons, each
 * built once on first request and then shared.
 */
package co.quarevio.spectartv.di

import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.NotificationRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.data.repository.WelcomeSliderRepository
import co.quarevio.spectartv.data.source.local.SharedPreference
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val repositoryModule = module {
    // get() resolves the constructor argument by type from loaded modules and fails at creation if
    // none provides it.
    single { UserRepository(get()) }
    single { ConfigRepository() }
    single { NotificationRepository(get()) }
    single { WelcomeSliderRepository(get()) }
}

val sharedPrefModule = module {
    // androidApplication() fails unless the Android context was given when Koin started.
    single { SharedPreference(androidApplication()) }
}
