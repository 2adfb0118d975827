/*
 * Produces ManageProfileViewModel objects by delegating to
 * AccountModule.provideCreateProfileVmModule. The factory stores the module and five providers:
 * ContentActions, PinHelper, AccountContentHelper, ConnectivityModel and DownloadActions. create
 * just constructs the factory. get() resolves all five in that order, then calls the static
 * helper, which forwards to the module and refuses a null return.
 */
package axis.android.sdk.app.templates.page.account.di;

import axis.android.sdk.app.downloads.DownloadActions;
import axis.android.sdk.app.templates.page.account.viewmodels.ManageProfileViewModel;
import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.account.PinHelper;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideCreateProfileVmModuleFactory implements Factory<ManageProfileViewModel> {
  /**
   * The single module object passed at construction is reused by every get(); the factory never
   * creates a module of its own.
   */
  private final AccountModule module;

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<PinHelper> pinHelperProvider;

  private final Provider<AccountContentHelper> accountContentHelperProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  private final Provider<DownloadActions> downloadActionsProvider;

  public AccountModule_ProvideCreateProfileVmModuleFactory(AccountModule module,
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
  public ManageProfileViewModel get() {
    // Five provider lookups occur per call. If any of them throws, later providers are not
    // consulted and the module method is not reached.
    return provideCreateProfileVmModule(module, contentActionsProvider.get(), pinHelperProvider.get(), accountContentHelperProvider.get(), connectivityModelProvider.get(), downloadActionsProvider.get());
  }

  public static AccountModule_ProvideCreateProfileVmModuleFactory create(AccountModule module,
      Provider<ContentActions> contentActionsProvider, Provider<PinHelper> pinHelperProvider,
      Provider<AccountContentHelper> accountContentHelperProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<DownloadActions> downloadActionsProvider) {
    return new AccountModule_ProvideCreateProfileVmModuleFactory(module, contentActionsProvider, pinHelperProvider, accountContentHelperProvider, connectivityModelProvider, downloadActionsProvider);
  }

  /**
   * Static, so other code can obtain the view model from a module and explicit dependencies
   * without building this factory; the null check still applies.
   */
  public static ManageProfileViewModel provideCreateProfileVmModule(AccountModule instance,
      ContentActions contentActions, PinHelper pinHelper,
      AccountContentHelper accountContentHelper, ConnectivityModel connectivityModel,
      DownloadActions downloadActions) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException when the module method
    // returns null and otherwise returns the value unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateProfileVmModule(contentActions, pinHelper, accountContentHelper, connectivityModel, downloadActions));
  }
}
