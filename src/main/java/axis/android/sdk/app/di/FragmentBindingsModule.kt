/*
 * Registers, with dagger.android, every fragment and dialog fragment in the app that receives
 * @Inject fields. Each @ContributesAndroidInjector method generates a subcomponent and an injector
 * factory keyed on the exact class it returns. At injection time, dagger.android finds that
 * factory from the fragment instance's runtime class. The annotations name no extra modules, so
 * each fragment sees only the bindings of the component that includes this module. The order of
 * the methods has no effect.
 */
package axis.android.sdk.app.di

import axis.android.sdk.app.common.auth.ui.ConfirmPinDialogFragment
import axis.android.sdk.app.downloads.MyDownloadsFragment
import axis.android.sdk.app.downloads.ui.DownloadPanelFragment
import axis.android.sdk.app.drawer.fragment.AccountContentFragment
import axis.android.sdk.app.home.ui.MainFragment
import axis.android.sdk.app.multilingual.ui.LanguageSelectorDialogFragment
import axis.android.sdk.app.player.AppPlayerFragment
import axis.android.sdk.app.player.EmbeddedPlaybackFragment
import axis.android.sdk.app.player.LinearPlayerFragment
import axis.android.sdk.app.player.dialog.DeregisterDeviceDialogFragment
import axis.android.sdk.app.profile.ui.SwitchProfileFragment
import axis.android.sdk.app.startup.ui.StartupFragment
import axis.android.sdk.app.templates.page.PlaceHolderPageFragment
import axis.android.sdk.app.templates.page.account.ui.AccountFragment
import axis.android.sdk.app.templates.page.account.ui.ChangePasswordFragment
import axis.android.sdk.app.templates.page.account.ui.DownloadSettingsFragment
import axis.android.sdk.app.templates.page.account.ui.ManageAccountFragment
import axis.android.sdk.app.templates.page.account.ui.ManagePinFragment
import axis.android.sdk.app.templates.page.account.ui.ManageProfileFragment
import axis.android.sdk.app.templates.page.base.BaseStaticPageFragment
import axis.android.sdk.app.templates.page.category.CategoryFragment
import axis.android.sdk.app.templates.page.channeldetail.ChannelDetailFragment
import axis.android.sdk.app.templates.page.enhancedsearch.EnhancedSearchFragment
import axis.android.sdk.app.templates.page.epg.EpgFragment
import axis.android.sdk.app.templates.page.epg.overlay.ItemDetailOverlayDialogFragment
import axis.android.sdk.app.templates.page.following.FollowingListFragment
import axis.android.sdk.app.templates.page.forgotpassword.ForgotPasswordFragment
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailFragment
import axis.android.sdk.app.templates.page.listdetail.ListDetailFragment
import axis.android.sdk.app.templates.page.registration.RegistrationFragment
import axis.android.sdk.app.templates.page.scale.ui.ScaleLegalsFragment
import axis.android.sdk.app.templates.page.scale.ui.ScaleManageAccountFragment
import axis.android.sdk.app.templates.page.scale.ui.ScalePreferenceFragment
import axis.android.sdk.app.templates.page.search.SearchFragment
import axis.android.sdk.app.templates.page.signin.SignInFragment
import axis.android.sdk.app.templates.page.sports.SportsDetailFragment
import axis.android.sdk.app.templates.page.webview.WebViewPageFragment
import axis.android.sdk.app.templates.pageentry.hero.fragment.Hx1ItemFragment
import axis.android.sdk.app.templates.pageentry.itemdetail.fragment.EpisodeInfoDialogFragment
import axis.android.sdk.client.debugpreferences.DebugPreferencesFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * A fragment listed both here and in another bindings module of the same component would be a
 * duplicate key in Dagger's injector map and would fail the build.
 */
@Module
abstract class FragmentBindingsModule {

    /**
     * The return type alone defines the binding, so each method only has to be abstract and take
     * no arguments.
     */
    @ContributesAndroidInjector
    abstract fun placeHolderPageFragment(): PlaceHolderPageFragment

    @ContributesAndroidInjector
    abstract fun mainFragment(): MainFragment

    @ContributesAndroidInjector
    abstract fun hx1ItemFragment(): Hx1ItemFragment

    @ContributesAndroidInjector
    abstract fun channelDetailFragment(): ChannelDetailFragment

    /**
     * Dialog fragments such as this PIN confirmation are injected through the same map as ordinary
     * fragments.
     */
    @ContributesAndroidInjector
    abstract fun confirmPinDialogFragment(): ConfirmPinDialogFragment

    /**
     * The method name differs from the returned class. Dagger ignores the name and keys the
     * binding on AppPlayerFragment.
     */
    @ContributesAndroidInjector
    abstract fun playerFragment(): AppPlayerFragment

    /**
     * Here too, the binding is keyed on EmbeddedPlaybackFragment, not on the method name.
     */
    @ContributesAndroidInjector
    abstract fun playbackEnabledFragment(): EmbeddedPlaybackFragment

    @ContributesAndroidInjector
    abstract fun searchFragment(): SearchFragment

    @ContributesAndroidInjector
    abstract fun enhancedSearchFragment(): EnhancedSearchFragment

    @ContributesAndroidInjector
    abstract fun epgFragment(): EpgFragment

    @ContributesAndroidInjector
    abstract fun categoryFragment(): CategoryFragment

    @ContributesAndroidInjector
    abstract fun listDetailFragment(): ListDetailFragment

    @ContributesAndroidInjector
    abstract fun itemDetailFragment(): ItemDetailFragment

    /**
     * The linear player fragment has its own entry separate from AppPlayerFragment, because each
     * concrete class needs one even if they share behaviour.
     */
    @ContributesAndroidInjector
    abstract fun linearPlayerFragment(): LinearPlayerFragment

    @ContributesAndroidInjector
    abstract fun startupFragment(): StartupFragment

    @ContributesAndroidInjector
    abstract fun signInFragment(): SignInFragment

    @ContributesAndroidInjector
    abstract fun registrationFragment(): RegistrationFragment

    @ContributesAndroidInjector
    abstract fun forgotPasswordFragment(): ForgotPasswordFragment

    @ContributesAndroidInjector
    abstract fun accountFragment(): AccountFragment

    @ContributesAndroidInjector
    abstract fun episodeInfoDialogFragment(): EpisodeInfoDialogFragment

    @ContributesAndroidInjector
    abstract fun manageAccountFragment(): ManageAccountFragment

    @ContributesAndroidInjector
    abstract fun manageProfileFragment(): ManageProfileFragment

    @ContributesAndroidInjector
    abstract fun changePasswordFragment(): ChangePasswordFragment

    @ContributesAndroidInjector
    abstract fun managePinFragment(): ManagePinFragment

    /**
     * This entry covers only instances whose runtime class is exactly BaseStaticPageFragment. A
     * subclass of it needs an entry of its own to be injected.
     */
    @ContributesAndroidInjector
    abstract fun baseStaticPageFragment(): BaseStaticPageFragment

    @ContributesAndroidInjector
    abstract fun accountContentFragment(): AccountContentFragment

    @ContributesAndroidInjector
    abstract fun myDownloadsFragment(): MyDownloadsFragment

    @ContributesAndroidInjector
    abstract fun downloadSettingsFragment(): DownloadSettingsFragment

    /**
     * The scale screens are bound individually, like the other page templates.
     */
    @ContributesAndroidInjector
    abstract fun scaleManageAccountFragment(): ScaleManageAccountFragment

    @ContributesAndroidInjector
    abstract fun scaleLegalsFragment(): ScaleLegalsFragment

    @ContributesAndroidInjector
    abstract fun scalePreferenceFragment(): ScalePreferenceFragment

    @ContributesAndroidInjector
    abstract fun languageSelectorDialogFragment(): LanguageSelectorDialogFragment

    @ContributesAndroidInjector
    abstract fun downloadPanelFragment(): DownloadPanelFragment

    /**
     * The EPG overlay dialog is injected through this entry, separately from EpgFragment.
     */
    @ContributesAndroidInjector
    abstract fun itemDetailOverlayDialogFragment(): ItemDetailOverlayDialogFragment

    /**
     * Although DebugPreferencesFragment lives in the client package, its injector is registered
     * here. It must not also appear in any other bindings module of this component.
     */
    @ContributesAndroidInjector
    abstract fun debugPreferencesFragment(): DebugPreferencesFragment

    @ContributesAndroidInjector
    abstract fun switchProfileFragment(): SwitchProfileFragment

    @ContributesAndroidInjector
    abstract fun followingListFragment(): FollowingListFragment

    @ContributesAndroidInjector
    abstract fun sportsDetailFragment(): SportsDetailFragment

    /**
     * This dialog, used from the player package, is injected like any page fragment.
     */
    @ContributesAndroidInjector
    abstract fun deregisterDeviceDialogFragment(): DeregisterDeviceDialogFragment

    /**
     * The web view page template gets its injector here, completing the set of page fragments this
     * module registers.
     */
    @ContributesAndroidInjector
    abstract fun webViewPageFragment(): WebViewPageFragment

}
