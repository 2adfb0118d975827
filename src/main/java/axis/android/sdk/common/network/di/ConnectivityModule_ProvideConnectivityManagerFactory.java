/*
 * Adapts ConnectivityModule's provider method to the Factory interface: get pulls a
 * ConnectivityModel from its provider, passes it to the module, and checks that the result is not
 * null before returning it.
 */
package axis.android.sdk.common.network.di;

import axis.android.sdk.common.network.ConnectivityManager;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final ConnectivityModule module;

  /**
   * Queried on every get call, so each manager built receives whatever model this provider yields
   * at that moment.
   */
  private final Provider<ConnectivityModel> connectivityModelProvider;

  public ConnectivityModule_ProvideConnectivityManagerFactory(ConnectivityModule module,
      Provider<ConnectivityModel> connectivityModelProvider) {
    this.module = module;
    this.connectivityModelProvider = connectivityModelProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(module, connectivityModelProvider.get());
  }

  public static ConnectivityModule_ProvideConnectivityManagerFactory create(
      ConnectivityModule module, Provider<ConnectivityModel> connectivityModelProvider) {
    return new ConnectivityModule_ProvideConnectivityManagerFactory(module, connectivityModelProvider);
  }

  public static ConnectivityManager provideConnectivityManager(ConnectivityModule instance,
      ConnectivityModel connectivityModel) {
    // checkNotNullFromProvides throws if the module method returns null, so a null manager never
    // reaches injected code.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityManager(connectivityModel));
  }
}
