/*
 * Provides ExoPlayer's offline download stack as Dagger singletons: a SimpleCache on disk, a cache
 * key factory, a playback CacheDataSource.Factory, a DownloadHelperFactory and a DownloadManager.
 * The same Cache and CacheKeyFactory instances go to both the playback data source and the
 * downloader, so content a download writes is found again under the same keys on playback. The
 * userAgent given to the constructor is set on both HTTP data source factories. Being singletons
 * also keeps one SimpleCache per directory, which SimpleCache requires.
 */
package axis.android.sdk.downloads.di

import android.content.Context
import axis.android.sdk.common.di.qualifiers.ForApplication
import axis.android.sdk.downloads.provider.exoplayer.AccountAwareCacheKeyFactory
import axis.android.sdk.downloads.provider.exoplayer.DownloadHelperFactory
import axis.android.sdk.downloads.provider.exoplayer.ExoPlayerDownloadContext
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import dagger.Module
import dagger.Provides
import java.io.File
import java.util.concurrent.Executors
import javax.inject.Singleton

@Module
class ExoPlayerDownloadModule(private val userAgent: String) {

    companion object {
        private const val DOWNLOADS_DIRECTORY = "downloads"
        private const val DOWNLOADS_CONTENT_DIRECTORY = "content"

        /**
         * Passed to setMaxParallelDownloads, so the DownloadManager holds further downloads in its
         * queue until the current one ends.
         */
        private const val MAX_SIMULTANEOUS_DOWNLOADS = 1 // Download one content at a time
    }

    @Singleton
    @Provides
    fun providesSimpleCache(@ForApplication context: Context, databaseProvider: DatabaseProvider): Cache {
        val downloadsDirectory = File(context.filesDir, DOWNLOADS_DIRECTORY)
        val contentDirectory = File(downloadsDirectory, DOWNLOADS_CONTENT_DIRECTORY)
        // NoOpCacheEvictor never removes entries, so downloaded content stays under
        // filesDir/downloads/content until it is removed explicitly. The database provider holds
        // the cache index.
        return SimpleCache(contentDirectory, NoOpCacheEvictor(), databaseProvider)
    }

    @Singleton
    @Provides
    fun provideAccountAwareCacheKeyFactory(exoDownloadContext: ExoPlayerDownloadContext): CacheKeyFactory {
        // This single CacheKeyFactory is injected into both the playback data source and the
        // downloader, so both derive keys the same way.
        return AccountAwareCacheKeyFactory(exoDownloadContext)
    }
    @Singleton
    @Provides
    fun providesCacheDataSourceFactory(@ForApplication context: Context, cache: Cache, cacheKeyFactory: CacheKeyFactory): CacheDataSource.Factory {
        // Cache hits are read from files through FileDataSource, and misses are fetched over HTTP
        // with userAgent. FLAG_IGNORE_CACHE_ON_ERROR sends reads upstream when reading the cache
        // fails.
        return CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(
                        DefaultDataSourceFactory(
                                context,
                                DefaultHttpDataSource.Factory()
                                        .setUserAgent(userAgent)))
                .setCacheReadDataSourceFactory(FileDataSource.Factory())
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                .apply { setCacheKeyFactory(cacheKeyFactory) }
    }

    @Singleton
    @Provides
    fun providesDatabaseProvider(@ForApplication context: Context): DatabaseProvider =
            ExoDatabaseProvider(context)

    @Singleton
    @Provides
    fun providesDownloadHelperFactory(
            @ForApplication context: Context,
            cacheDataSourceFactory: CacheDataSource.Factory) =
            DownloadHelperFactory(
                    cacheDataSourceFactory,
                    DefaultRenderersFactory(context)
            )

    @Singleton
    @Provides
    fun providesDownloadManager(
            @ForApplication context: Context,
            cache: Cache,
            databaseProvider: DatabaseProvider,
            cacheKeyFactory: CacheKeyFactory
    ): DownloadManager {
        // The downloader writes through the same cache and key factory as playback and runs its
        // work on an unbounded cached thread pool.
        val downloaderFactory = DefaultDownloaderFactory(
                CacheDataSource.Factory()
                        .setCache(cache)
                        .setCacheKeyFactory(cacheKeyFactory)
                        .setUpstreamDataSourceFactory(
                                DefaultHttpDataSource.Factory()
                                        .setUserAgent(userAgent)),
                        Executors.newCachedThreadPool()
        )

        // DefaultDownloadIndex stores download state in the same database provider as the cache
        // index.
        return DownloadManager(context, DefaultDownloadIndex(databaseProvider), downloaderFactory)
                .apply { setMaxParallelDownloads(MAX_SIMULTANEOUS_DOWNLOADS) }
    }
}
