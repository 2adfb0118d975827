/*
 * Builds the download manager from four dependencies: a Context, a Cache, a DatabaseProvider and a
 * CacheKeyFactory, each resolved from its own provider and passed to the module's
 * providesDownloadManager. The cache data source factory also requests a Cache and a
 * CacheKeyFactory. As a result, content the manager stores and content read through that data
 * source factory are located through the same key factory binding.
 */
package axis.android.sdk.downloads.di;

import android.content.Context;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExoPlayerDownloadModule_ProvidesDownloadManagerFactory implements Factory<DownloadManager> {
  private final ExoPlayerDownloadModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Cache> cacheProvider;

  /**
   * Despite its name, this field holds a Provider of DatabaseProvider, not the database provider
   * itself. Calling get on it produces the actual instance.
   */
  private final Provider<DatabaseProvider> databaseProvider;

  private final Provider<CacheKeyFactory> cacheKeyFactoryProvider;

  public ExoPlayerDownloadModule_ProvidesDownloadManagerFactory(ExoPlayerDownloadModule module,
      Provider<Context> contextProvider, Provider<Cache> cacheProvider,
      Provider<DatabaseProvider> databaseProvider,
      Provider<CacheKeyFactory> cacheKeyFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.databaseProvider = databaseProvider;
    this.cacheKeyFactoryProvider = cacheKeyFactoryProvider;
  }

  @Override
  public DownloadManager get() {
    // All four providers are resolved on every call, in parameter order, before the module method
    // runs. The order matters only if one provider's construction has side effects on another.
    return providesDownloadManager(module, contextProvider.get(), cacheProvider.get(), databaseProvider.get(), cacheKeyFactoryProvider.get());
  }

  public static ExoPlayerDownloadModule_ProvidesDownloadManagerFactory create(
      ExoPlayerDownloadModule module, Provider<Context> contextProvider,
      Provider<Cache> cacheProvider, Provider<DatabaseProvider> databaseProvider,
      Provider<CacheKeyFactory> cacheKeyFactoryProvider) {
    return new ExoPlayerDownloadModule_ProvidesDownloadManagerFactory(module, contextProvider, cacheProvider, databaseProvider, cacheKeyFactoryProvider);
  }

  public static DownloadManager providesDownloadManager(ExoPlayerDownloadModule instance,
      Context context, Cache cache, DatabaseProvider databaseProvider,
      CacheKeyFactory cacheKeyFactory) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException, so
    // no component ever holds a null DownloadManager.
    return Preconditions.checkNotNullFromProvides(instance.providesDownloadManager(context, cache, databaseProvider, cacheKeyFactory));
  }
}
