/*
 * Provides the CacheDataSource.Factory binding. It pulls a Context, a Cache and a CacheKeyFactory
 * from three providers and passes them to the module's providesCacheDataSourceFactory. The
 * resulting data source factory works over whatever cache and key factory those bindings supply,
 * so replacing either binding changes how this factory locates cached data.
 */
package axis.android.sdk.downloads.di;

import android.content.Context;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExoPlayerDownloadModule_ProvidesCacheDataSourceFactoryFactory implements Factory<CacheDataSource.Factory> {
  private final ExoPlayerDownloadModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<CacheKeyFactory> cacheKeyFactoryProvider;

  public ExoPlayerDownloadModule_ProvidesCacheDataSourceFactoryFactory(ExoPlayerDownloadModule module,
      Provider<Context> contextProvider, Provider<Cache> cacheProvider,
      Provider<CacheKeyFactory> cacheKeyFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.cacheKeyFactoryProvider = cacheKeyFactoryProvider;
  }

  @Override
  public CacheDataSource.Factory get() {
    // The providers are resolved in argument order on every call: context, then cache, then key
    // factory. If any provider throws, the module method is never reached.
    return providesCacheDataSourceFactory(module, contextProvider.get(), cacheProvider.get(), cacheKeyFactoryProvider.get());
  }

  public static ExoPlayerDownloadModule_ProvidesCacheDataSourceFactoryFactory create(
      ExoPlayerDownloadModule module, Provider<Context> contextProvider,
      Provider<Cache> cacheProvider, Provider<CacheKeyFactory> cacheKeyFactoryProvider) {
    return new ExoPlayerDownloadModule_ProvidesCacheDataSourceFactoryFactory(module, contextProvider, cacheProvider, cacheKeyFactoryProvider);
  }

  public static CacheDataSource.Factory providesCacheDataSourceFactory(
      ExoPlayerDownloadModule instance, Context context, Cache cache,
      CacheKeyFactory cacheKeyFactory) {
    // A null return from the module method causes a NullPointerException here, so consumers never
    // receive a null data source factory.
    return Preconditions.checkNotNullFromProvides(instance.providesCacheDataSourceFactory(context, cache, cacheKeyFactory));
  }
}
