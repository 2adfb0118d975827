/*
 * Dagger factory for CsPageEntryViewModelFactory, which needs content actions, a list-config
 * helper provider, the CS header helper, a page navigator and analytics actions. create wraps the
 * five providers, and get resolves them and passes the results to newInstance. Callers that
 * already hold the five instances can call newInstance directly.
 */
package axis.android.sdk.client.ui.pageentry.cs;

import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.navigation.api.PageNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CsPageEntryViewModelFactory_Factory implements Factory<CsPageEntryViewModelFactory> {
  private final Provider<ContentActions> contentActionsProvider;

  /**
   * Wraps CsListConfigHelperProvider in a javax Provider, so calling get here yields that provider
   * object itself.
   */
  private final Provider<CsListConfigHelperProvider> listConfigHelperProvider;

  private final Provider<CsHeaderHelper> csHeaderHelperProvider;

  private final Provider<PageNavigator> pageNavigatorProvider;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  public CsPageEntryViewModelFactory_Factory(Provider<ContentActions> contentActionsProvider,
      Provider<CsListConfigHelperProvider> listConfigHelperProvider,
      Provider<CsHeaderHelper> csHeaderHelperProvider,
      Provider<PageNavigator> pageNavigatorProvider,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    this.contentActionsProvider = contentActionsProvider;
    this.listConfigHelperProvider = listConfigHelperProvider;
    this.csHeaderHelperProvider = csHeaderHelperProvider;
    this.pageNavigatorProvider = pageNavigatorProvider;
    this.analyticsActionsProvider = analyticsActionsProvider;
  }

  @Override
  public CsPageEntryViewModelFactory get() {
    // Each provider is asked once per call, in constructor-parameter order, so two get calls build
    // two separate factories.
    return newInstance(contentActionsProvider.get(), listConfigHelperProvider.get(), csHeaderHelperProvider.get(), pageNavigatorProvider.get(), analyticsActionsProvider.get());
  }

  public static CsPageEntryViewModelFactory_Factory create(
      Provider<ContentActions> contentActionsProvider,
      Provider<CsListConfigHelperProvider> listConfigHelperProvider,
      Provider<CsHeaderHelper> csHeaderHelperProvider,
      Provider<PageNavigator> pageNavigatorProvider,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    // Only stores the providers; no dependency is resolved until get runs.
    return new CsPageEntryViewModelFactory_Factory(contentActionsProvider, listConfigHelperProvider, csHeaderHelperProvider, pageNavigatorProvider, analyticsActionsProvider);
  }

  public static CsPageEntryViewModelFactory newInstance(ContentActions contentActions,
      CsListConfigHelperProvider listConfigHelperProvider, CsHeaderHelper csHeaderHelper,
      PageNavigator pageNavigator, AnalyticsActions analyticsActions) {
    // Argument order must match the CsPageEntryViewModelFactory constructor.
    return new CsPageEntryViewModelFactory(contentActions, listConfigHelperProvider, csHeaderHelper, pageNavigator, analyticsActions);
  }
}
