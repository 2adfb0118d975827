package axis.android.sdk.app.di;
import axis.android.sdk.app.base.BaseAppActivity_MembersInjector;
import axis.android.sdk.app.debug.DebugPreferencesActivity;
import axis.android.sdk.app.debug.DebugPreferencesActivity_MembersInjector;
import axis.android.sdk.app.home.viewmodel.MainActivityViewModel;
import axis.android.sdk.app.player.AppLinearPlayerViewModel;
import axis.android.sdk.app.player.EmbeddedPlaybackFragment_MembersInjector;
import axis.android.sdk.app.player.diva.DivaPlayerActivity;
import axis.android.sdk.app.profile.ui.SwitchProfileActivity;
import axis.android.sdk.app.profile.viewmodel.SwitchProfileViewModel;
import axis.android.sdk.app.startup.ui.StartupActivity;
import axis.android.sdk.app.startup.ui.StartupFragment;
import axis.android.sdk.app.startup.ui.StartupFragment_MembersInjector;
import axis.android.sdk.app.state.AppStateHelper;
import axis.android.sdk.app.templates.page.category.CategoryFragment;
import axis.android.sdk.app.templates.page.category.CategoryFragment_MembersInjector;
import axis.android.sdk.app.templates.page.forgotpassword.ForgotPasswordActivity;
import axis.android.sdk.app.templates.page.forgotpassword.ForgotPasswordActivity_MembersInjector;
import axis.android.sdk.app.templates.page.registration.RegistrationActivity;
import axis.android.sdk.app.templates.page.registration.RegistrationActivity_MembersInjector;
import axis.android.sdk.app.templates.page.scale.ui.ScaleTermsAndPrivacyActivity;
import axis.android.sdk.app.templates.page.scale.ui.ScaleTermsAndPrivacyActivity_MembersInjector;
import axis.android.sdk.app.templates.page.scale.viewmodel.ScaleTermsAndPrivacyViewModel;
import axis.android.sdk.app.templates.page.signin.SignInActivity;
import axis.android.sdk.app.templates.page.signin.SignInActivity_MembersInjector;
import axis.android.sdk.chromecast.ExpandedControllerActivity;
import axis.android.sdk.chromecast.ExpandedControllerActivity_MembersInjector;
import axis.android.sdk.client.multilingual.LanguageHelper;
import axis.android.sdk.client.page.PageFragment;
import axis.android.sdk.client.page.PageFragment_MembersInjector;
import axis.android.sdk.client.page.di.ClientFragmentBindingsModule_PageFragment;
import axis.android.sdk.client.player.diva.BaseDivaPlayerActivity_MembersInjector;
import axis.android.sdk.client.player.diva.DivaPlayerViewModel;
import axis.android.sdk.client.player.diva.DivaPlayerViewModel_Factory;
import axis.android.sdk.client.player.diva.DivaPlayerViewModel_MembersInjector;

import javax.inject.Provider;

/**
 * Holds the injectors for each activity and fragment. Every subcomponent keeps a reference to the
 * shared MainComponentImpl and reads its app-wide providers through it.
 */
public final class DaggerMainComponent {

    /**
     * Injects a CategoryFragment, which receives the PageFragment, EmbeddedPlaybackFragment and
     * CategoryFragment members in that order.
     */
    private static final class CategoryFragmentSubcomponentImpl implements FragmentBindingsModule_CategoryFragment.CategoryFragmentSubcomponent {
        private final MainComponentImpl mainComponentImpl;

        private Provider<AppLinearPlayerViewModel> appLinearPlayerViewModelProvider;

        /**
         * Writes fields from the most general members to the most specific, so the
         * CategoryFragment field comes last. The first five calls match injectPageFragment, so a
         * change to the PageFragment fields needs to be made in both places.
         */
        private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
            PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
            PageFragment_MembersInjector.injectPageModel(instance, mainComponentImpl.providePageModelProvider.get());
            PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, mainComponentImpl.appPageRowAdapterFactoryProvider.get());
            PageFragment_MembersInjector.injectFragmentNavigator(instance, mainComponentImpl.provideFragmentNavigatorProvider.get());
            PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
            // The playback members come from the shared component, except the linear player
            // provider and view model, which belong to this subcomponent.
            EmbeddedPlaybackFragment_MembersInjector.injectChromecastMediaContext(instance, mainComponentImpl.provideAppChromecastMediaContextProvider.get());
            EmbeddedPlaybackFragment_MembersInjector.injectChromecastHelper(instance, mainComponentImpl.chromecastHelperProvider.get());
            EmbeddedPlaybackFragment_MembersInjector.injectAudioManager(instance, mainComponentImpl.providesAudioManagerProvider.get());
            // Passes the Provider itself rather than a built value, so the fragment can ask for
            // further player view models later.
            EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModelFactory(instance, mainComponentImpl.playerViewModelProvider);
            // The linear player gets both a Provider and a ready instance, so the instance set
            // below is not the only one the fragment can get.
            EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModelFactory(instance, appLinearPlayerViewModelProvider);
            EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModel(instance, appLinearPlayerViewModel());
            EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModel(instance, mainComponentImpl.playerViewModel());
            EmbeddedPlaybackFragment_MembersInjector.injectSoundStateStore(instance, mainComponentImpl.soundStateStoreProvider.get());
            // Only CategoryFragment receives the item data helper; plain PageFragment injection
            // leaves it out.
            CategoryFragment_MembersInjector.injectItemDataHelper(instance, mainComponentImpl.provideItemDataProvider.get());
            return instance;
        }

    }

    /**
     * Injects StartupFragment with a single view model factory.
     */
    private static final class StartupFragmentSubcomponentImpl implements FragmentBindingsModule_StartupFragment.StartupFragmentSubcomponent {
        private final StartupFragmentSubcomponentImpl startupFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private StartupFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, StartupFragment fragment) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(StartupFragment fragment) {
            injectStartupFragment(fragment);
        }

        private StartupFragment injectStartupFragment(StartupFragment instance) {
            // Uses namedViewModelProviderFactory3, which is a different factory from the one the
            // page fragments get.
            StartupFragment_MembersInjector.injectViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory3());
            return instance;
        }

    }

    /**
     * Injects a plain PageFragment with only the page-level members and no playback members.
     */
    private static final class PageFragmentSubcomponentImpl implements ClientFragmentBindingsModule_PageFragment.PageFragmentSubcomponent {
        private final PageFragmentSubcomponentImpl pageFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private PageFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, PageFragment fragment) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(PageFragment fragment) {
            injectPageFragment(fragment);
        }

        /**
         * Keep this in step with the first five calls of injectCategoryFragment.
         */
        private PageFragment injectPageFragment(PageFragment instance) {
            PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
            PageFragment_MembersInjector.injectPageModel(instance, mainComponentImpl.providePageModelProvider.get());
            PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, mainComponentImpl.appPageRowAdapterFactoryProvider.get());
            PageFragment_MembersInjector.injectFragmentNavigator(instance, mainComponentImpl.provideFragmentNavigatorProvider.get());
            PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
            return instance;
        }

    }

    /**
     * Injects ScaleTermsAndPrivacyActivity with the BaseAppActivity members, a view model and a
     * page factory.
     */
    private static final class ScaleTermsAndPrivacyActivitySubcomponentImpl implements ActivityBindingsModule_ScaleTermsAndPrivacyActivity.ScaleTermsAndPrivacyActivitySubcomponent {
        private final ScaleTermsAndPrivacyActivitySubcomponentImpl scaleTermsAndPrivacyActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private ScaleTermsAndPrivacyActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, ScaleTermsAndPrivacyActivity activity) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(ScaleTermsAndPrivacyActivity activity) {
            injectScaleTermsAndPrivacyActivity(activity);
        }

        /**
         * The BaseAppActivity members are written before the activity's own members, which is the
         * same order StartupActivity uses.
         */
        private ScaleTermsAndPrivacyActivity injectScaleTermsAndPrivacyActivity(ScaleTermsAndPrivacyActivity instance) {
            BaseAppActivity_MembersInjector.injectFragmentNavigator(instance, mainComponentImpl.provideFragmentNavigatorProvider.get());
            BaseAppActivity_MembersInjector.injectAppStateHelper(instance, appStateHelper());
            ScaleTermsAndPrivacyActivity_MembersInjector.injectViewModel(instance, scaleTermsAndPrivacyViewModel());
            ScaleTermsAndPrivacyActivity_MembersInjector.injectPageFactory(instance, mainComponentImpl.appPageFactoryProvider.get());
            return instance;
        }

        /**
         * Builds a new AppStateHelper on each call, so every injected activity gets its own
         * helper. The same three-argument construction appears in several subcomponents and needs
         * to be changed in all of them together.
         */
        private AppStateHelper appStateHelper() {
            return new AppStateHelper(mainComponentImpl.configActionsProvider.get(), mainComponentImpl.connectivityModelProvider.get(), mainComponentImpl.provideFragmentNavigatorProvider.get());
        }

        /**
         * Builds a new view model for each injection. It is not cached here, so each injection
         * gets its own.
         */
        private ScaleTermsAndPrivacyViewModel scaleTermsAndPrivacyViewModel() {
            return new ScaleTermsAndPrivacyViewModel(mainComponentImpl.contentActionsProvider.get());
        }

    }

    /**
     * Injects DivaPlayerActivity with a player view model, a language helper and the session
     * manager.
     */
    private static final class DivaPlayerActivitySubcomponentImpl implements ActivityBindingsModule_DivaPlayerActivity.DivaPlayerActivitySubcomponent {
        private final DivaPlayerActivitySubcomponentImpl divaPlayerActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private DivaPlayerActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, DivaPlayerActivity activity) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(DivaPlayerActivity activity) {
            injectDivaPlayerActivity(activity);
        }

        /**
         * Fills DivaPlayerViewModel's fields after it is built. Its constructor therefore cannot
         * use the store manager or the account content helper, because they are still unset at
         * that point.
         */
        private DivaPlayerViewModel injectDivaPlayerViewModel(DivaPlayerViewModel instance) {
            DivaPlayerViewModel_MembersInjector.injectStoreManager(instance, mainComponentImpl.providePreferenceStoreManagerProvider.get());
            DivaPlayerViewModel_MembersInjector.injectAccountContentHelper(instance, mainComponentImpl.accountContentHelperProvider.get());
            return instance;
        }

        private DivaPlayerActivity injectDivaPlayerActivity(DivaPlayerActivity instance) {
            BaseDivaPlayerActivity_MembersInjector.injectPlayerViewModel(instance, divaPlayerViewModel());
            BaseDivaPlayerActivity_MembersInjector.injectLanguageHelper(instance, languageHelper());
            BaseDivaPlayerActivity_MembersInjector.injectSessionManager(instance, mainComponentImpl.providesSessionManagerProvider.get());
            return instance;
        }

        /**
         * Builds the view model with only the player context, then injects its remaining members.
         * The instance is not returned until both steps have run.
         */
        private DivaPlayerViewModel divaPlayerViewModel() {
            return injectDivaPlayerViewModel(DivaPlayerViewModel_Factory.newInstance(mainComponentImpl.providesAppPlayerContextProvider.get()));
        }

        /**
         * Creates a new LanguageHelper for each injection from the config actions and the session
         * manager. DebugPreferencesActivity builds its own helper in the same way.
         */
        private LanguageHelper languageHelper() {
            return new LanguageHelper(mainComponentImpl.configActionsProvider.get(), mainComponentImpl.providesSessionManagerProvider.get());
        }

    }

    /**
     * Injects ForgotPasswordActivity with only an AppStateHelper and none of the BaseAppActivity
     * members.
     */
    private static final class ForgotPasswordActivitySubcomponentImpl implements ActivityBindingsModule_ForgotPasswordActivity.ForgotPasswordActivitySubcomponent {
        private final ForgotPasswordActivitySubcomponentImpl forgotPasswordActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private ForgotPasswordActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, ForgotPasswordActivity activity) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(ForgotPasswordActivity activity) {
            injectForgotPasswordActivity(activity);
        }

        private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
            ForgotPasswordActivity_MembersInjector.injectAppStateHelper(instance, appStateHelper());
            return instance;
        }

        private AppStateHelper appStateHelper() {
            return new AppStateHelper(mainComponentImpl.configActionsProvider.get(), mainComponentImpl.connectivityModelProvider.get(), mainComponentImpl.provideFragmentNavigatorProvider.get());
        }

    }

    /**
     * Injects RegistrationActivity with only an AppStateHelper, in the same way as
     * ForgotPasswordActivity.
     */
    private static final class RegistrationActivitySubcomponentImpl implements ActivityBindingsModule_RegistrationActivity.RegistrationActivitySubcomponent {
        private final RegistrationActivitySubcomponentImpl registrationActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private RegistrationActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, RegistrationActivity activity) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(RegistrationActivity activity) {
            injectRegistrationActivity(activity);
        }

        private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
            RegistrationActivity_MembersInjector.injectAppStateHelper(instance, appStateHelper());
            return instance;
        }

        private AppStateHelper appStateHelper() {
            return new AppStateHelper(mainComponentImpl.configActionsProvider.get(), mainComponentImpl.connectivityModelProvider.get(), mainComponentImpl.provideFragmentNavigatorProvider.get());
        }

    }

    /**
     * Injects SignInActivity with only an AppStateHelper, in the same way as
     * ForgotPasswordActivity.
     */
    private static final class SignInActivitySubcomponentImpl implements ActivityBindingsModule_SignInActivity.SignInActivitySubcomponent {
        private final SignInActivitySubcomponentImpl signInActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private SignInActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, SignInActivity activity) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(SignInActivity activity) {
            injectSignInActivity(activity);
        }

        private SignInActivity injectSignInActivity(SignInActivity instance) {
            SignInActivity_MembersInjector.injectAppStateHelper(instance, appStateHelper());
            return instance;
        }

        private AppStateHelper appStateHelper() {
            return new AppStateHelper(mainComponentImpl.configActionsProvider.get(), mainComponentImpl.connectivityModelProvider.get(), mainComponentImpl.provideFragmentNavigatorProvider.get());
        }

    }

    /**
     * Injects DebugPreferencesActivity with a MainActivityViewModel and the shared Chromecast
     * helper.
     */
    private static final class DebugPreferencesActivitySubcomponentImpl implements ActivityBindingsModule_DebugPreferencesActivity.DebugPreferencesActivitySubcomponent {
        private final DebugPreferencesActivitySubcomponentImpl debugPreferencesActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private DebugPreferencesActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, DebugPreferencesActivity activity) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(DebugPreferencesActivity activity) {
            injectDebugPreferencesActivity(activity);
        }

        private DebugPreferencesActivity injectDebugPreferencesActivity(DebugPreferencesActivity instance) {
            // The view model is built fresh for this activity, so its state belongs only to this
            // injection.
            DebugPreferencesActivity_MembersInjector.injectActivityViewModel(instance, mainActivityViewModel());
            DebugPreferencesActivity_MembersInjector.injectChromecastHelper(instance, mainComponentImpl.chromecastHelperProvider.get());
            return instance;
        }

        /**
         * Calls languageHelper() here, so each MainActivityViewModel built here gets its own
         * LanguageHelper. Every other argument comes from the shared component's providers.
         */
        private MainActivityViewModel mainActivityViewModel() {
            return new MainActivityViewModel(mainComponentImpl.contentActionsProvider.get(), mainComponentImpl.drawerHelperProvider.get(), mainComponentImpl.resumePointServiceProvider.get(), mainComponentImpl.downloadActionsProvider.get(), languageHelper(), mainComponentImpl.connectivityModelProvider.get());
        }

        private LanguageHelper languageHelper() {
            return new LanguageHelper(mainComponentImpl.configActionsProvider.get(), mainComponentImpl.providesSessionManagerProvider.get());
        }

    }

    /**
     * Injects StartupActivity with only the BaseAppActivity members.
     */
    private static final class StartupActivitySubcomponentImpl implements ActivityBindingsModule_StartupActivity.StartupActivitySubcomponent {
        private final StartupActivitySubcomponentImpl startupActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private StartupActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, StartupActivity activity) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(StartupActivity activity) {
            injectStartupActivity(activity);
        }

        /**
         * The fragment navigator is read from the provider twice, once here and once inside
         * appStateHelper(). Whether both reads give the same instance depends on how that provider
         * is scoped.
         */
        private StartupActivity injectStartupActivity(StartupActivity instance) {
            BaseAppActivity_MembersInjector.injectFragmentNavigator(instance, mainComponentImpl.provideFragmentNavigatorProvider.get());
            BaseAppActivity_MembersInjector.injectAppStateHelper(instance, appStateHelper());
            return instance;
        }

        private AppStateHelper appStateHelper() {
            return new AppStateHelper(mainComponentImpl.configActionsProvider.get(), mainComponentImpl.connectivityModelProvider.get(), mainComponentImpl.provideFragmentNavigatorProvider.get());
        }

    }

    /**
     * Injects ExpandedControllerActivity with the Chromecast helper and the audio manager from the
     * shared component.
     */
    private static final class ExpandedControllerActivitySubcomponentImpl implements ActivityBindingsModule_ExpandedControllerActivity.ExpandedControllerActivitySubcomponent {
        private final ExpandedControllerActivitySubcomponentImpl expandedControllerActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private ExpandedControllerActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, ExpandedControllerActivity activity) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(ExpandedControllerActivity activity) {
            injectExpandedControllerActivity(activity);
        }

        private ExpandedControllerActivity injectExpandedControllerActivity(ExpandedControllerActivity instance) {
            ExpandedControllerActivity_MembersInjector.injectChromecastHelper(instance, mainComponentImpl.chromecastHelperProvider.get());
            ExpandedControllerActivity_MembersInjector.injectAudioManager(instance, mainComponentImpl.providesAudioManagerProvider.get());
            return instance;
        }

    }

    /**
     * Builds an AppStateHelper and a SwitchProfileViewModel with a new instance for each call, in
     * the same way as the other activity subcomponents.
     */
    private static final class SwitchProfileActivitySubcomponentImpl implements ActivityBindingsModule_SwitchProfileActivity.SwitchProfileActivitySubcomponent {
        private final SwitchProfileActivitySubcomponentImpl switchProfileActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private SwitchProfileActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, SwitchProfileActivity activity) {
            this.mainComponentImpl = mainComponentImpl;
        }

        private AppStateHelper appStateHelper() {
            return new AppStateHelper(mainComponentImpl.configActionsProvider.get(), mainComponentImpl.connectivityModelProvider.get(), mainComponentImpl.provideFragmentNavigatorProvider.get());
        }

        private SwitchProfileViewModel switchProfileViewModel() {
            return new SwitchProfileViewModel(mainComponentImpl.accountContentHelperProvider.get(), mainComponentImpl.contentActionsProvider.get(), mainComponentImpl.connectivityModelProvider.get());
        }

    }
}
