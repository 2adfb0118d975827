/*
 * Supplies AppCsListConfigHelperProvider from a single ConfigActions dependency. get() resolves
 * the provider on each call and passes the result to newInstance, which calls the constructor.
 * create() wraps a provider, and newInstance serves callers that already hold a ConfigActions.
 */
package axis.android.sdk.app.templates.pageentry.continuous;

import axis.android.sdk.client.config.ConfigActions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppCsListConfigHelperProvider_Factory implements Factory<AppCsListConfigHelperProvider> {
  private final Provider<ConfigActions> configActionsProvider;

  public AppCsListConfigHelperProvider_Factory(Provider<ConfigActions> configActionsProvider) {
    this.configActionsProvider = configActionsProvider;
  }

  @Override
  public AppCsListConfigHelperProvider get() {
    // A fresh ConfigActions lookup happens per call, so sharing depends on how that provider is
    // scoped.
    return newInstance(configActionsProvider.get());
  }

  public static AppCsListConfigHelperProvider_Factory create(
      Provider<ConfigActions> configActionsProvider) {
    return new AppCsListConfigHelperProvider_Factory(configActionsProvider);
  }

  public static AppCsListConfigHelperProvider newInstance(ConfigActions configActions) {
    return new AppCsListConfigHelperProvider(configActions);
  }
}
