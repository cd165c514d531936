package co.quarevio.spectartv.di

/**
 * Koin modules grouped so they can be loaded in one call.
 */
val appModules = listOf(
    viewModelModule,
    repositoryModule,
    sharedPrefModule,
    apiModule,
    xmlModule,
    retrofitModule,
    playerModule,
    serviceModule
)
