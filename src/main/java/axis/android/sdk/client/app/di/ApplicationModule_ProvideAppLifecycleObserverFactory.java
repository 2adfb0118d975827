/*
 * Exposes ApplicationModule's provideAppLifecycleObserver binding as a Dagger Factory. get
 * resolves an AnalyticsActions from the stored provider and passes it, together with the module
 * instance, to the static helper. The helper calls the module method and runs the result through
 * Preconditions.checkNotNullFromProvides, so a null observer fails at this point rather than
 * wherever it is later used.
 */
package axis.android.sdk.client.app.di;

import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.app.AppLifecycleObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppLifecycleObserverFactory implements Factory<AppLifecycleObserver> {
  private final ApplicationModule module;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  public ApplicationModule_ProvideAppLifecycleObserverFactory(ApplicationModule module,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    this.module = module;
    this.analyticsActionsProvider = analyticsActionsProvider;
  }

  @Override
  public AppLifecycleObserver get() {
    return provideAppLifecycleObserver(module, analyticsActionsProvider.get());
  }

  public static ApplicationModule_ProvideAppLifecycleObserverFactory create(
      ApplicationModule module, Provider<AnalyticsActions> analyticsActionsProvider) {
    return new ApplicationModule_ProvideAppLifecycleObserverFactory(module, analyticsActionsProvider);
  }

  public static AppLifecycleObserver provideAppLifecycleObserver(ApplicationModule instance,
      AnalyticsActions analyticsActions) {
    // Throws if the module returns null, which keeps the non-null guarantee of this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideAppLifecycleObserver(analyticsActions));
  }
}
