package co.quarevio.spectartv.utils

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

/**
 * Hands the media source factories the cache-backed data source, so progressive and DASH media
 * are read through the player cache. A data source serves one load at a time, so each call builds
 * a new one.
 */
class DefaultCacheDataSourceFactory(private val createCacheDataSource: () -> CacheDataSource) : DataSource.Factory {
    override fun createDataSource(): DataSource = createCacheDataSource()
}
