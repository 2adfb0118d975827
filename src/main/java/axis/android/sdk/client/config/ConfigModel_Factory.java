/*
 * Dagger factory for ConfigModel. get fetches the SessionManager right away but wraps the
 * PageNavigator provider in DoubleCheck.lazy. The navigator is therefore resolved only on the
 * first Lazy.get call, and that same instance is returned on every later call.
 */
package axis.android.sdk.client.config;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.navigation.api.PageNavigator;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigModel_Factory implements Factory<ConfigModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PageNavigator> pageNavigatorProvider;

  public ConfigModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<PageNavigator> pageNavigatorProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.pageNavigatorProvider = pageNavigatorProvider;
  }

  @Override
  public ConfigModel get() {
    // Each call creates a new ConfigModel with its own Lazy wrapper, so the navigator is cached
    // once per model, not across models.
    return newInstance(sessionManagerProvider.get(), DoubleCheck.lazy(pageNavigatorProvider));
  }

  public static ConfigModel_Factory create(Provider<SessionManager> sessionManagerProvider,
      Provider<PageNavigator> pageNavigatorProvider) {
    return new ConfigModel_Factory(sessionManagerProvider, pageNavigatorProvider);
  }

  /**
   * Takes a Lazy rather than a Provider, so a caller using this directly chooses how the navigator
   * is cached.
   */
  public static ConfigModel newInstance(SessionManager sessionManager,
      Lazy<PageNavigator> pageNavigator) {
    return new ConfigModel(sessionManager, pageNavigator);
  }
}
