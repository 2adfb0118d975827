/*
 * Supplies ManageAccountViewModel objects by calling AccountModule.provideManageAccountVmModule.
 * Construction stores the module together with providers of ContentActions, PinHelper,
 * AccountContentHelper, ConnectivityModel and DownloadActions, without resolving any of them. Each
 * get() then resolves the five in that order and hands them to the static
 * provideManageAccountVmModule, which delegates to the module and throws on a null return.
 */
package axis.android.sdk.app.templates.page.account.di;

import axis.android.sdk.app.downloads.DownloadActions;
import axis.android.sdk.app.templates.page.account.viewmodels.ManageAccountViewModel;
import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.account.PinHelper;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideManageAccountVmModuleFactory implements Factory<ManageAccountViewModel> {
  /**
   * A shared module reference: every view model this factory yields comes from the same
   * AccountModule object.
   */
  private final AccountModule module;

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<PinHelper> pinHelperProvider;

  private final Provider<AccountContentHelper> accountContentHelperProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  private final Provider<DownloadActions> downloadActionsProvider;

  /**
   * Only assigns fields, so creating the factory has no effect on any dependency until get() runs.
   */
  public AccountModule_ProvideManageAccountVmModuleFactory(AccountModule module,
      Provider<ContentActions> contentActionsProvider, Provider<PinHelper> pinHelperProvider,
      Provider<AccountContentHelper> accountContentHelperProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<DownloadActions> downloadActionsProvider) {
    this.module = module;
    this.contentActionsProvider = contentActionsProvider;
    this.pinHelperProvider = pinHelperProvider;
    this.accountContentHelperProvider = accountContentHelperProvider;
    this.connectivityModelProvider = connectivityModelProvider;
    this.downloadActionsProvider = downloadActionsProvider;
  }

  @Override
  public ManageAccountViewModel get() {
    // A provider that fails ends the call before later providers or the module are reached, since
    // Java evaluates these arguments left to right.
    return provideManageAccountVmModule(module, contentActionsProvider.get(), pinHelperProvider.get(), accountContentHelperProvider.get(), connectivityModelProvider.get(), downloadActionsProvider.get());
  }

  public static AccountModule_ProvideManageAccountVmModuleFactory create(AccountModule module,
      Provider<ContentActions> contentActionsProvider, Provider<PinHelper> pinHelperProvider,
      Provider<AccountContentHelper> accountContentHelperProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<DownloadActions> downloadActionsProvider) {
    return new AccountModule_ProvideManageAccountVmModuleFactory(module, contentActionsProvider, pinHelperProvider, accountContentHelperProvider, connectivityModelProvider, downloadActionsProvider);
  }

  public static ManageAccountViewModel provideManageAccountVmModule(AccountModule instance,
      ContentActions contentActions, PinHelper pinHelper,
      AccountContentHelper accountContentHelper, ConnectivityModel connectivityModel,
      DownloadActions downloadActions) {
    // checkNotNullFromProvides passes a non-null view model through unchanged and throws a
    // NullPointerException for null, so callers need no null handling.
    return Preconditions.checkNotNullFromProvides(instance.provideManageAccountVmModule(contentActions, pinHelper, accountContentHelper, connectivityModel, downloadActions));
  }
}
