/*
 * Produces MyDownloadsViewModel objects through AccountModule.provideMyDownloadsViewModel. Each
 * get() pulls ContentActions and then DownloadActions from the stored providers. It passes them
 * with the stored module to the static helper, which calls the module and rejects null.
 */
package axis.android.sdk.app.templates.page.account.di;

import axis.android.sdk.app.downloads.DownloadActions;
import axis.android.sdk.app.downloads.viewmodel.MyDownloadsViewModel;
import axis.android.sdk.client.content.ContentActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideMyDownloadsViewModelFactory implements Factory<MyDownloadsViewModel> {
  /**
   * One module instance serves all calls made through this factory.
   */
  private final AccountModule module;

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<DownloadActions> downloadActionsProvider;

  public AccountModule_ProvideMyDownloadsViewModelFactory(AccountModule module,
      Provider<ContentActions> contentActionsProvider,
      Provider<DownloadActions> downloadActionsProvider) {
    this.module = module;
    this.contentActionsProvider = contentActionsProvider;
    this.downloadActionsProvider = downloadActionsProvider;
  }

  @Override
  public MyDownloadsViewModel get() {
    return provideMyDownloadsViewModel(module, contentActionsProvider.get(), downloadActionsProvider.get());
  }

  /**
   * Builds a factory around the given module and providers; no provider is called until get().
   */
  public static AccountModule_ProvideMyDownloadsViewModelFactory create(AccountModule module,
      Provider<ContentActions> contentActionsProvider,
      Provider<DownloadActions> downloadActionsProvider) {
    return new AccountModule_ProvideMyDownloadsViewModelFactory(module, contentActionsProvider, downloadActionsProvider);
  }

  public static MyDownloadsViewModel provideMyDownloadsViewModel(AccountModule instance,
      ContentActions contentActions, DownloadActions downloadActions) {
    // Throws a NullPointerException if the module method returns null; otherwise the module's
    // result is returned as is.
    return Preconditions.checkNotNullFromProvides(instance.provideMyDownloadsViewModel(contentActions, downloadActions));
  }
}
