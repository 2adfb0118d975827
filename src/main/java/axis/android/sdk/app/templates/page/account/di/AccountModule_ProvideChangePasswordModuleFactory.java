/*
 * Produces ChangePasswordViewModel objects by calling a provider method on an AccountModule
 * instance. The module object and the providers of ContentActions, AuthActions and
 * ConnectivityModel are stored at construction. Each get() resolves the three dependencies and
 * routes them through the static provideChangePasswordModule, which forwards to the module and
 * rejects a null result.
 */
package axis.android.sdk.app.templates.page.account.di;

import axis.android.sdk.app.templates.page.account.viewmodels.ChangePasswordViewModel;
import axis.android.sdk.client.account.auth.AuthActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideChangePasswordModuleFactory implements Factory<ChangePasswordViewModel> {
  /**
   * The module is held as an object rather than a provider, so every get() calls the same
   * AccountModule instance.
   */
  private final AccountModule module;

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<AuthActions> authActionsProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  public AccountModule_ProvideChangePasswordModuleFactory(AccountModule module,
      Provider<ContentActions> contentActionsProvider, Provider<AuthActions> authActionsProvider,
      Provider<ConnectivityModel> connectivityModelProvider) {
    this.module = module;
    this.contentActionsProvider = contentActionsProvider;
    this.authActionsProvider = authActionsProvider;
    this.connectivityModelProvider = connectivityModelProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // Dependencies are fetched in parameter order before the module method runs, so if a provider
    // fails, the module is never called.
    return provideChangePasswordModule(module, contentActionsProvider.get(), authActionsProvider.get(), connectivityModelProvider.get());
  }

  public static AccountModule_ProvideChangePasswordModuleFactory create(AccountModule module,
      Provider<ContentActions> contentActionsProvider, Provider<AuthActions> authActionsProvider,
      Provider<ConnectivityModel> connectivityModelProvider) {
    return new AccountModule_ProvideChangePasswordModuleFactory(module, contentActionsProvider, authActionsProvider, connectivityModelProvider);
  }

  public static ChangePasswordViewModel provideChangePasswordModule(AccountModule instance,
      ContentActions contentActions, AuthActions authActions,
      ConnectivityModel connectivityModel) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get() never see null.
    return Preconditions.checkNotNullFromProvides(instance.provideChangePasswordModule(contentActions, authActions, connectivityModel));
  }
}
