/*
 * Supplies the DownloadHelperFactory binding. It combines a Context with the
 * CacheDataSource.Factory produced by another binding and hands both to the module's
 * providesDownloadHelperFactory. Because the data source factory arrives through a provider,
 * building this object also builds that dependency chain: the cache, the key factory and whatever
 * they require.
 */
package axis.android.sdk.downloads.di;

import android.content.Context;

import axis.android.sdk.downloads.provider.exoplayer.DownloadHelperFactory;

import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExoPlayerDownloadModule_ProvidesDownloadHelperFactoryFactory implements Factory<DownloadHelperFactory> {
  private final ExoPlayerDownloadModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CacheDataSource.Factory> cacheDataSourceFactoryProvider;

  public ExoPlayerDownloadModule_ProvidesDownloadHelperFactoryFactory(
      ExoPlayerDownloadModule module, Provider<Context> contextProvider,
      Provider<CacheDataSource.Factory> cacheDataSourceFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cacheDataSourceFactoryProvider = cacheDataSourceFactoryProvider;
  }

  @Override
  public DownloadHelperFactory get() {
    // Resolving cacheDataSourceFactoryProvider here may trigger construction of the cache and key
    // factory behind it. A failure in that chain therefore surfaces from this get call.
    return providesDownloadHelperFactory(module, contextProvider.get(), cacheDataSourceFactoryProvider.get());
  }

  public static ExoPlayerDownloadModule_ProvidesDownloadHelperFactoryFactory create(
      ExoPlayerDownloadModule module, Provider<Context> contextProvider,
      Provider<CacheDataSource.Factory> cacheDataSourceFactoryProvider) {
    return new ExoPlayerDownloadModule_ProvidesDownloadHelperFactoryFactory(module, contextProvider, cacheDataSourceFactoryProvider);
  }

  public static DownloadHelperFactory providesDownloadHelperFactory(
      ExoPlayerDownloadModule instance, Context context,
      CacheDataSource.Factory cacheDataSourceFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // helper factory never reaches its consumers.
    return Preconditions.checkNotNullFromProvides(instance.providesDownloadHelperFactory(context, cacheDataSourceFactory));
  }
}
