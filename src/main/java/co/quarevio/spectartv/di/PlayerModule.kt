/*
 * Builds the Koin module that wires ExoPlayer playback. An HTTP factory carrying the configured
 * user agent feeds a DefaultDataSourceFactory, which a CacheDataSource wraps around an on-disk
 * SimpleCache, and the resulting DataSource.Factory backs both the progressive and the DASH media
 * source factories. Single bindings are created once and shared for the app's lifetime, while
 * factory bindings yield a new instance on every resolution. Resolving the cookie handler replaces
 * the process-wide default CookieHandler.
 */
package co.quarevio.spectartv.di

import android.content.Context
import co.quarevio.spectartv.R
import co.quarevio.spectartv.player.ExoPlayerUtil
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.DefaultCacheDataSourceFactory
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.gms.cast.framework.CastContext
import java.io.File
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val playerModule = module {

    /**
     * Media player configuration
     */

    single { provideUserAgent(androidApplication()) }

    single { provideDefaultBandwidthMeter(androidApplication()) }

    // The two get() calls resolve by parameter type, so the first gets the user agent String and
    // the second gets the shared bandwidth meter.
    single { provideHttpDataSourceFactory(get(), get()) }

    factory { provideDefaultRenderersFactory(androidApplication()) }

    factory { provideLoadControl() }

    single { provideAudioAttributes() }

    factory { provideDefaultDataSourceFactory(androidApplication(), get(), get()) }

    factory { provideLeastRecentlyUsedCacheEvictor() }

    // Passes a lambda instead of a resolved instance, so the factory-scoped CacheDataSource is
    // looked up only when the lambda is invoked, and each invocation builds a new one.
    factory { provideDataSourceFactory { get() } }

    factory { provideProgressiveMediaSourceFactory(get()) }

    factory { provideDashMediaSourceFactory(get()) }

    /**
     * Cache
     */

    single { provideDatabaseProvider(androidApplication()) }

    // Kept single because SimpleCache locks its folder, and a second instance on the same folder
    // would fail to be created.
    single { provideSimpleCache(androidApplication(), get(), get()) }

    // Each resolution builds a new DefaultDataSourceFactory and CacheDataSink, but all of them
    // share the single SimpleCache.
    factory { provideCacheDataSource(get(), get(), get()) }

    factory { provideCacheDataSink(get()) }

    /**
     * Cookie config
     */
    single { provideCookieManager() }
    // Depends on the CookieManager single, so resolving this binding installs that same manager as
    // the JVM-wide default.
    single { provideCookieHandler(get()) }

    single { ExoPlayerUtil(androidApplication()) }

}

/**
 * Media player configuration
 */

private fun provideUserAgent(context: Context) = Config.getUserAgent()

private fun provideDefaultBandwidthMeter(context: Context) = DefaultBandwidthMeter.Builder(context).build()

private fun provideHttpDataSourceFactory(
    userAgent: String,
    bandwidthMeter: DefaultBandwidthMeter
): HttpDataSource.Factory = DefaultHttpDataSource.Factory().setUserAgent(userAgent)

private fun provideLoadControl(): LoadControl = DefaultLoadControl()

private fun provideDefaultRenderersFactory(context: Context) = DefaultRenderersFactory(context)

private fun provideAudioAttributes() = AudioAttributes.Builder().apply {
    setUsage(C.USAGE_MEDIA)
    setContentType(C.CONTENT_TYPE_SPEECH)
}.build()

/**
 * DefaultDataSourceFactory sends http and https URIs to the given HTTP factory and serves file,
 * asset and content URIs itself, reporting transfers to the bandwidth meter.
 */
private fun provideDefaultDataSourceFactory(
    context: Context,
    bandwidthMeter: DefaultBandwidthMeter,
    httpDataSourceFactory: HttpDataSource.Factory
) =
    DefaultDataSourceFactory(context, bandwidthMeter, httpDataSourceFactory)

/**
 * Caps the cache at 100000 bytes (about 98 KiB), and least-recently-used spans are evicted once
 * the total goes over that cap.
 */
private fun provideLeastRecentlyUsedCacheEvictor() =
    LeastRecentlyUsedCacheEvictor(100000L)

private fun provideDataSourceFactory(cacheDataSourceFactory: () -> CacheDataSource): DataSource.Factory =
    DefaultCacheDataSourceFactory(cacheDataSourceFactory)

private fun provideProgressiveMediaSourceFactory(dataSourceFactory: DataSource.Factory) =
    ProgressiveMediaSource.Factory(dataSourceFactory)

private fun provideDashMediaSourceFactory(dataSourceFactory: DataSource.Factory) =
    DashMediaSource.Factory(dataSourceFactory)

/**
 * Cache configuration
 */

private fun provideDatabaseProvider(context: Context): DatabaseProvider = ExoDatabaseProvider(context)

private fun provideSimpleCache(
    context: Context,
    cacheEvictor: LeastRecentlyUsedCacheEvictor,
    databaseProvider: DatabaseProvider
) = SimpleCache(
    File(context.cacheDir, context.getString(R.string.cache_type)),
    cacheEvictor,
    databaseProvider
)

/**
 * Network reads go through the upstream source, cached spans are read back with FileDataSource,
 * and the sink writes newly fetched data into the cache.
 */
private fun provideCacheDataSource(
    cache: SimpleCache,
    defaultDataSourceFactory: DefaultDataSourceFactory,
    cacheDataSinkFactory: CacheDataSink
) =
    CacheDataSource(
        cache,
        defaultDataSourceFactory.createDataSource(),
        FileDataSource(),
        cacheDataSinkFactory,
        CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
        null
    )

/**
 * Splits cached data into files of at most 100000 bytes, so a 250000-byte stream is stored as
 * 100000, 100000 and 50000.
 */
private fun provideCacheDataSink(cache: SimpleCache) = CacheDataSink(cache, 100000L)

/**
 * Cookie configuration
 */

private fun provideCookieManager(): CookieManager {
    val cookieManager = CookieManager()
    // Keeps only cookies whose domain matches the server that set them.
    cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
    return cookieManager
}

private fun provideCookieHandler(cookieManager: CookieManager): CookieHandler {
    val cookieHandler = CookieHandler.getDefault()
    // Replaces the default only when another handler is installed, so repeated calls leave it
    // unchanged.
    if (cookieHandler != cookieManager) {
        CookieHandler.setDefault(cookieManager)
    }
    // The installed default is now always the given manager
    return cookieManager
}

/**
 * Cast configuration
 */

private fun provideCastContext(context: Context): CastContext = CastContext.getSharedInstance(context)
