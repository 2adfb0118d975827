/*
 * Assembles an ExoPlayerDownloadContext by passing a session manager, download model, provider-id
 * mapper, account content helper and notification styling to
 * DownloadModule.providesExoPlayerDownloadContext. Each input is held as a Provider and resolved
 * only when get runs, and the module's result is checked for null before it is returned. The
 * constructor and create take the same arguments in the same order, while the static method lets a
 * caller that already holds resolved instances skip the providers.
 */
package axis.android.sdk.app.downloads.di;

import axis.android.sdk.app.downloads.DownloadProviderIdMapper;
import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.downloads.DownloadModel;
import axis.android.sdk.downloads.provider.exoplayer.ExoPlayerDownloadContext;
import axis.android.sdk.uicomponents.notification.NotificationStyling;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvidesExoPlayerDownloadContextFactory implements Factory<ExoPlayerDownloadContext> {
  /**
   * The module whose method does the actual construction; this class only gathers the five
   * arguments and forwards them.
   */
  private final DownloadModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DownloadModel> downloadModelProvider;

  private final Provider<DownloadProviderIdMapper> downloadProviderIdMapperProvider;

  private final Provider<AccountContentHelper> accountContentHelperProvider;

  private final Provider<NotificationStyling> notificationStylingProvider;

  /**
   * Parameter order must match create and the argument order in get; the providers are stored
   * without null checks, so a missing one surfaces as a NullPointerException only when get runs.
   */
  public DownloadModule_ProvidesExoPlayerDownloadContextFactory(DownloadModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DownloadModel> downloadModelProvider,
      Provider<DownloadProviderIdMapper> downloadProviderIdMapperProvider,
      Provider<AccountContentHelper> accountContentHelperProvider,
      Provider<NotificationStyling> notificationStylingProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.downloadModelProvider = downloadModelProvider;
    this.downloadProviderIdMapperProvider = downloadProviderIdMapperProvider;
    this.accountContentHelperProvider = accountContentHelperProvider;
    this.notificationStylingProvider = notificationStylingProvider;
  }

  @Override
  public ExoPlayerDownloadContext get() {
    // Java evaluates the arguments left to right, so the providers are asked in declaration order,
    // and an exception from, for example, the download model provider stops the mapper, helper and
    // styling providers from being asked.
    return providesExoPlayerDownloadContext(module, sessionManagerProvider.get(), downloadModelProvider.get(), downloadProviderIdMapperProvider.get(), accountContentHelperProvider.get(), notificationStylingProvider.get());
  }

  public static DownloadModule_ProvidesExoPlayerDownloadContextFactory create(DownloadModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DownloadModel> downloadModelProvider,
      Provider<DownloadProviderIdMapper> downloadProviderIdMapperProvider,
      Provider<AccountContentHelper> accountContentHelperProvider,
      Provider<NotificationStyling> notificationStylingProvider) {
    return new DownloadModule_ProvidesExoPlayerDownloadContextFactory(module, sessionManagerProvider, downloadModelProvider, downloadProviderIdMapperProvider, accountContentHelperProvider, notificationStylingProvider);
  }

  public static ExoPlayerDownloadContext providesExoPlayerDownloadContext(DownloadModule instance,
      SessionManager sessionManager, DownloadModel downloadModel,
      DownloadProviderIdMapper downloadProviderIdMapper,
      AccountContentHelper accountContentHelper, NotificationStyling notificationStyling) {
    // checkNotNullFromProvides turns a null context from the module into a NullPointerException
    // here.
    return Preconditions.checkNotNullFromProvides(instance.providesExoPlayerDownloadContext(sessionManager, downloadModel, downloadProviderIdMapper, accountContentHelper, notificationStyling));
  }
}
