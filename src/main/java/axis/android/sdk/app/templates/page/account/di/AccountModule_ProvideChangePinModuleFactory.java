/*
 * Builds ManagePinViewModel objects through AccountModule.provideChangePinModule. Four providers,
 * for AccountContentHelper, PinHelper, ContentActions and ConnectivityModel, are resolved on each
 * get(). Their values are passed with the stored module to the static provideChangePinModule,
 * which delegates to the module and enforces a non-null result.
 */
package axis.android.sdk.app.templates.page.account.di;

import axis.android.sdk.app.templates.page.account.viewmodels.ManagePinViewModel;
import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.account.PinHelper;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideChangePinModuleFactory implements Factory<ManagePinViewModel> {
  /**
   * The same module instance serves all calls, so any state it keeps between calls is shared by
   * every view model this factory produces.
   */
  private final AccountModule module;

  private final Provider<AccountContentHelper> accountContentHelperProvider;

  private final Provider<PinHelper> pinHelperProvider;

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  public AccountModule_ProvideChangePinModuleFactory(AccountModule module,
      Provider<AccountContentHelper> accountContentHelperProvider,
      Provider<PinHelper> pinHelperProvider, Provider<ContentActions> contentActionsProvider,
      Provider<ConnectivityModel> connectivityModelProvider) {
    this.module = module;
    this.accountContentHelperProvider = accountContentHelperProvider;
    this.pinHelperProvider = pinHelperProvider;
    this.contentActionsProvider = contentActionsProvider;
    this.connectivityModelProvider = connectivityModelProvider;
  }

  @Override
  public ManagePinViewModel get() {
    // Dependencies are resolved left to right, account helper first and connectivity last. Each
    // get() asks every provider again, so a new view model comes back per call unless the module
    // returns a shared one.
    return provideChangePinModule(module, accountContentHelperProvider.get(), pinHelperProvider.get(), contentActionsProvider.get(), connectivityModelProvider.get());
  }

  public static AccountModule_ProvideChangePinModuleFactory create(AccountModule module,
      Provider<AccountContentHelper> accountContentHelperProvider,
      Provider<PinHelper> pinHelperProvider, Provider<ContentActions> contentActionsProvider,
      Provider<ConnectivityModel> connectivityModelProvider) {
    return new AccountModule_ProvideChangePinModuleFactory(module, accountContentHelperProvider, pinHelperProvider, contentActionsProvider, connectivityModelProvider);
  }

  public static ManagePinViewModel provideChangePinModule(AccountModule instance,
      AccountContentHelper accountContentHelper, PinHelper pinHelper,
      ContentActions contentActions, ConnectivityModel connectivityModel) {
    // A null from the module method raises a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideChangePinModule(accountContentHelper, pinHelper, contentActions, connectivityModel));
  }
}
