package axis.android.sdk.app.di;
import axis.android.sdk.app.base.BaseAppActivity_MembersInjector;
import axis.android.sdk.app.chromecast.AppChromecastMediaContext;
import axis.android.sdk.app.common.auth.ui.ConfirmPinDialogFragment;
import axis.android.sdk.app.downloads.DownloadActions;
import axis.android.sdk.app.downloads.MyDownloadsFragment;
import axis.android.sdk.app.drawer.viewmodel.DrawerHelper;
import axis.android.sdk.app.home.ui.MainActivity;
import axis.android.sdk.app.home.ui.MainActivity_MembersInjector;
import axis.android.sdk.app.home.ui.MainFragment;
import axis.android.sdk.app.home.viewmodel.MainActivitySharedViewModel;
import axis.android.sdk.app.home.viewmodel.MainActivitySharedViewModel_Factory;
import axis.android.sdk.app.home.viewmodel.MainActivityViewModel;
import axis.android.sdk.app.player.LinearPlayerActivity;
import axis.android.sdk.app.player.LinearPlayerActivity_MembersInjector;
import axis.android.sdk.app.player.PlayerActivity;
import axis.android.sdk.app.player.PlayerActivity_MembersInjector;
import axis.android.sdk.app.profile.ui.SwitchProfileActivity;
import axis.android.sdk.app.profile.ui.SwitchProfileActivity_MembersInjector;
import axis.android.sdk.app.state.AppStateHelper;
import axis.android.sdk.app.templates.page.AppPageFactory;
import axis.android.sdk.app.templates.page.epg.EpgFragment;
import axis.android.sdk.app.templates.page.epg.overlay.ItemDetailOverlayDialogFragment;
import axis.android.sdk.app.templates.page.following.FollowingListFragment;
import axis.android.sdk.app.templates.page.scale.ui.ScaleLegalsFragment;
import axis.android.sdk.app.templates.page.scale.ui.ScaleManageAccountFragment;
import axis.android.sdk.app.templates.page.scale.ui.ScalePreferenceFragment;
import axis.android.sdk.app.templates.page.sports.SportsDetailFragment;
import axis.android.sdk.app.templates.pageentry.hero.fragment.Hx1ItemFragment;
import axis.android.sdk.chromecast.ChromecastHelper;
import axis.android.sdk.chromecast.ChromecastMediaContext;
import axis.android.sdk.client.account.ResumePointService;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.app.AppClosedEventService;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.config.FeatureFlagManager;
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.debugpreferences.DebugPreferencesFragment;
import axis.android.sdk.client.enhancedsearch.RecentSearchesController;
import axis.android.sdk.client.multilingual.LanguageHelper;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.android.sdk.downloads.provider.exoplayer.ExoPlayerDownloadService;
import axis.android.sdk.navigation.api.FragmentNavigator;
import axis.android.sdk.navigation.api.PageModel;
import axis.android.sdk.player.BasePlayerActivity_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The parent providers are raw types, so every get() result is cast to its target type. Removing
 * this suppression only brings back warnings; the explicit casts are what fix each type.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerMainComponent {
    // Subcomponent for SwitchProfileActivity. Shared bindings are resolved through
    // mainComponentImpl, while per-injection objects such as the view model are built here.
    private static final class SwitchProfileActivitySubcomponentImpl implements ActivityBindingsModule_SwitchProfileActivity.SwitchProfileActivitySubcomponent {
        private final MainComponentImpl mainComponentImpl;

        @Override
        public void inject(SwitchProfileActivity activity) {
            // The activity is filled in place; the instance returned by the helper is not used by
            // callers of inject.
            injectSwitchProfileActivity(activity);
        }

        private SwitchProfileActivity injectSwitchProfileActivity(SwitchProfileActivity instance) {
            // Members declared on BaseAppActivity are set before the subclass's own members. Keep
            // base-class calls first when adding fields, so the order matches Dagger's
            // supertype-first members injection.
            BaseAppActivity_MembersInjector.injectFragmentNavigator(instance, (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
            BaseAppActivity_MembersInjector.injectAppStateHelper(instance, appStateHelper());
            SwitchProfileActivity_MembersInjector.injectSwitchProfileViewModel(instance, switchProfileViewModel());
            return instance;
        }
    }

    // Subcomponent for LinearPlayerActivity. Its only state is the parent reference, so repeated
    // inject calls each build a new AppStateHelper.
    private static final class LinearPlayerActivitySubcomponentImpl implements ActivityBindingsModule_LinearPlayerActivity.LinearPlayerActivitySubcomponent {
        private final LinearPlayerActivitySubcomponentImpl linearPlayerActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        /**
         * The activity argument is not stored; only the instance later passed to inject receives
         * members.
         */
        private LinearPlayerActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, LinearPlayerActivity activity) {
            this.mainComponentImpl = mainComponentImpl;

        }

        private AppStateHelper appStateHelper() {
            // A new AppStateHelper is built on every call, so each injected activity gets its own
            // instance. Its three dependencies come from the parent's providers and may be shared,
            // depending on how those providers are scoped.
            return new AppStateHelper((ConfigActions) mainComponentImpl.configActionsProvider.get(), (ConnectivityModel) mainComponentImpl.connectivityModelProvider.get(), (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
        }

        @Override
        public void inject(LinearPlayerActivity activity) {
            injectLinearPlayerActivity(activity);
        }

        private LinearPlayerActivity injectLinearPlayerActivity(LinearPlayerActivity instance) {
            // The BasePlayerActivity member goes first. namedViewModelProviderFactory() is called
            // again on each injection rather than being cached in this subcomponent.
            BasePlayerActivity_MembersInjector.injectViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory());
            LinearPlayerActivity_MembersInjector.injectChromecastHelper(instance, (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get());
            // The linear player takes the AppChromecastMediaContext binding, while PlayerActivity
            // takes ChromecastMediaContext from a different provider. The two are separate
            // bindings and are not swapped between the activities.
            LinearPlayerActivity_MembersInjector.injectChromecastMediaContext(instance, (AppChromecastMediaContext) mainComponentImpl.provideAppChromecastMediaContextProvider.get());
            LinearPlayerActivity_MembersInjector.injectAppStateHelper(instance, appStateHelper());
            return instance;
        }
    }

    // Subcomponent for PlayerActivity. Like the linear player it holds only the parent reference,
    // so repeated injections rebuild AppStateHelper.
    private static final class PlayerActivitySubcomponentImpl implements ActivityBindingsModule_PlayerActivity.PlayerActivitySubcomponent {
        private final PlayerActivitySubcomponentImpl playerActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private PlayerActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, PlayerActivity activity) {
            this.mainComponentImpl = mainComponentImpl;

        }

        /**
         * This matches the linear player's helper but is a separate method, so each activity type
         * resolves its own AppStateHelper.
         */
        private AppStateHelper appStateHelper() {
            return new AppStateHelper((ConfigActions) mainComponentImpl.configActionsProvider.get(), (ConnectivityModel) mainComponentImpl.connectivityModelProvider.get(), (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
        }

        @Override
        public void inject(PlayerActivity activity) {
            injectPlayerActivity(activity);
        }

        private PlayerActivity injectPlayerActivity(PlayerActivity instance) {
            BasePlayerActivity_MembersInjector.injectViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory());
            PlayerActivity_MembersInjector.injectChromecastHelper(instance, (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get());
            PlayerActivity_MembersInjector.injectChromecastMediaContext(instance, (ChromecastMediaContext) mainComponentImpl.provideChromecastMediaContextProvider.get());
            // Of the two player activities, only PlayerActivity receives a PageModel.
            PlayerActivity_MembersInjector.injectPageModel(instance, (PageModel) mainComponentImpl.providePageModelProvider.get());
            PlayerActivity_MembersInjector.injectAppStateHelper(instance, appStateHelper());
            return instance;
        }
    }

    // MainActivity subcomponent. Unlike the player subcomponents, it keeps state built at
    // construction: the shared view model provider.
    private static final class MainActivitySubcomponentImpl implements ActivityBindingsModule_MainActivity.MainActivitySubcomponent {
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private Provider<MainActivitySharedViewModel> mainActivitySharedViewModelProvider;

        private MainActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, MainActivity activity) {
            this.mainComponentImpl = mainComponentImpl;
            // initialize must run in the constructor, before any inject call. Otherwise
            // injectMainActivity would hand a null mainActivitySharedViewModelProvider to the
            // activity.
            initialize(activity);

        }

        /**
         * Same unshared construction as in the player subcomponents: a fresh helper for every
         * injected MainActivity.
         */
        private AppStateHelper appStateHelper() {
            return new AppStateHelper((ConfigActions) mainComponentImpl.configActionsProvider.get(), (ConnectivityModel) mainComponentImpl.connectivityModelProvider.get(), (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
        }

        private LanguageHelper languageHelper() {
            // LanguageHelper is not cached here, so each mainActivityViewModel() call builds a
            // fresh one from the parent's ConfigActions and SessionManager.
            return new LanguageHelper((ConfigActions) mainComponentImpl.configActionsProvider.get(), (SessionManager) mainComponentImpl.providesSessionManagerProvider.get());
        }

        private MainActivityViewModel mainActivityViewModel() {
            // One MainActivityViewModel is built per injection. Its ConnectivityModel comes from
            // the same parent provider that appStateHelper() uses.
            return new MainActivityViewModel((ContentActions) mainComponentImpl.contentActionsProvider.get(), (DrawerHelper) mainComponentImpl.drawerHelperProvider.get(), (ResumePointService) mainComponentImpl.resumePointServiceProvider.get(), (DownloadActions) mainComponentImpl.downloadActionsProvider.get(), languageHelper(), (ConnectivityModel) mainComponentImpl.connectivityModelProvider.get());
        }

        private void initialize(MainActivity activity) {
            // This stores a provider, not a view model. It keeps contentActionsProvider and does
            // not call get() on it here, so building the subcomponent does not by itself create
            // ContentActions.
            this.mainActivitySharedViewModelProvider = MainActivitySharedViewModel_Factory.create(mainComponentImpl.contentActionsProvider);
        }

        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        /**
         * Base-class members come first, then MainActivity's own. The shared view model provider,
         * page factory and chromecast objects all come from the parent component, except the
         * per-injection view model and helper.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            BaseAppActivity_MembersInjector.injectFragmentNavigator(instance, (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
            BaseAppActivity_MembersInjector.injectAppStateHelper(instance, appStateHelper());
            // The activity receives the provider rather than an instance, so it decides when and
            // how often the shared view model is built. The provider is created once per
            // subcomponent and reused on every injection through it.
            MainActivity_MembersInjector.injectViewModelFactory(instance, mainActivitySharedViewModelProvider);
            MainActivity_MembersInjector.injectPageFactory(instance, (AppPageFactory) mainComponentImpl.appPageFactoryProvider.get());
            MainActivity_MembersInjector.injectActivityViewModel(instance, mainActivityViewModel());
            MainActivity_MembersInjector.injectChromecastHelper(instance, (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get());
            MainActivity_MembersInjector.injectAppChromecastMediaContext(instance, (AppChromecastMediaContext) mainComponentImpl.provideAppChromecastMediaContextProvider.get());
            // bottomNavModel() is called on the parent for each injection, not read from a
            // provider field.
            MainActivity_MembersInjector.injectBottomNavModel(instance, mainComponentImpl.bottomNavModel());
            MainActivity_MembersInjector.injectPreferenceStoreManager(instance, (PreferenceStoreManager) mainComponentImpl.providePreferenceStoreManagerProvider.get());
            MainActivity_MembersInjector.injectFeatureFlagManager(instance, (FeatureFlagManager) mainComponentImpl.provideFeatureFlagManagerProvider.get());
            MainActivity_MembersInjector.injectRecentSearchesController(instance, (RecentSearchesController) mainComponentImpl.provideRecentSearchControllerProvider.get());
            return instance;
        }
    }

    // Each create call builds a new AppClosedEventService subcomponent. Every subcomponent built
    // this way shares this factory's parent component and its providers.
    private static final class AppClosedEventServiceSubcomponentFactory implements ServiceBindingsModule_AppClosedEventService.AppClosedEventServiceSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private AppClosedEventServiceSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public ServiceBindingsModule_AppClosedEventService.AppClosedEventServiceSubcomponent create(AppClosedEventService service) {
             // A null service is rejected with NullPointerException before any subcomponent
             // exists, so a subcomponent is never built around a null instance.
             Preconditions.checkNotNull(service);
            return new AppClosedEventServiceSubcomponentImpl(mainComponentImpl, service);
        }
    }

    // Same pattern for the download service: null check first, then a new subcomponent tied to the
    // parent component.
    private static final class ExoPlayerDownloadServiceSubcomponentFactory implements ServiceBindingsModule_ExoPlayerDownloadService.ExoPlayerDownloadServiceSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private ExoPlayerDownloadServiceSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public ServiceBindingsModule_ExoPlayerDownloadService.ExoPlayerDownloadServiceSubcomponent create(ExoPlayerDownloadService service) {
             Preconditions.checkNotNull(service);
            return new ExoPlayerDownloadServiceSubcomponentImpl(mainComponentImpl, service);
        }
    }

    // Every fragment factory below follows one rule: it checks the fragment for null, then returns
    // a new subcomponent bound to the parent component. Nothing is cached between create calls.
    private static final class ScalePreferenceFragmentSubcomponentFactory implements FragmentBindingsModule_ScalePreferenceFragment.ScalePreferenceFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private ScalePreferenceFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_ScalePreferenceFragment.ScalePreferenceFragmentSubcomponent create(ScalePreferenceFragment fragment) {
             Preconditions.checkNotNull(fragment);
            return new ScalePreferenceFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    private static final class ConfirmPinDialogFragmentSubcomponentFactory implements FragmentBindingsModule_ConfirmPinDialogFragment.ConfirmPinDialogFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private ConfirmPinDialogFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_ConfirmPinDialogFragment.ConfirmPinDialogFragmentSubcomponent create(ConfirmPinDialogFragment fragment) {
             Preconditions.checkNotNull(fragment);
            return new ConfirmPinDialogFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    private static final class ScaleManageAccountFragmentSubcomponentFactory implements FragmentBindingsModule_ScaleManageAccountFragment.ScaleManageAccountFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private ScaleManageAccountFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_ScaleManageAccountFragment.ScaleManageAccountFragmentSubcomponent create(ScaleManageAccountFragment fragment) {
             Preconditions.checkNotNull(fragment);
            return new ScaleManageAccountFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    private static final class ScaleLegalsFragmentSubcomponentFactory implements FragmentBindingsModule_ScaleLegalsFragment.ScaleLegalsFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private ScaleLegalsFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_ScaleLegalsFragment.ScaleLegalsFragmentSubcomponent create(ScaleLegalsFragment fragment) {
             Preconditions.checkNotNull(fragment);
            return new ScaleLegalsFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    private static final class Hx1ItemFragmentSubcomponentFactory implements FragmentBindingsModule_Hx1ItemFragment.Hx1ItemFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private Hx1ItemFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_Hx1ItemFragment.Hx1ItemFragmentSubcomponent create(Hx1ItemFragment fragment) {
             Preconditions.checkNotNull(fragment);
            return new Hx1ItemFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    private static final class DebugPreferencesFragmentSubcomponentFactory implements FragmentBindingsModule_DebugPreferencesFragment.DebugPreferencesFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private DebugPreferencesFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_DebugPreferencesFragment.DebugPreferencesFragmentSubcomponent create(DebugPreferencesFragment fragment) {
             Preconditions.checkNotNull(fragment);
            return new DebugPreferencesFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    private static final class FollowingListFragmentSubcomponentFactory implements FragmentBindingsModule_FollowingListFragment.FollowingListFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private FollowingListFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_FollowingListFragment.FollowingListFragmentSubcomponent create(FollowingListFragment fragment) {
             Preconditions.checkNotNull(fragment);
            return new FollowingListFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    private static final class SportsDetailFragmentSubcomponentFactory implements FragmentBindingsModule_SportsDetailFragment.SportsDetailFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private SportsDetailFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_SportsDetailFragment.SportsDetailFragmentSubcomponent create(SportsDetailFragment fragment) {
             Preconditions.checkNotNull(fragment);
            return new SportsDetailFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    private static final class MainFragmentSubcomponentFactory implements FragmentBindingsModule_MainFragment.MainFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private MainFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_MainFragment.MainFragmentSubcomponent create(MainFragment fragment) {
             Preconditions.checkNotNull(fragment);
            return new MainFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    private static final class ItemDetailOverlayDialogFragmentSubcomponentFactory implements FragmentBindingsModule_ItemDetailOverlayDialogFragment.ItemDetailOverlayDialogFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private ItemDetailOverlayDialogFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_ItemDetailOverlayDialogFragment.ItemDetailOverlayDialogFragmentSubcomponent create(ItemDetailOverlayDialogFragment fragment) {
             Preconditions.checkNotNull(fragment);
            return new ItemDetailOverlayDialogFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    private static final class EpgFragmentSubcomponentFactory implements FragmentBindingsModule_EpgFragment.EpgFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private EpgFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_EpgFragment.EpgFragmentSubcomponent create(EpgFragment fragment) {
             Preconditions.checkNotNull(fragment);
            return new EpgFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    private static final class MyDownloadsFragmentSubcomponentFactory implements FragmentBindingsModule_MyDownloadsFragment.MyDownloadsFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private MyDownloadsFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_MyDownloadsFragment.MyDownloadsFragmentSubcomponent create(MyDownloadsFragment fragment) {
             Preconditions.checkNotNull(fragment);
            return new MyDownloadsFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    // This factory keeps only the parent component reference, like the other fragment factories.
    private static final class DownloadPanelFragmentSubcomponentFactory implements FragmentBindingsModule_DownloadPanelFragment.DownloadPanelFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private DownloadPanelFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }
    }
}
