/*
 * Provides the Cache binding. It takes a Context and a DatabaseProvider from their providers and
 * passes them to the module's providesSimpleCache. This Cache is then requested by the download
 * manager and cache data source factories, so changes to how it is built reach both.
 */
package axis.android.sdk.downloads.di;

import android.content.Context;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExoPlayerDownloadModule_ProvidesSimpleCacheFactory implements Factory<Cache> {
  private final ExoPlayerDownloadModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DatabaseProvider> databaseProvider;

  public ExoPlayerDownloadModule_ProvidesSimpleCacheFactory(ExoPlayerDownloadModule module,
      Provider<Context> contextProvider, Provider<DatabaseProvider> databaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Cache get() {
    // A new call into the module happens on each get. Nothing here keeps a single cache instance.
    return providesSimpleCache(module, contextProvider.get(), databaseProvider.get());
  }

  public static ExoPlayerDownloadModule_ProvidesSimpleCacheFactory create(
      ExoPlayerDownloadModule module, Provider<Context> contextProvider,
      Provider<DatabaseProvider> databaseProvider) {
    return new ExoPlayerDownloadModule_ProvidesSimpleCacheFactory(module, contextProvider, databaseProvider);
  }

  public static Cache providesSimpleCache(ExoPlayerDownloadModule instance, Context context,
      DatabaseProvider databaseProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, which
    // stops a null cache from being handed to its dependents.
    return Preconditions.checkNotNullFromProvides(instance.providesSimpleCache(context, databaseProvider));
  }
}
