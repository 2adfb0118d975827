/*
 * Builds RegistrationViewModel objects by calling AccountModule.provideRegistrationVmModule. The
 * stored ContentActions and ConnectivityModel providers are resolved on each get(), in that order.
 * Their values are passed with the stored module to the static helper, which delegates to the
 * module and requires a non-null result.
 */
package axis.android.sdk.app.templates.page.account.di;

import axis.android.sdk.app.templates.page.registration.RegistrationViewModel;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideRegistrationVmModuleFactory implements Factory<RegistrationViewModel> {
  /**
   * Held as a plain reference, so every get() goes through this same module object.
   */
  private final AccountModule module;

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  public AccountModule_ProvideRegistrationVmModuleFactory(AccountModule module,
      Provider<ContentActions> contentActionsProvider,
      Provider<ConnectivityModel> connectivityModelProvider) {
    this.module = module;
    this.contentActionsProvider = contentActionsProvider;
    this.connectivityModelProvider = connectivityModelProvider;
  }

  @Override
  public RegistrationViewModel get() {
    // Each call performs fresh provider lookups and a new module call; this class keeps no result
    // between calls.
    return provideRegistrationVmModule(module, contentActionsProvider.get(), connectivityModelProvider.get());
  }

  public static AccountModule_ProvideRegistrationVmModuleFactory create(AccountModule module,
      Provider<ContentActions> contentActionsProvider,
      Provider<ConnectivityModel> connectivityModelProvider) {
    return new AccountModule_ProvideRegistrationVmModuleFactory(module, contentActionsProvider, connectivityModelProvider);
  }

  public static RegistrationViewModel provideRegistrationVmModule(AccountModule instance,
      ContentActions contentActions, ConnectivityModel connectivityModel) {
    // A null return from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRegistrationVmModule(contentActions, connectivityModel));
  }
}
