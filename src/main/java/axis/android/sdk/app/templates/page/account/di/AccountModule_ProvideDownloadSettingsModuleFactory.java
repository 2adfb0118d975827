/*
 * Creates DownloadSettingsViewModel objects through an AccountModule provider method. get() reads
 * a ContentActions and a DownloadActions from the stored providers. It passes them, with the
 * stored module, to provideDownloadSettingsModule, which calls the module and checks that the
 * result is not null.
 */
package axis.android.sdk.app.templates.page.account.di;

import axis.android.sdk.app.downloads.DownloadActions;
import axis.android.sdk.app.templates.page.account.viewmodels.DownloadSettingsViewModel;
import axis.android.sdk.client.content.ContentActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideDownloadSettingsModuleFactory implements Factory<DownloadSettingsViewModel> {
  /**
   * Held directly, so each get() reuses this module object.
   */
  private final AccountModule module;

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<DownloadActions> downloadActionsProvider;

  public AccountModule_ProvideDownloadSettingsModuleFactory(AccountModule module,
      Provider<ContentActions> contentActionsProvider,
      Provider<DownloadActions> downloadActionsProvider) {
    this.module = module;
    this.contentActionsProvider = contentActionsProvider;
    this.downloadActionsProvider = downloadActionsProvider;
  }

  @Override
  public DownloadSettingsViewModel get() {
    // ContentActions is resolved before DownloadActions, and each call repeats both lookups and
    // the module call.
    return provideDownloadSettingsModule(module, contentActionsProvider.get(), downloadActionsProvider.get());
  }

  public static AccountModule_ProvideDownloadSettingsModuleFactory create(AccountModule module,
      Provider<ContentActions> contentActionsProvider,
      Provider<DownloadActions> downloadActionsProvider) {
    return new AccountModule_ProvideDownloadSettingsModuleFactory(module, contentActionsProvider, downloadActionsProvider);
  }

  public static DownloadSettingsViewModel provideDownloadSettingsModule(AccountModule instance,
      ContentActions contentActions, DownloadActions downloadActions) {
    // A null view model from the module triggers a NullPointerException, so get() either returns a
    // non-null value or throws.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadSettingsModule(contentActions, downloadActions));
  }
}
