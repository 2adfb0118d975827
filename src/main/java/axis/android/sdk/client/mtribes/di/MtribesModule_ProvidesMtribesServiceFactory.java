/*
 * Supplies MtribesService through MtribesModule's providesMtribesService method instead of the
 * MtribesService constructor. Each get() fetches an AccountModel and the Application, passes them
 * to the module, and rejects a null result with a NullPointerException through
 * Preconditions.checkNotNullFromProvides. Whether the same service is reused is decided by the
 * module method.
 */
package axis.android.sdk.client.mtribes.di;

import android.app.Application;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.mtribes.MtribesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MtribesModule_ProvidesMtribesServiceFactory implements Factory<MtribesService> {
  private final MtribesModule module;

  private final Provider<AccountModel> accountModelProvider;

  private final Provider<Application> applicationProvider;

  /**
   * The module is held directly rather than through a provider, so every get() calls the same
   * module object.
   */
  public MtribesModule_ProvidesMtribesServiceFactory(MtribesModule module, Provider<AccountModel> accountModelProvider, Provider<Application> applicationProvider) {
    this.module = module;
    this.accountModelProvider = accountModelProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MtribesService get() {
    return providesMtribesService(module, accountModelProvider.get(), applicationProvider.get());
  }

  public static MtribesModule_ProvidesMtribesServiceFactory create(MtribesModule module, Provider<AccountModel> accountModelProvider, Provider<Application> applicationProvider) {
    return new MtribesModule_ProvidesMtribesServiceFactory(module, accountModelProvider, applicationProvider);
  }

  /**
   * Lets callers invoke the module method with explicit arguments while keeping the null check
   * that get() relies on.
   */
  public static MtribesService providesMtribesService(MtribesModule instance, AccountModel accountModel, Application applicationContext) {
    return Preconditions.checkNotNullFromProvides(instance.providesMtribesService(accountModel, applicationContext));
  }
}
