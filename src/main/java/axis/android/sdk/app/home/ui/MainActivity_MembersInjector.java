/*
 * Injects MainActivity's dependencies into an activity that already exists, using eleven providers
 * held as fields. injectMembers first fills the two fields MainActivity inherits, through
 * BaseAppActivity_MembersInjector, then sets the activity's own fields through the static setters
 * below. One dependency, the MainActivitySharedViewModel, is handed over as its Provider rather
 * than as a value, so the activity decides when and how often to obtain it. The other ten
 * providers are each resolved once per injectMembers call.
 */
package axis.android.sdk.app.home.ui;

import axis.android.sdk.app.base.BaseAppActivity_MembersInjector;
import axis.android.sdk.app.chromecast.AppChromecastMediaContext;
import axis.android.sdk.app.home.viewmodel.MainActivitySharedViewModel;
import axis.android.sdk.app.home.viewmodel.MainActivityViewModel;
import axis.android.sdk.app.state.AppStateHelper;
import axis.android.sdk.app.templates.page.AppPageFactory;
import axis.android.sdk.bottomnav.BottomNavModel;
import axis.android.sdk.chromecast.ChromecastHelper;
import axis.android.sdk.client.config.FeatureFlagManager;
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager;
import axis.android.sdk.client.enhancedsearch.RecentSearchesController;
import axis.android.sdk.navigation.api.FragmentNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<FragmentNavigator> fragmentNavigatorProvider;
    private final Provider<AppStateHelper> appStateHelperProvider;
    /**
     * Despite the field name, this provider yields the shared view model itself, and it is handed
     * to MainActivity unresolved.
     */
    private final Provider<MainActivitySharedViewModel> viewModelFactoryProvider;
    private final Provider<AppPageFactory> pageFactoryProvider;
    private final Provider<MainActivityViewModel> activityViewModelProvider;
    private final Provider<ChromecastHelper> chromecastHelperProvider;
    private final Provider<AppChromecastMediaContext> appChromecastMediaContextProvider;
    private final Provider<BottomNavModel> bottomNavModelProvider;
    private final Provider<PreferenceStoreManager> preferenceStoreManagerProvider;
    private final Provider<FeatureFlagManager> featureFlagManagerProvider;
    private final Provider<RecentSearchesController> recentSearchesControllerProvider;

    /**
     * The constructor only stores the providers; no dependency is resolved until injectMembers
     * runs.
     */
    public MainActivity_MembersInjector(Provider<FragmentNavigator> fragmentNavigatorProvider, Provider<AppStateHelper> appStateHelperProvider, Provider<MainActivitySharedViewModel> viewModelFactoryProvider, Provider<AppPageFactory> pageFactoryProvider, Provider<MainActivityViewModel> activityViewModelProvider, Provider<ChromecastHelper> chromecastHelperProvider, Provider<AppChromecastMediaContext> appChromecastMediaContextProvider, Provider<BottomNavModel> bottomNavModelProvider, Provider<PreferenceStoreManager> preferenceStoreManagerProvider, Provider<FeatureFlagManager> featureFlagManagerProvider, Provider<RecentSearchesController> recentSearchesControllerProvider) {
        this.fragmentNavigatorProvider = fragmentNavigatorProvider;
        this.appStateHelperProvider = appStateHelperProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.pageFactoryProvider = pageFactoryProvider;
        this.activityViewModelProvider = activityViewModelProvider;
        this.chromecastHelperProvider = chromecastHelperProvider;
        this.appChromecastMediaContextProvider = appChromecastMediaContextProvider;
        this.bottomNavModelProvider = bottomNavModelProvider;
        this.preferenceStoreManagerProvider = preferenceStoreManagerProvider;
        this.featureFlagManagerProvider = featureFlagManagerProvider;
        this.recentSearchesControllerProvider = recentSearchesControllerProvider;
    }

    /**
     * Arguments follow the constructor's order; each parameter has a distinct type, so passing
     * them out of order fails to compile.
     */
    public static MembersInjector<MainActivity> create(Provider<FragmentNavigator> fragmentNavigatorProvider, Provider<AppStateHelper> appStateHelperProvider, Provider<MainActivitySharedViewModel> viewModelFactoryProvider, Provider<AppPageFactory> pageFactoryProvider, Provider<MainActivityViewModel> activityViewModelProvider, Provider<ChromecastHelper> chromecastHelperProvider, Provider<AppChromecastMediaContext> appChromecastMediaContextProvider, Provider<BottomNavModel> bottomNavModelProvider, Provider<PreferenceStoreManager> preferenceStoreManagerProvider, Provider<FeatureFlagManager> featureFlagManagerProvider, Provider<RecentSearchesController> recentSearchesControllerProvider) {
        return new MainActivity_MembersInjector(
                fragmentNavigatorProvider,
                appStateHelperProvider,
                viewModelFactoryProvider,
                pageFactoryProvider,
                activityViewModelProvider,
                chromecastHelperProvider,
                appChromecastMediaContextProvider,
                bottomNavModelProvider,
                preferenceStoreManagerProvider,
                featureFlagManagerProvider,
                recentSearchesControllerProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // The inherited fragment navigator and app state helper are set first, through the base
        // activity's injector, before any field that belongs to MainActivity.
        BaseAppActivity_MembersInjector.injectFragmentNavigator(instance, fragmentNavigatorProvider.get());
        BaseAppActivity_MembersInjector.injectAppStateHelper(instance, appStateHelperProvider.get());
        // Passes the provider object itself rather than provider.get(), so nothing is fetched
        // here, and every later get() made by MainActivity asks the provider again.
        injectViewModelFactory(instance, viewModelFactoryProvider);
        // Each remaining field gets one value per injectMembers call, so calling injectMembers
        // again on the same activity overwrites these fields with whatever the providers return at
        // that time.
        injectPageFactory(instance, pageFactoryProvider.get());
        injectActivityViewModel(instance, activityViewModelProvider.get());
        injectChromecastHelper(instance, chromecastHelperProvider.get());
        injectAppChromecastMediaContext(instance, appChromecastMediaContextProvider.get());
        injectBottomNavModel(instance, bottomNavModelProvider.get());
        injectPreferenceStoreManager(instance, preferenceStoreManagerProvider.get());
        injectFeatureFlagManager(instance, featureFlagManagerProvider.get());
        injectRecentSearchesController(instance, recentSearchesControllerProvider.get());
    }

    public static void injectViewModelFactory(MainActivity instance, Provider<MainActivitySharedViewModel> viewModelFactory) {
        // The field's type is Provider<MainActivitySharedViewModel>; changing it to the view model
        // type would require injectMembers to call get() before passing the value in.
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectPageFactory(MainActivity instance, AppPageFactory pageFactory) {
        instance.pageFactory = pageFactory;
    }

    public static void injectActivityViewModel(MainActivity instance, MainActivityViewModel activityViewModel) {
        instance.activityViewModel = activityViewModel;
    }

    public static void injectChromecastHelper(MainActivity instance, ChromecastHelper chromecastHelper) {
        instance.chromecastHelper = chromecastHelper;
    }

    public static void injectAppChromecastMediaContext(MainActivity instance, AppChromecastMediaContext appChromecastMediaContext) {
        instance.appChromecastMediaContext = appChromecastMediaContext;
    }

    public static void injectBottomNavModel(MainActivity instance, BottomNavModel bottomNavModel) {
        instance.bottomNavModel = bottomNavModel;
    }

    public static void injectPreferenceStoreManager(MainActivity instance, PreferenceStoreManager preferenceStoreManager) {
        instance.preferenceStoreManager = preferenceStoreManager;
    }

    public static void injectFeatureFlagManager(MainActivity instance, FeatureFlagManager featureFlagManager) {
        instance.featureFlagManager = featureFlagManager;
    }

    public static void injectRecentSearchesController(MainActivity instance, RecentSearchesController recentSearchesController) {
        // Like the other setters here, this writes the field directly, so MainActivity's injected
        // fields must remain visible to this package.
        instance.recentSearchesController = recentSearchesController;
    }
}
