/*
 * Builds LanguageHelper instances for Dagger. The constructor keeps the two providers, and each
 * get() call takes a ConfigActions and a SessionManager from them and passes both to the
 * LanguageHelper constructor.
 */
package axis.android.sdk.client.multilingual;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.config.ConfigActions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageHelper_Factory implements Factory<LanguageHelper> {
  private final Provider<ConfigActions> configActionsProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public LanguageHelper_Factory(
      Provider<ConfigActions> configActionsProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.configActionsProvider = configActionsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public LanguageHelper get() {
    // Both providers are asked on every call, so whether callers share one ConfigActions or
    // SessionManager depends on how those bindings are scoped.
    return newInstance(configActionsProvider.get(), sessionManagerProvider.get());
  }

  public static LanguageHelper_Factory create(
      Provider<ConfigActions> configActionsProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new LanguageHelper_Factory(configActionsProvider, sessionManagerProvider);
  }

  public static LanguageHelper newInstance(
      ConfigActions configActions, SessionManager sessionManager) {
    return new LanguageHelper(configActions, sessionManager);
  }
}
