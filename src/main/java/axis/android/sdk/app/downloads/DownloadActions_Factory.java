/*
 * Builds DownloadActions by resolving nine dependencies from their providers and passing them to
 * the DownloadActions constructor. create() and the constructor only store the providers. Each
 * get() call resolves all of them in field order and constructs the object through newInstance.
 * newInstance can also be used directly when the nine objects are already at hand. Unlike the
 * module-based factories, there is no null check, because the result comes straight from a
 * constructor and so cannot be null.
 */
package axis.android.sdk.app.downloads;

import android.content.Context;

import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.base.network.AxisHttpClient;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.android.sdk.downloads.DownloadModel;
import axis.android.sdk.downloads.provider.exoplayer.ExoPlayerDownloadManagerProvider;
import axis.android.sdk.downloads.provider.exoplayer.RemainingStorageRule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadActions_Factory implements Factory<DownloadActions> {
  private final Provider<Context> contextProvider;

  /**
   * A Provider of ExoPlayerDownloadManagerProvider, so get() yields that provider object itself,
   * not a download manager.
   */
  private final Provider<ExoPlayerDownloadManagerProvider> downloadManagerProvider;

  private final Provider<DownloadModel> downloadModelProvider;

  private final Provider<AccountContentHelper> accountContentHelperProvider;

  private final Provider<DownloadProviderIdMapper> downloadProviderIdMapperProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  private final Provider<AxisHttpClient> axisHttpClientProvider;

  private final Provider<RemainingStorageRule> remainingStorageRuleProvider;

  /**
   * Only stores the nine providers; no dependency is created until get() runs.
   */
  public DownloadActions_Factory(Provider<Context> contextProvider,
      Provider<ExoPlayerDownloadManagerProvider> downloadManagerProvider,
      Provider<DownloadModel> downloadModelProvider,
      Provider<AccountContentHelper> accountContentHelperProvider,
      Provider<DownloadProviderIdMapper> downloadProviderIdMapperProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<AxisHttpClient> axisHttpClientProvider,
      Provider<RemainingStorageRule> remainingStorageRuleProvider) {
    this.contextProvider = contextProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.downloadModelProvider = downloadModelProvider;
    this.accountContentHelperProvider = accountContentHelperProvider;
    this.downloadProviderIdMapperProvider = downloadProviderIdMapperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.connectivityModelProvider = connectivityModelProvider;
    this.axisHttpClientProvider = axisHttpClientProvider;
    this.remainingStorageRuleProvider = remainingStorageRuleProvider;
  }

  @Override
  public DownloadActions get() {
    // Providers are asked in the order they are listed, and an exception from one stops the rest
    // so that no DownloadActions is built. Each call returns a fresh DownloadActions, because
    // newInstance always uses new.
    return newInstance(contextProvider.get(), downloadManagerProvider.get(), downloadModelProvider.get(), accountContentHelperProvider.get(), downloadProviderIdMapperProvider.get(), sessionManagerProvider.get(), connectivityModelProvider.get(), axisHttpClientProvider.get(), remainingStorageRuleProvider.get());
  }

  /**
   * Static twin of the constructor, taking the same nine arguments in the same order. All nine
   * parameter types differ, so passing two of them in swapped positions fails to compile.
   */
  public static DownloadActions_Factory create(Provider<Context> contextProvider,
      Provider<ExoPlayerDownloadManagerProvider> downloadManagerProvider,
      Provider<DownloadModel> downloadModelProvider,
      Provider<AccountContentHelper> accountContentHelperProvider,
      Provider<DownloadProviderIdMapper> downloadProviderIdMapperProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<AxisHttpClient> axisHttpClientProvider,
      Provider<RemainingStorageRule> remainingStorageRuleProvider) {
    return new DownloadActions_Factory(contextProvider, downloadManagerProvider, downloadModelProvider, accountContentHelperProvider, downloadProviderIdMapperProvider, sessionManagerProvider, connectivityModelProvider, axisHttpClientProvider, remainingStorageRuleProvider);
  }

  public static DownloadActions newInstance(Context context,
      ExoPlayerDownloadManagerProvider downloadManagerProvider, DownloadModel downloadModel,
      AccountContentHelper accountContentHelper,
      DownloadProviderIdMapper downloadProviderIdMapper, SessionManager sessionManager,
      ConnectivityModel connectivityModel, AxisHttpClient axisHttpClient,
      RemainingStorageRule remainingStorageRule) {
    // Arguments are forwarded in the order of the DownloadActions constructor parameters.
    return new DownloadActions(context, downloadManagerProvider, downloadModel, accountContentHelper, downloadProviderIdMapper, sessionManager, connectivityModel, axisHttpClient, remainingStorageRule);
  }
}
