/*
 * Bridges AnalyticsModule's provideEventContextProvider method into a Factory. The stored module
 * supplies the application info payload, while the account content helper, session manager and
 * page model come from providers resolved on each get() call.
 */
package axis.android.sdk.client.analytics.di;

import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.provider.EventContextProvider;
import axis.android.sdk.navigation.api.PageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideEventContextProviderFactory implements Factory<EventContextProvider> {
  private final AnalyticsModule module;

  private final Provider<AccountContentHelper> accountContentHelperProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PageModel> pageModelProvider;

  public AnalyticsModule_ProvideEventContextProviderFactory(AnalyticsModule module,
      Provider<AccountContentHelper> accountContentHelperProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<PageModel> pageModelProvider) {
    this.module = module;
    this.accountContentHelperProvider = accountContentHelperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.pageModelProvider = pageModelProvider;
  }

  @Override
  public EventContextProvider get() {
    // Each call queries all three providers again and reruns the module method, which builds a new
    // EventContextProvider. This class does not enforce the @Singleton scope declared on the
    // module method, so sharing depends on how the result is held.
    return provideEventContextProvider(module, accountContentHelperProvider.get(), sessionManagerProvider.get(), pageModelProvider.get());
  }

  public static AnalyticsModule_ProvideEventContextProviderFactory create(AnalyticsModule module,
      Provider<AccountContentHelper> accountContentHelperProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<PageModel> pageModelProvider) {
    return new AnalyticsModule_ProvideEventContextProviderFactory(module, accountContentHelperProvider, sessionManagerProvider, pageModelProvider);
  }

  public static EventContextProvider provideEventContextProvider(AnalyticsModule instance,
      AccountContentHelper accountContentHelper, SessionManager sessionManager,
      PageModel pageModel) {
    // checkNotNullFromProvides turns a null return from the module method into a
    // NullPointerException instead of passing it on.
    return Preconditions.checkNotNullFromProvides(instance.provideEventContextProvider(accountContentHelper, sessionManager, pageModel));
  }
}
