package axis.android.sdk.app.di;
import axis.android.sdk.app.common.auth.ui.ConfirmPinDialogFragment;
import axis.android.sdk.app.debug.DebugPreferencesActivity;
import axis.android.sdk.app.downloads.MyDownloadsFragment;
import axis.android.sdk.app.downloads.di.DownloadModule;
import axis.android.sdk.app.downloads.ui.DownloadPanelFragment;
import axis.android.sdk.app.drawer.di.AccountContentModule;
import axis.android.sdk.app.drawer.fragment.AccountContentFragment;
import axis.android.sdk.app.home.ui.MainActivity;
import axis.android.sdk.app.home.ui.MainFragment;
import axis.android.sdk.app.multilingual.ui.LanguageSelectorDialogFragment;
import axis.android.sdk.app.notification.di.NotificationStylingModule;
import axis.android.sdk.app.player.AppPlayerFragment;
import axis.android.sdk.app.player.EmbeddedPlaybackFragment;
import axis.android.sdk.app.player.LinearPlayerActivity;
import axis.android.sdk.app.player.LinearPlayerFragment;
import axis.android.sdk.app.player.PlayerActivity;
import axis.android.sdk.app.player.dialog.DeregisterDeviceDialogFragment;
import axis.android.sdk.app.player.diva.DivaPlayerActivity;
import axis.android.sdk.app.profile.ui.SwitchProfileActivity;
import axis.android.sdk.app.profile.ui.SwitchProfileFragment;
import axis.android.sdk.app.startup.ui.StartupActivity;
import axis.android.sdk.app.startup.ui.StartupFragment;
import axis.android.sdk.app.templates.page.PlaceHolderPageFragment;
import axis.android.sdk.app.templates.page.account.di.AccountModule;
import axis.android.sdk.app.templates.page.account.ui.AccountFragment;
import axis.android.sdk.app.templates.page.account.ui.ChangePasswordFragment;
import axis.android.sdk.app.templates.page.account.ui.DownloadSettingsFragment;
import axis.android.sdk.app.templates.page.account.ui.ManageAccountFragment;
import axis.android.sdk.app.templates.page.account.ui.ManagePinFragment;
import axis.android.sdk.app.templates.page.account.ui.ManageProfileFragment;
import axis.android.sdk.app.templates.page.base.BaseStaticPageFragment;
import axis.android.sdk.app.templates.page.category.CategoryFragment;
import axis.android.sdk.app.templates.page.channeldetail.ChannelDetailFragment;
import axis.android.sdk.app.templates.page.enhancedsearch.EnhancedSearchFragment;
import axis.android.sdk.app.templates.page.epg.EpgFragment;
import axis.android.sdk.app.templates.page.epg.di.EpgModule;
import axis.android.sdk.app.templates.page.epg.overlay.ItemDetailOverlayDialogFragment;
import axis.android.sdk.app.templates.page.following.FollowingListFragment;
import axis.android.sdk.app.templates.page.forgotpassword.ForgotPasswordActivity;
import axis.android.sdk.app.templates.page.forgotpassword.ForgotPasswordFragment;
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailFragment;
import axis.android.sdk.app.templates.page.listdetail.ListDetailFragment;
import axis.android.sdk.app.templates.page.registration.RegistrationActivity;
import axis.android.sdk.app.templates.page.registration.RegistrationFragment;
import axis.android.sdk.app.templates.page.scale.ui.ScaleLegalsFragment;
import axis.android.sdk.app.templates.page.scale.ui.ScaleManageAccountFragment;
import axis.android.sdk.app.templates.page.scale.ui.ScalePreferenceFragment;
import axis.android.sdk.app.templates.page.scale.ui.ScaleTermsAndPrivacyActivity;
import axis.android.sdk.app.templates.page.search.SearchFragment;
import axis.android.sdk.app.templates.page.signin.SignInActivity;
import axis.android.sdk.app.templates.page.signin.SignInFragment;
import axis.android.sdk.app.templates.page.sports.SportsDetailFragment;
import axis.android.sdk.app.templates.page.webview.WebViewPageFragment;
import axis.android.sdk.app.templates.pageentry.hero.fragment.Hx1ItemFragment;
import axis.android.sdk.app.templates.pageentry.itemdetail.fragment.EpisodeInfoDialogFragment;
import axis.android.sdk.chromecast.ExpandedControllerActivity;
import axis.android.sdk.client.account.profile.ScaleProfileActions;
import axis.android.sdk.client.analytics.di.AnalyticsModule;
import axis.android.sdk.client.app.AppClosedEventService;
import axis.android.sdk.client.app.di.ApplicationModule;
import axis.android.sdk.client.app.di.AwsModule;
import axis.android.sdk.client.base.di.ApiModule;
import axis.android.sdk.client.base.di.ForgeLegalsModule;
import axis.android.sdk.client.base.di.ScaleIdentityModule;
import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsEventMapper;
import axis.android.sdk.client.content.di.ContentModule;
import axis.android.sdk.client.content.itementry.VideoActions;
import axis.android.sdk.client.debugpreferences.DebugPreferencesFragment;
import axis.android.sdk.client.enhancedsearch.SearchModule;
import axis.android.sdk.client.item.di.ItemDataModule;
import axis.android.sdk.client.mtribes.di.MtribesModule;
import axis.android.sdk.client.page.PageFragment;
import axis.android.sdk.client.scaleidentity.ScaleActions;
import axis.android.sdk.client.scaleidentity.account.ScaleAccountActions;
import axis.android.sdk.client.search.SearchActions;
import axis.android.sdk.client.ui.pageentry.linear.SoundStateStore;
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleInMemoryCache;
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleRemoteDataSource;
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleRepository;
import axis.android.sdk.client.ui.pageentry.sports.st3.St3PageEntryViewModelFactory;
import axis.android.sdk.common.network.di.ConnectivityModule;
import axis.android.sdk.downloads.di.ExoPlayerDownloadModule;
import axis.android.sdk.downloads.provider.exoplayer.ExoPlayerDownloadService;
import axis.android.sdk.navigation.di.NavigationModule;
import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;

import java.util.Map;

import javax.inject.Provider;

/**
 * Entry point for MainComponent. The implementation is a private nested class, so callers depend
 * only on the MainComponent interface.
 */
public final class DaggerMainComponent {

    /**
     * Implementation of MainComponent. Its constructor is private, so instances are created only
     * from inside DaggerMainComponent.
     */
    private static final class MainComponentImpl implements MainComponent {
        /**
         * Always the same object as this. It lets code inside this implementation refer to the
         * enclosing component by a named field.
         */
        private final MainComponentImpl mainComponentImpl = this;

        /**
         * One of the five modules retained past construction. Every other module parameter goes
         * out of scope when the constructor returns.
         */
        private final AnalyticsModule analyticsModule;

        private final ApplicationModule applicationModule;

        private final PlayerModule playerModule;

        private final AccountContentModule accountContentModule;

        private final AccountModule accountModule;

        /**
         * Subcomponent factory providers for activities and fragments. Each one is a value in the
         * injector map built below, keyed by the class it serves. A field declared here but never
         * put into that map is never used to inject anything.
         */
        private Provider<ActivityBindingsModule_SwitchProfileActivity.SwitchProfileActivitySubcomponent.Factory> switchProfileActivitySubcomponentFactoryProvider;

        private Provider<ActivityBindingsModule_ExpandedControllerActivity.ExpandedControllerActivitySubcomponent.Factory> expandedControllerActivitySubcomponentFactoryProvider;

        private Provider<ActivityBindingsModule_StartupActivity.StartupActivitySubcomponent.Factory> startupActivitySubcomponentFactoryProvider;

        private Provider<ActivityBindingsModule_DebugPreferencesActivity.DebugPreferencesActivitySubcomponent.Factory> debugPreferencesActivitySubcomponentFactoryProvider;

        private Provider<ActivityBindingsModule_SignInActivity.SignInActivitySubcomponent.Factory> signInActivitySubcomponentFactoryProvider;

        private Provider<ActivityBindingsModule_ForgotPasswordActivity.ForgotPasswordActivitySubcomponent.Factory> forgotPasswordActivitySubcomponentFactoryProvider;

        private Provider<ActivityBindingsModule_DivaPlayerActivity.DivaPlayerActivitySubcomponent.Factory> divaPlayerActivitySubcomponentFactoryProvider;

        private Provider<ActivityBindingsModule_ScaleTermsAndPrivacyActivity.ScaleTermsAndPrivacyActivitySubcomponent.Factory> scaleTermsAndPrivacyActivitySubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_StartupFragment.StartupFragmentSubcomponent.Factory> startupFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_CategoryFragment.CategoryFragmentSubcomponent.Factory> categoryFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_PlaybackEnabledFragment.EmbeddedPlaybackFragmentSubcomponent.Factory> embeddedPlaybackFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_ChannelDetailFragment.ChannelDetailFragmentSubcomponent.Factory> channelDetailFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_ItemDetailFragment.ItemDetailFragmentSubcomponent.Factory> itemDetailFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_AccountContentFragment.AccountContentFragmentSubcomponent.Factory> accountContentFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_SearchFragment.SearchFragmentSubcomponent.Factory> searchFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_EnhancedSearchFragment.EnhancedSearchFragmentSubcomponent.Factory> enhancedSearchFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_SignInFragment.SignInFragmentSubcomponent.Factory> signInFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_DeregisterDeviceDialogFragment.DeregisterDeviceDialogFragmentSubcomponent.Factory> deregisterDeviceDialogFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_AccountFragment.AccountFragmentSubcomponent.Factory> accountFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_ChangePasswordFragment.ChangePasswordFragmentSubcomponent.Factory> changePasswordFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_PlayerFragment.AppPlayerFragmentSubcomponent.Factory> appPlayerFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Factory> forgotPasswordFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_EpisodeInfoDialogFragment.EpisodeInfoDialogFragmentSubcomponent.Factory> episodeInfoDialogFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_SwitchProfileFragment.SwitchProfileFragmentSubcomponent.Factory> switchProfileFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_BaseStaticPageFragment.BaseStaticPageFragmentSubcomponent.Factory> baseStaticPageFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_WebViewPageFragment.WebViewPageFragmentSubcomponent.Factory> webViewPageFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_DownloadSettingsFragment.DownloadSettingsFragmentSubcomponent.Factory> downloadSettingsFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_DownloadPanelFragment.DownloadPanelFragmentSubcomponent.Factory> downloadPanelFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_EpgFragment.EpgFragmentSubcomponent.Factory> epgFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_SportsDetailFragment.SportsDetailFragmentSubcomponent.Factory> sportsDetailFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_FollowingListFragment.FollowingListFragmentSubcomponent.Factory> followingListFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_DebugPreferencesFragment.DebugPreferencesFragmentSubcomponent.Factory> debugPreferencesFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_Hx1ItemFragment.Hx1ItemFragmentSubcomponent.Factory> hx1ItemFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_ScaleLegalsFragment.ScaleLegalsFragmentSubcomponent.Factory> scaleLegalsFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_ScaleManageAccountFragment.ScaleManageAccountFragmentSubcomponent.Factory> scaleManageAccountFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_ConfirmPinDialogFragment.ConfirmPinDialogFragmentSubcomponent.Factory> confirmPinDialogFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_ScalePreferenceFragment.ScalePreferenceFragmentSubcomponent.Factory> scalePreferenceFragmentSubcomponentFactoryProvider;

        /**
         * Services are injected through the same map as activities and fragments. These two
         * providers are its final entries.
         */
        private Provider<ServiceBindingsModule_ExoPlayerDownloadService.ExoPlayerDownloadServiceSubcomponent.Factory> exoPlayerDownloadServiceSubcomponentFactoryProvider;

        private Provider<ServiceBindingsModule_AppClosedEventService.AppClosedEventServiceSubcomponent.Factory> appClosedEventServiceSubcomponentFactoryProvider;

        /**
         * Kept as fields rather than locals so that several bindings can be wired to one provider
         * instance. Whether the object it supplies is shared depends on how that provider was
         * built.
         */
        private Provider<ScaleAccountActions> scaleAccountActionsProvider;

        private Provider<ScaleActions> scaleActionsProvider;

        private Provider<ScaleProfileActions> scaleProfileActionsProvider;

        private Provider<ScheduleInMemoryCache> scheduleInMemoryCacheProvider;

        private Provider<ScheduleRemoteDataSource> scheduleRemoteDataSourceProvider;

        private Provider<ScheduleRepository> scheduleRepositoryProvider;

        private Provider<SearchActions> searchActionsProvider;

        private Provider<SoundStateStore> soundStateStoreProvider;

        private Provider<SportsEventMapper> sportsEventMapperProvider;

        private Provider<St3PageEntryViewModelFactory> st3PageEntryViewModelFactoryProvider;

        private Provider<VideoActions> videoActionsProvider;

        /**
         * Twenty-one modules come in, but only five are kept as fields. The other sixteen are used
         * only while initialize and initialize2 wire the providers, and are not reachable
         * afterwards.
         */
        private MainComponentImpl(AccountModule accountModuleParam, PlayerModule playerModuleParam, AccountContentModule accountContentModuleParam, ApplicationModule applicationModuleParam, ApiModule apiModuleParam, AnalyticsModule analyticsModuleParam, ContentModule contentModuleParam, ChromecastActionsModule chromecastActionsModuleParam, ConnectivityModule connectivityModuleParam, DownloadModule downloadModuleParam, ExoPlayerDownloadModule exoPlayerDownloadModuleParam, ItemDataModule itemDataModuleParam, EpgModule epgModuleParam, DeviceModule deviceModuleParam, NavigationModule navigationModuleParam, MtribesModule mtribesModuleParam, SearchModule searchModuleParam, AwsModule awsModuleParam, NotificationStylingModule notificationStylingModuleParam, ScaleIdentityModule scaleIdentityModuleParam, ForgeLegalsModule forgeLegalsModuleParam) {
            // Module fields are assigned before either initialize call. Anything in those calls
            // that reads a field rather than its parameter then sees the module and not null.
            this.analyticsModule = analyticsModuleParam;
            this.applicationModule = applicationModuleParam;
            this.playerModule = playerModuleParam;
            this.accountContentModule = accountContentModuleParam;
            this.accountModule = accountModuleParam;
            // Provider fields are assigned by these two calls, not by the constructor. That is why
            // they cannot be final.
            initialize(accountModuleParam, playerModuleParam, accountContentModuleParam, applicationModuleParam, apiModuleParam, analyticsModuleParam, contentModuleParam, chromecastActionsModuleParam, connectivityModuleParam, downloadModuleParam, exoPlayerDownloadModuleParam, itemDataModuleParam, epgModuleParam, deviceModuleParam, navigationModuleParam, mtribesModuleParam, searchModuleParam, awsModuleParam, notificationStylingModuleParam, scaleIdentityModuleParam, forgeLegalsModuleParam);
            // initialize2 runs after initialize. Any provider it builds from a field set in the
            // first pass therefore sees that field already assigned. Swapping the two calls would
            // leave such a field null at wiring time.
            initialize2(accountModuleParam, playerModuleParam, accountContentModuleParam, applicationModuleParam, apiModuleParam, analyticsModuleParam, contentModuleParam, chromecastActionsModuleParam, connectivityModuleParam, downloadModuleParam, exoPlayerDownloadModuleParam, itemDataModuleParam, epgModuleParam, deviceModuleParam, navigationModuleParam, mtribesModuleParam, searchModuleParam, awsModuleParam, notificationStylingModuleParam, scaleIdentityModuleParam, forgeLegalsModuleParam);

        }

        // Raw Provider casts let each typed subcomponent factory provider enter the injector map.
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            // The map is rebuilt on every call rather than cached, and each put reads the provider
            // field as it stands at that moment. So this must only run after the constructor has
            // finished initialize and initialize2. A null provider makes the ImmutableMap builder
            // throw NullPointerException, and a class listed twice makes build() throw
            // IllegalArgumentException. The size hint of 55 is 12 activities, 41 fragments and 2
            // services. It only presizes the builder, so a wrong count does not fail, but it
            // should still be updated when an entry is added or removed. Keys are concrete
            // classes, so a subclass of a listed activity, fragment or service is not covered by
            // its parent's entry and needs its own put.
            return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(55).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(PlayerActivity.class, (Provider) playerActivitySubcomponentFactoryProvider).put(LinearPlayerActivity.class, (Provider) linearPlayerActivitySubcomponentFactoryProvider).put(SwitchProfileActivity.class, (Provider) switchProfileActivitySubcomponentFactoryProvider).put(ExpandedControllerActivity.class, (Provider) expandedControllerActivitySubcomponentFactoryProvider).put(StartupActivity.class, (Provider) startupActivitySubcomponentFactoryProvider).put(DebugPreferencesActivity.class, (Provider) debugPreferencesActivitySubcomponentFactoryProvider).put(SignInActivity.class, (Provider) signInActivitySubcomponentFactoryProvider).put(RegistrationActivity.class, (Provider) registrationActivitySubcomponentFactoryProvider).put(ForgotPasswordActivity.class, (Provider) forgotPasswordActivitySubcomponentFactoryProvider).put(DivaPlayerActivity.class, (Provider) divaPlayerActivitySubcomponentFactoryProvider).put(ScaleTermsAndPrivacyActivity.class, (Provider) scaleTermsAndPrivacyActivitySubcomponentFactoryProvider).put(PageFragment.class, (Provider) pageFragmentSubcomponentFactoryProvider).put(StartupFragment.class, (Provider) startupFragmentSubcomponentFactoryProvider).put(CategoryFragment.class, (Provider) categoryFragmentSubcomponentFactoryProvider).put(EmbeddedPlaybackFragment.class, (Provider) embeddedPlaybackFragmentSubcomponentFactoryProvider).put(ChannelDetailFragment.class, (Provider) channelDetailFragmentSubcomponentFactoryProvider).put(ItemDetailFragment.class, (Provider) itemDetailFragmentSubcomponentFactoryProvider).put(AccountContentFragment.class, (Provider) accountContentFragmentSubcomponentFactoryProvider).put(SearchFragment.class, (Provider) searchFragmentSubcomponentFactoryProvider).put(EnhancedSearchFragment.class, (Provider) enhancedSearchFragmentSubcomponentFactoryProvider).put(SignInFragment.class, (Provider) signInFragmentSubcomponentFactoryProvider).put(RegistrationFragment.class, (Provider) registrationFragmentSubcomponentFactoryProvider).put(DeregisterDeviceDialogFragment.class, (Provider) deregisterDeviceDialogFragmentSubcomponentFactoryProvider).put(LanguageSelectorDialogFragment.class, (Provider) languageSelectorDialogFragmentSubcomponentFactoryProvider).put(AccountFragment.class, (Provider) accountFragmentSubcomponentFactoryProvider).put(ManageProfileFragment.class, (Provider) manageProfileFragmentSubcomponentFactoryProvider).put(ManageAccountFragment.class, (Provider) manageAccountFragmentSubcomponentFactoryProvider).put(ChangePasswordFragment.class, (Provider) changePasswordFragmentSubcomponentFactoryProvider).put(ManagePinFragment.class, (Provider) managePinFragmentSubcomponentFactoryProvider).put(AppPlayerFragment.class, (Provider) appPlayerFragmentSubcomponentFactoryProvider).put(LinearPlayerFragment.class, (Provider) linearPlayerFragmentSubcomponentFactoryProvider).put(ForgotPasswordFragment.class, (Provider) forgotPasswordFragmentSubcomponentFactoryProvider).put(EpisodeInfoDialogFragment.class, (Provider) episodeInfoDialogFragmentSubcomponentFactoryProvider).put(PlaceHolderPageFragment.class, (Provider) placeHolderPageFragmentSubcomponentFactoryProvider).put(SwitchProfileFragment.class, (Provider) switchProfileFragmentSubcomponentFactoryProvider).put(ListDetailFragment.class, (Provider) listDetailFragmentSubcomponentFactoryProvider).put(BaseStaticPageFragment.class, (Provider) baseStaticPageFragmentSubcomponentFactoryProvider).put(WebViewPageFragment.class, (Provider) webViewPageFragmentSubcomponentFactoryProvider).put(DownloadSettingsFragment.class, (Provider) downloadSettingsFragmentSubcomponentFactoryProvider).put(DownloadPanelFragment.class, (Provider) downloadPanelFragmentSubcomponentFactoryProvider).put(MyDownloadsFragment.class, (Provider) myDownloadsFragmentSubcomponentFactoryProvider).put(EpgFragment.class, (Provider) epgFragmentSubcomponentFactoryProvider).put(ItemDetailOverlayDialogFragment.class, (Provider) itemDetailOverlayDialogFragmentSubcomponentFactoryProvider).put(MainFragment.class, (Provider) mainFragmentSubcomponentFactoryProvider).put(SportsDetailFragment.class, (Provider) sportsDetailFragmentSubcomponentFactoryProvider).put(FollowingListFragment.class, (Provider) followingListFragmentSubcomponentFactoryProvider).put(DebugPreferencesFragment.class, (Provider) debugPreferencesFragmentSubcomponentFactoryProvider).put(Hx1ItemFragment.class, (Provider) hx1ItemFragmentSubcomponentFactoryProvider).put(ScaleLegalsFragment.class, (Provider) scaleLegalsFragmentSubcomponentFactoryProvider).put(ScaleManageAccountFragment.class, (Provider) scaleManageAccountFragmentSubcomponentFactoryProvider).put(ConfirmPinDialogFragment.class, (Provider) confirmPinDialogFragmentSubcomponentFactoryProvider).put(ScalePreferenceFragment.class, (Provider) scalePreferenceFragmentSubcomponentFactoryProvider).put(ExoPlayerDownloadService.class, (Provider) exoPlayerDownloadServiceSubcomponentFactoryProvider).put(AppClosedEventService.class, (Provider) appClosedEventServiceSubcomponentFactoryProvider).build();
        }

    }
}
