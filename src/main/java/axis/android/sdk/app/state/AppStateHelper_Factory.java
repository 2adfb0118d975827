/*
 * Produces AppStateHelper instances from providers of ConfigActions, ConnectivityModel and
 * FragmentNavigator. get() resolves all three on every call and passes them to newInstance, which
 * invokes the AppStateHelper constructor. create only wraps the providers and resolves nothing.
 */
package axis.android.sdk.app.state;

import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.android.sdk.navigation.api.FragmentNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStateHelper_Factory implements Factory<AppStateHelper> {
  /**
   * Supplies the ConfigActions that newInstance receives as its configActionHelper parameter.
   */
  private final Provider<ConfigActions> configActionProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  private final Provider<FragmentNavigator> fragmentNavigatorProvider;

  public AppStateHelper_Factory(Provider<ConfigActions> configActionProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider) {
    this.configActionProvider = configActionProvider;
    this.connectivityModelProvider = connectivityModelProvider;
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
  }

  @Override
  public AppStateHelper get() {
    // Nothing here caches the result, so two calls yield two separate helpers.
    return newInstance(configActionProvider.get(), connectivityModelProvider.get(), fragmentNavigatorProvider.get());
  }

  public static AppStateHelper_Factory create(Provider<ConfigActions> configActionProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider) {
    return new AppStateHelper_Factory(configActionProvider, connectivityModelProvider, fragmentNavigatorProvider);
  }

  /**
   * Usable without a provider graph, for instance to build a helper from hand-made dependencies in
   * a test.
   */
  public static AppStateHelper newInstance(ConfigActions configActionHelper,
      ConnectivityModel connectivityModel, FragmentNavigator fragmentNavigator) {
    return new AppStateHelper(configActionHelper, connectivityModel, fragmentNavigator);
  }
}
