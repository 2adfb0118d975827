/*
 * Builds an MtribesService by calling its constructor with an AccountModel and the Android
 * Application. Both are fetched from providers on every get(), so each call constructs a new
 * service. Unlike the module-based factory, this one does no null check and no member injection.
 */
package axis.android.sdk.client.mtribes;

import android.app.Application;

import axis.android.sdk.client.account.AccountModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MtribesService_Factory implements Factory<MtribesService> {
  private final Provider<AccountModel> accountModelProvider;

  private final Provider<Application> applicationProvider;

  public MtribesService_Factory(Provider<AccountModel> accountModelProvider, Provider<Application> applicationProvider) {
    this.accountModelProvider = accountModelProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MtribesService get() {
    return newInstance(accountModelProvider.get(), applicationProvider.get());
  }

  public static MtribesService_Factory create(Provider<AccountModel> accountModelProvider, Provider<Application> applicationProvider) {
    return new MtribesService_Factory(accountModelProvider, applicationProvider);
  }

  /**
   * The Application is passed in as the constructor's applicationContext argument.
   */
  public static MtribesService newInstance(AccountModel accountModel, Application applicationContext) {
    return new MtribesService(accountModel, applicationContext);
  }
}
