/*
 * Builds ExoPlayerDownloadManagerProvider objects for a Dagger graph. The five providers are only
 * stored by the constructor and nothing is fetched from them until get() runs, so the factory can
 * exist before its dependencies can be resolved. Each get() pulls one value from every provider in
 * a fixed order and hands them to newInstance, which calls the constructor. The static create
 * mirrors the constructor, and newInstance can be called directly when all five dependencies are
 * already at hand.
 */
package axis.android.sdk.downloads.provider.exoplayer;

import android.content.Context;

import com.google.android.exoplayer2.offline.DownloadManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExoPlayerDownloadManagerProvider_Factory implements Factory<ExoPlayerDownloadManagerProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<ExoPlayerDownloadContext> exoDownloadContextProvider;

  private final Provider<DownloadHelperFactory> downloadHelperFactoryProvider;

  private final Provider<RemainingStorageRule> remainingStorageRuleProvider;

  public ExoPlayerDownloadManagerProvider_Factory(
      Provider<Context> contextProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<ExoPlayerDownloadContext> exoDownloadContextProvider,
      Provider<DownloadHelperFactory> downloadHelperFactoryProvider,
      Provider<RemainingStorageRule> remainingStorageRuleProvider) {
    this.contextProvider = contextProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.exoDownloadContextProvider = exoDownloadContextProvider;
    this.downloadHelperFactoryProvider = downloadHelperFactoryProvider;
    this.remainingStorageRuleProvider = remainingStorageRuleProvider;
  }

  @Override
  public ExoPlayerDownloadManagerProvider get() {
    // Every call reads all five providers again; whether that yields new objects or shared ones
    // depends on how each binding is scoped, not on this factory.
    return newInstance(contextProvider.get(), downloadManagerProvider.get(), exoDownloadContextProvider.get(), downloadHelperFactoryProvider.get(), remainingStorageRuleProvider.get());
  }

  public static ExoPlayerDownloadManagerProvider_Factory create(
      Provider<Context> contextProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<ExoPlayerDownloadContext> exoDownloadContextProvider,
      Provider<DownloadHelperFactory> downloadHelperFactoryProvider,
      Provider<RemainingStorageRule> remainingStorageRuleProvider) {
    return new ExoPlayerDownloadManagerProvider_Factory(contextProvider, downloadManagerProvider, exoDownloadContextProvider, downloadHelperFactoryProvider, remainingStorageRuleProvider);
  }

  public static ExoPlayerDownloadManagerProvider newInstance(Context context,
      DownloadManager downloadManager, ExoPlayerDownloadContext exoDownloadContext,
      DownloadHelperFactory downloadHelperFactory, RemainingStorageRule remainingStorageRule) {
    // No null checks are made here, so any null dependency reaches the provider's constructor
    // unchanged.
    return new ExoPlayerDownloadManagerProvider(context, downloadManager, exoDownloadContext, downloadHelperFactory, remainingStorageRule);
  }
}
