/*
 * Injects MainFragment's six dependencies into an existing fragment instance, with one static
 * setter per field. injectMembers resolves five of its providers to values and passes the
 * MainActivitySharedViewModel provider through unchanged, which leaves the fragment to call get()
 * when it needs the shared view model. No base-class injector is called before these fields are
 * set.
 */
package axis.android.sdk.app.home.ui;

import axis.android.sdk.app.chromecast.AppChromecastMediaContext;
import axis.android.sdk.app.home.viewmodel.MainActivitySharedViewModel;
import axis.android.sdk.app.home.viewmodel.MainFragmentViewModel;
import axis.android.sdk.app.templates.page.AppPageFactory;
import axis.android.sdk.bottomnav.BottomNavModel;
import axis.android.sdk.chromecast.ChromecastHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
    /**
     * This provider is itself the injected value, not a source resolved here.
     */
    private final Provider<MainActivitySharedViewModel> viewModelFactoryProvider;
    private final Provider<ChromecastHelper> chromecastHelperProvider;
    private final Provider<AppChromecastMediaContext> appChromecastMediaContextProvider;
    private final Provider<MainFragmentViewModel> fragmentViewModelProvider;
    private final Provider<BottomNavModel> bottomNavModelProvider;
    private final Provider<AppPageFactory> pageFactoryProvider;

    /**
     * The constructor only stores the providers; nothing is resolved until injectMembers runs.
     */
    public MainFragment_MembersInjector(Provider<MainActivitySharedViewModel> viewModelFactoryProvider, Provider<ChromecastHelper> chromecastHelperProvider, Provider<AppChromecastMediaContext> appChromecastMediaContextProvider, Provider<MainFragmentViewModel> fragmentViewModelProvider, Provider<BottomNavModel> bottomNavModelProvider, Provider<AppPageFactory> pageFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.chromecastHelperProvider = chromecastHelperProvider;
        this.appChromecastMediaContextProvider = appChromecastMediaContextProvider;
        this.fragmentViewModelProvider = fragmentViewModelProvider;
        this.bottomNavModelProvider = bottomNavModelProvider;
        this.pageFactoryProvider = pageFactoryProvider;
    }

    public static MembersInjector<MainFragment> create(Provider<MainActivitySharedViewModel> viewModelFactoryProvider, Provider<ChromecastHelper> chromecastHelperProvider, Provider<AppChromecastMediaContext> appChromecastMediaContextProvider, Provider<MainFragmentViewModel> fragmentViewModelProvider, Provider<BottomNavModel> bottomNavModelProvider, Provider<AppPageFactory> pageFactoryProvider) {
        return new MainFragment_MembersInjector(
                viewModelFactoryProvider,
                chromecastHelperProvider,
                appChromecastMediaContextProvider,
                fragmentViewModelProvider,
                bottomNavModelProvider,
                pageFactoryProvider);
    }

    @Override
    public void injectMembers(MainFragment instance) {
        // Passes the provider rather than an instance, so the fragment's own get() calls decide
        // when the shared view model is looked up.
        injectViewModelFactory(instance, viewModelFactoryProvider);
        // Takes one value from each provider per injectMembers call, so re-injecting the same
        // fragment overwrites these fields.
        injectChromecastHelper(instance, chromecastHelperProvider.get());
        injectAppChromecastMediaContext(instance, appChromecastMediaContextProvider.get());
        injectFragmentViewModel(instance, fragmentViewModelProvider.get());
        injectBottomNavModel(instance, bottomNavModelProvider.get());
        injectPageFactory(instance, pageFactoryProvider.get());
    }

    public static void injectViewModelFactory(MainFragment instance, Provider<MainActivitySharedViewModel> viewModelFactory) {
        // The setters write fields directly, so MainFragment's injected fields must stay visible
        // within this package.
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectChromecastHelper(MainFragment instance, ChromecastHelper chromecastHelper) {
        instance.chromecastHelper = chromecastHelper;
    }

    public static void injectAppChromecastMediaContext(MainFragment instance, AppChromecastMediaContext appChromecastMediaContext) {
        instance.appChromecastMediaContext = appChromecastMediaContext;
    }

    public static void injectFragmentViewModel(MainFragment instance, MainFragmentViewModel fragmentViewModel) {
        instance.fragmentViewModel = fragmentViewModel;
    }

    public static void injectBottomNavModel(MainFragment instance, BottomNavModel bottomNavModel) {
        instance.bottomNavModel = bottomNavModel;
    }

    public static void injectPageFactory(MainFragment instance, AppPageFactory pageFactory) {
        instance.pageFactory = pageFactory;
    }
}
