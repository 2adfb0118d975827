/*
 * Tells Dagger how to build the navigation objects. The page model and the site-map lookup are
 * each made from the ConfigModel, the page navigator from those two plus AnalyticsActions, and the
 * fragment navigator from the page model alone. Every provider is @Singleton, so within a
 * component each object is built once and both navigators receive the same page model instance.
 */
package axis.android.sdk.navigation.di;

import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.navigation.FragmentNavigatorImpl;
import axis.android.sdk.navigation.PageModelImpl;
import axis.android.sdk.navigation.PageNavigatorImpl;
import axis.android.sdk.navigation.SiteMapLookup;
import axis.android.sdk.navigation.api.FragmentNavigator;
import axis.android.sdk.navigation.api.PageModel;
import axis.android.sdk.navigation.api.PageNavigator;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Binds the navigation parts, one of each for the whole app: the page model holds the route stack
 * that the page and fragment navigators share.
 */
@Module
public class NavigationModule {

    @Provides
    @Singleton
    PageModel providePageModel(ConfigModel configModel) {
        return new PageModelImpl(configModel);
    }

    @Provides
    @Singleton
    SiteMapLookup provideSiteMapLookup(ConfigModel configModel) {
        return new SiteMapLookup(configModel);
    }

    @Provides
    @Singleton
    PageNavigator providePageNavigator(PageModel pageModel, SiteMapLookup siteMapLookup,
                                       AnalyticsActions analyticsActions) {
        // Dagger fills both arguments from the providers above, so navigation here acts on the
        // shared page model.
        return new PageNavigatorImpl(pageModel, siteMapLookup, analyticsActions);
    }

    @Provides
    @Singleton
    FragmentNavigator provideFragmentNavigator(PageModel pageModel) {
        return new FragmentNavigatorImpl(pageModel);
    }
}
