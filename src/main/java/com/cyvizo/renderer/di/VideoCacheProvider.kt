/*
 * Holds the disk cache and the data-source factory for video playback. createCache makes a
 * SimpleCache in the app's cache directory that evicts least recently used content past
 * MAX_CACHE_BYTES and keeps its index in a standalone database. createCacheDataSourceFactory puts
 * that cache in front of the default upstream source.
 */
package com.cyvizo.renderer.di

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File

/**
 * Disk cache of preview videos, shared by every player. Both parts are made on first use, through
 * [VideoCacheInvoker].
 */
@UnstableApi
class VideoCacheProvider(@ApplicationContext private val context: Context) {

    /**
     * A SimpleCache locks its folder, so only one may exist per folder in a process; lazy keeps a
     * single instance per provider.
     */
    @Suppress("UNCHECKED_CAST")
    val cache: SimpleCache by lazy(VideoCacheInvoker(this, 0) as () -> SimpleCache)

    /** Reads through the cache and writes what it fetches into it. */
    @Suppress("UNCHECKED_CAST")
    val cacheDataSourceFactory: CacheDataSource.Factory by
        lazy(VideoCacheInvoker(this, 1) as () -> CacheDataSource.Factory)

    companion object {
        private const val CACHE_DIR = "video_cache"
        // 200 MiB: 200 × 1024 × 1024 = 209,715,200 bytes, kept as a Long.
        private const val MAX_CACHE_BYTES = 200L * 1024 * 1024

        @JvmStatic
        fun createCache(provider: VideoCacheProvider): SimpleCache = SimpleCache(
            File(provider.context.cacheDir, CACHE_DIR),
            LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES),
            StandaloneDatabaseProvider(provider.context)
        )

        // Reading provider.cache here builds the cache first if it does not exist yet.
        // FLAG_IGNORE_CACHE_ON_ERROR makes reads go upstream when reading from the cache fails.
        @JvmStatic
        fun createCacheDataSourceFactory(provider: VideoCacheProvider): CacheDataSource.Factory =
            CacheDataSource.Factory()
                .setCache(provider.cache)
                .setUpstreamDataSourceFactory(DefaultDataSource.Factory(provider.context))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }
}
