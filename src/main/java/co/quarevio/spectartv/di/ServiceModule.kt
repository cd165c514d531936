/*
 * Registers one shared image prefetcher built from the Android context given when Koin started.
 */
package co.quarevio.spectartv.di

import co.quarevio.spectartv.ui.welcome_slider.WelcomeSliderImagePrefetcher
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val serviceModule = module {
    single { WelcomeSliderImagePrefetcher(androidContext()) }
}
