/*
 * Supplies a PageNavigator to Dagger by calling NavigationModule.providePageNavigator with a
 * PageModel, a SiteMapLookup and an AnalyticsActions value. get() reads all three providers on
 * every call, in that order, and passes them straight through. The module instance is fixed when
 * the factory is built and is shared by every get().
 */
package axis.android.sdk.navigation.di;

import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.navigation.SiteMapLookup;
import axis.android.sdk.navigation.api.PageModel;
import axis.android.sdk.navigation.api.PageNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ProvidePageNavigatorFactory implements Factory<PageNavigator> {
    private final NavigationModule module;

    private final Provider<PageModel> pageModelProvider;

    private final Provider<SiteMapLookup> siteMapLookupProvider;

    private final Provider<AnalyticsActions> analyticsActionsProvider;

    public NavigationModule_ProvidePageNavigatorFactory(NavigationModule module,
            Provider<PageModel> pageModelProvider, Provider<SiteMapLookup> siteMapLookupProvider,
            Provider<AnalyticsActions> analyticsActionsProvider) {
        this.module = module;
        this.pageModelProvider = pageModelProvider;
        this.siteMapLookupProvider = siteMapLookupProvider;
        this.analyticsActionsProvider = analyticsActionsProvider;
    }

    @Override
    public PageNavigator get() {
        // Argument order matches the module method's parameters: page model, then site map lookup,
        // then analytics actions.
        return providePageNavigator(module, pageModelProvider.get(), siteMapLookupProvider.get(), analyticsActionsProvider.get());
    }

    public static NavigationModule_ProvidePageNavigatorFactory create(NavigationModule module,
            Provider<PageModel> pageModelProvider, Provider<SiteMapLookup> siteMapLookupProvider,
            Provider<AnalyticsActions> analyticsActionsProvider) {
        return new NavigationModule_ProvidePageNavigatorFactory(module, pageModelProvider, siteMapLookupProvider, analyticsActionsProvider);
    }

    public static PageNavigator providePageNavigator(NavigationModule instance, PageModel pageModel,
            SiteMapLookup siteMapLookup, AnalyticsActions piwikSiteUtil) {
        // The AnalyticsActions value travels under the parameter name piwikSiteUtil; a null
        // navigator returned by the module is turned into an exception here.
        return Preconditions.checkNotNullFromProvides(instance.providePageNavigator(pageModel, siteMapLookup, piwikSiteUtil));
    }
}
