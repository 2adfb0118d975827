/*
 * Supplies Dagger with the account-aware CacheKeyFactory. It resolves an ExoPlayerDownloadContext
 * from its provider and passes it to the module's provideAccountAwareCacheKeyFactory. A null
 * result is rejected before it can be injected.
 */
package axis.android.sdk.downloads.di;

import axis.android.sdk.downloads.provider.exoplayer.ExoPlayerDownloadContext;

import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExoPlayerDownloadModule_ProvideAccountAwareCacheKeyFactoryFactory implements Factory<CacheKeyFactory> {
  private final ExoPlayerDownloadModule module;

  private final Provider<ExoPlayerDownloadContext> exoDownloadContextProvider;

  public ExoPlayerDownloadModule_ProvideAccountAwareCacheKeyFactoryFactory(
      ExoPlayerDownloadModule module,
      Provider<ExoPlayerDownloadContext> exoDownloadContextProvider) {
    this.module = module;
    this.exoDownloadContextProvider = exoDownloadContextProvider;
  }

  @Override
  public CacheKeyFactory get() {
    // Every get call requests a context from the provider and calls the module method again. This
    // factory keeps no instance between calls.
    return provideAccountAwareCacheKeyFactory(module, exoDownloadContextProvider.get());
  }

  public static ExoPlayerDownloadModule_ProvideAccountAwareCacheKeyFactoryFactory create(
      ExoPlayerDownloadModule module,
      Provider<ExoPlayerDownloadContext> exoDownloadContextProvider) {
    return new ExoPlayerDownloadModule_ProvideAccountAwareCacheKeyFactoryFactory(module, exoDownloadContextProvider);
  }

  public static CacheKeyFactory provideAccountAwareCacheKeyFactory(ExoPlayerDownloadModule instance,
      ExoPlayerDownloadContext exoDownloadContext) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null key factory fails here rather than at the point where it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountAwareCacheKeyFactory(exoDownloadContext));
  }
}
