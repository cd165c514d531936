/*
 * Gathers the app's Koin modules into one list for registration.
 */
package co.quarevio.spectartv.di

fun getAppModules() = listOf(
    viewModelModule,
    repositoryModule,
    sharedPrefModule,
    apiModule,
    xmlModule,
    retrofitModule,
    playerModule,
    serviceModule
)
