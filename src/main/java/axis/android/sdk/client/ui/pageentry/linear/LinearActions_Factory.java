/*
 * Dagger factory for LinearActions, which is built from config actions, a page navigator, a
 * schedule repository and page actions. It keeps one provider per dependency and resolves all four
 * each time get is called. It then passes them to newInstance in the order the LinearActions
 * constructor expects.
 */
package axis.android.sdk.client.ui.pageentry.linear;

import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleRepository;
import axis.android.sdk.navigation.api.PageNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinearActions_Factory implements Factory<LinearActions> {
  private final Provider<ConfigActions> configActionsProvider;

  private final Provider<PageNavigator> pageNavigatorProvider;

  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  private final Provider<PageActions> pageActionsProvider;

  public LinearActions_Factory(Provider<ConfigActions> configActionsProvider,
      Provider<PageNavigator> pageNavigatorProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<PageActions> pageActionsProvider) {
    this.configActionsProvider = configActionsProvider;
    this.pageNavigatorProvider = pageNavigatorProvider;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.pageActionsProvider = pageActionsProvider;
  }

  @Override
  public LinearActions get() {
    // Every call builds a new LinearActions; whether its four dependencies are shared across calls
    // is decided by the bindings behind the providers.
    return newInstance(configActionsProvider.get(), pageNavigatorProvider.get(), scheduleRepositoryProvider.get(), pageActionsProvider.get());
  }

  public static LinearActions_Factory create(Provider<ConfigActions> configActionsProvider,
      Provider<PageNavigator> pageNavigatorProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<PageActions> pageActionsProvider) {
    // Wiring entry point that only stores the providers and resolves nothing yet.
    return new LinearActions_Factory(configActionsProvider, pageNavigatorProvider, scheduleRepositoryProvider, pageActionsProvider);
  }

  /**
   * Builds LinearActions straight from instances already in hand, bypassing the providers.
   */
  public static LinearActions newInstance(ConfigActions configActions,
      PageNavigator pageNavigator, ScheduleRepository scheduleRepository,
      PageActions pageActions) {
    return new LinearActions(configActions, pageNavigator, scheduleRepository, pageActions);
  }
}
