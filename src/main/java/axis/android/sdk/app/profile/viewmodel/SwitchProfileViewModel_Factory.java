/*
 * Builds a SwitchProfileViewModel on demand from three dependency providers. create wraps the
 * providers in a factory. Each get() then pulls one AccountContentHelper, ContentActions and
 * ConnectivityModel, in that order, and passes them to newInstance, which calls the view model
 * constructor. Nothing is cached, so every get() returns a new view model.
 */
package axis.android.sdk.app.profile.viewmodel;

import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so an instance can be handed anywhere a Provider of
 * SwitchProfileViewModel is expected.
 */
public final class SwitchProfileViewModel_Factory implements Factory<SwitchProfileViewModel> {
  private final Provider<AccountContentHelper> accountContentHelperProvider;

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  public SwitchProfileViewModel_Factory(
      Provider<AccountContentHelper> accountContentHelperProvider,
      Provider<ContentActions> contentActionsProvider,
      Provider<ConnectivityModel> connectivityModelProvider) {
    this.accountContentHelperProvider = accountContentHelperProvider;
    this.contentActionsProvider = contentActionsProvider;
    this.connectivityModelProvider = connectivityModelProvider;
  }

  @Override
  public SwitchProfileViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in parameter order; a
    // provider that throws stops construction before the constructor runs.
    return newInstance(accountContentHelperProvider.get(), contentActionsProvider.get(), connectivityModelProvider.get());
  }

  public static SwitchProfileViewModel_Factory create(
      Provider<AccountContentHelper> accountContentHelperProvider,
      Provider<ContentActions> contentActionsProvider,
      Provider<ConnectivityModel> connectivityModelProvider) {
    return new SwitchProfileViewModel_Factory(accountContentHelperProvider, contentActionsProvider, connectivityModelProvider);
  }

  public static SwitchProfileViewModel newInstance(AccountContentHelper accountContentHelper,
      ContentActions contentActions, ConnectivityModel connectivityModel) {
    return new SwitchProfileViewModel(accountContentHelper, contentActions, connectivityModel);
  }
}
