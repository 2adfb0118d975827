/*
 * Backs the main activity by pulling its collaborators (resources, analytics, account, navigation,
 * config, page model) out of the injected ContentActions and exposing them through thin properties
 * and pass-through calls. Sign-out pauses all downloads, signs the account out and records
 * analytics events around it. PIN-guarded playback needs pinRequested to store an item id before
 * startPlaybackFromPinRequest fetches the item, authorizes it with the PIN and opens the watch
 * page. A page id can be parked with setPendingPageId and later resolved to a path by
 * loadIfPending. Rx subscriptions are added to the compositeDisposable from BaseViewModel, and
 * error dialog models are built from string resources.
 */
package axis.android.sdk.app.home.viewmodel

import axis.android.sdk.app.R
import axis.android.sdk.app.downloads.DownloadActions
import axis.android.sdk.app.drawer.viewmodel.DrawerHelper
import axis.android.sdk.app.templates.page.scale.viewmodel.ScaleLegalsViewModel
import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.account.ResumePointService
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.base.network.NoConnectivityException
import axis.android.sdk.client.base.viewmodel.BaseViewModel
import axis.android.sdk.client.config.ConfigActions
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.itementry.ExpandType
import axis.android.sdk.client.content.itementry.ItemParams
import axis.android.sdk.client.extension.goToDownloads
import axis.android.sdk.client.multilingual.LanguageHelper
import axis.android.sdk.client.multilingual.model.LanguageSelectorUiModel
import axis.android.sdk.client.multilingual.model.LanguageUiModel
import axis.android.sdk.client.page.StaticPage
import axis.android.sdk.client.player.util.PlayerUtils
import axis.android.sdk.client.ui.dialogs.model.MessageDialogUiModel
import axis.android.sdk.client.ui.page.PageTemplate
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.navigation.api.PageKey
import axis.android.sdk.navigation.api.PageModel
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.navigation.api.StackAction
import axis.android.sdk.navigation.api.WatchPageType
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.MediaFile
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageSummary

import com.renrovo.scale.analytics.definition.event.BrowseEvent
import com.renrovo.scale.analytics.definition.event.UserEvent
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

/**
 * Only the constructor parameters are injected; contentActions also supplies most of the private
 * fields below in the init block.
 */
class MainActivityViewModel @Inject constructor(
    val contentActions: ContentActions,
    val drawerHelper: DrawerHelper,
    val resumePointService: ResumePointService,
    private val downloadActions: DownloadActions,
    private val languageHelper: LanguageHelper,
    private val connectivityModel: ConnectivityModel
) : BaseViewModel() {

    /**
     * Set true by pinRequested and back to false by cancelPinRequest; callers can read it but not
     * change it.
     */
    var isPinRequested: Boolean = false
        private set
    /**
     * Item id whose page should open later; loadIfPending consumes it and resets it to null.
     */
    private var pendingPageId: String? = null
    /**
     * Item waiting for PIN entry; null whenever no PIN request is open.
     */
    private var pinItemId: String? = null

    /**
     * These fields have no injected values of their own; the init block fills them from
     * contentActions.
     */
    private val resourceProvider: ResourceProvider
    private val analyticsActions: AnalyticsActions
    private val accountActions: AccountActions
    internal val pageNavigator: PageNavigator
    private val configActions: ConfigActions
    private val accountModel: AccountModel
    private val pageModel: PageModel

    /**
     * True only when config has not loaded and the connection is DISCONNECTED. Once config is
     * loaded this reports false even with no connection.
     */
    val isOffline: Boolean
        get() = !isConfigLoaded && connectivityModel.state == ConnectivityModel.State.DISCONNECTED

    /**
     * accountModel and pageModel are read from accountActions and pageNavigator, so those two
     * assignments must stay after the ones they depend on.
     */
    init {
        this.resourceProvider = contentActions.resourceProvider
        this.analyticsActions = contentActions.analyticsActions
        this.accountActions = contentActions.accountActions
        this.pageNavigator = contentActions.pageNavigator
        this.configActions = contentActions.configActions
        this.accountModel = this.accountActions.accountModel
        this.pageModel = this.pageNavigator.pageModel
    }

    /**
     * Required by BaseViewModel; setup already happens in the Kotlin init block.
     */
    override fun init() {

    }

    /**
     * The sign-out analytics event fires as soon as this is called, while the download pause and
     * the account sign-out run only when the returned Single is subscribed. doFinally sends
     * USER_IDENTIFIED with no model after success, error or disposal.
     */
    fun signOut(featuredPage: Page?): Single<Boolean> {
        triggerSignOutEvent(featuredPage, false)

        return downloadActions.pauseAll()
                .andThen(accountActions.signOut(false))
                .doFinally({ analyticsActions.createUserEvent(UserEvent.Type.USER_IDENTIFIED, null) })


    }

    /**
     * Checks authorization first, so calling this when already signed out does nothing.
     */
    fun handleSignOutLocally() {
        if (isAuthorized) {
            accountActions.handleSignOut(true)
        }
    }


    /**
     * Records a static page view for the sign-in route; the route lookup may yield null.
     */
    fun triggerSignInPage() {
        analyticsActions.createBrowseEvent(BrowseEvent.Type.PAGE_VIEWED_STATIC, AnalyticsUiModel()
                .pageRoute(signinPageRoute))
    }

    fun triggerRegistrationPage() {
        analyticsActions.createBrowseEvent(BrowseEvent.Type.PAGE_VIEWED_STATIC, AnalyticsUiModel()
                .pageRoute(registrationPageRoute))
    }

    fun openSearchPage() {
        pageNavigator.changePage(Screen.forPageKey(PageKey.SEARCH))
    }

    /**
     * Builds a screen from the path with no extra data and returns the navigator's result
     * unchanged.
     */
    fun changePage(path: String, isRoot: Boolean): Boolean {
        return pageNavigator.changePage(Screen.forPath(path, isRoot, null))

    }

    val isConfigLoaded: Boolean
        get() = configActions.isLoaded

    fun clearPageCache() {
        pageModel.clearPageCache()
    }

    val isAuthorized: Boolean
        get() = accountActions.isAuthorized()

    val accountUpdates: PublishRelay<AccountModel.Action>
        get() = accountModel.updateAction

    val pageUpdates: PublishRelay<Pair<StackAction, String>>
        get() = pageModel.updateAction

    val connectivityUpdates: PublishRelay<ConnectivityModel.State>
        get() = connectivityModel.connectivityChangesRelay

    val currentConnectionState: ConnectivityModel.State
        get() = connectivityModel.state

    /**
     * Returns the item summary and the stringified second extra for a watch path. It returns null
     * and logs when no route exists or the first extra is not an ItemSummary, and returns null
     * without logging when the route has no extras.
     */
    fun getWatchPageExtras(watchPath: String): Pair<ItemSummary, String>? {
        val watchPagePageRoute = pageModel.getWatchPageRoute(watchPath)
        if (!watchPagePageRoute.isEmpty) {
            val watchPageRouteExtras = watchPagePageRoute.get().extras
            if (watchPageRouteExtras != null) {
                return try {
                    val summary = watchPageRouteExtras.first as ItemSummary
                    val s: String = watchPageRouteExtras.second.toString()

                    Pair(summary, s)

                } catch (e: ClassCastException) {
                    AxisLogger.instance().e("PageRoute extras are not transported properly")
                    null
                }

            }
        } else {
            AxisLogger.instance().e("PageRoute is not transported properly")
        }
        return null

    }

    val pageRoute: PageRoute?
        get() = pageModel.pageRoute

    fun popPageRouteStack() {
        pageModel.popPageRouteStack()
    }

    val copyrightFromNavigation: String?
        get() = drawerHelper.getCopyright()

    val isLanguageSelectorAvailable: Boolean
        get() = languageHelper.isLanguageSelectorAvailable()

    val currentLanguageName: String?
        get() = languageHelper.getCurrentLanguageName()

    val currentLanguageCode: String?
        get() = languageHelper.getCurrentLanguageCode()

    /**
     * Along with storing the new code, it flags config that a language update is in progress.
     */
    fun updateLanguageCode(languageCode: String) {
        languageHelper.updateLanguageCode(languageCode)
        configActions.setLanguageBeingUpdatedFlag(true)
    }

    fun createLanguageSelectorUiModel(selectedAction: Action1<Int>): LanguageSelectorUiModel {
        return languageHelper.createLanguageSelectorUiModel(selectedAction)
    }

    fun getLanguageUiModel(position: Int): LanguageUiModel? {
        return languageHelper.getLanguageUiModel(position)
    }

    /**
     * Fetches the stored item fully expanded, then authorizes a STREAM delivery with the PIN and
     * opens the first returned file's URL as a VOD watch page. Both nested subscriptions go to
     * compositeDisposable.
     */
    fun startPlaybackFromPinRequest(pin: String) {
        val itemActions = contentActions.itemActions
        val itemId = pinItemId
        val params = ItemParams(itemId)
        params.expandType = ExpandType.ALL
        // Requires pinRequested to have set pinItemId first. The id is captured once here, so
        // both requests use the same item.
        val disposable = itemActions.getItem(params).subscribe({ itemDetail ->
            accountActions.authorizeDataGuarded(PlayerUtils.createItemParams(itemId!!, MediaFile.DeliveryTypeEnum.STREAM), pin)
                    .subscribe({ files ->
                        if (files == null || files.isEmpty()) {
                            // Nothing is played here, but cancelPinRequest below still clears the
                            // request.
                            AxisLogger.instance().e("Error in app view model PIN load - invalid file")
                        } else {
                            // The list is non-empty here, so this is null only if its first
                            // element is null.
                            val file = files.getOrNull(0)
                            if (file != null) {
                                pageNavigator.changeToWatchPage(itemDetail.watchPath, Triple(itemDetail, file.url, null), WatchPageType.VOD)
                            }
                        }
                        // Runs after any success result, played or not; if either request fails,
                        // isPinRequested stays true.
                        cancelPinRequest()
                    }, { error -> AxisLogger.instance().e("Error in app view model PIN load", error) })
                    .addTo(compositeDisposable)
        }, { error -> AxisLogger.instance().e("Error in app view model PIN load", error) })
        disposable.addTo(compositeDisposable)

    }

    /**
     * Must be called before startPlaybackFromPinRequest, which reads pinItemId with a non-null
     * assertion.
     */
    fun pinRequested(pinItemId: String) {
        this.pinItemId = pinItemId
        this.isPinRequested = true
    }

    fun cancelPinRequest() {
        this.pinItemId = null
        this.isPinRequested = false
    }

    /**
     * The default title is the service error with the throwable's own message, which may be null.
     * A NoConnectivityException replaces both with the offline strings.
     */
    fun getErrorDialogUiModel(throwable: Throwable): MessageDialogUiModel {


        var title = resourceProvider.getString(R.string.dlg_title_service_error)
        var message: String? = throwable.message

        if (throwable is NoConnectivityException) {
            title = resourceProvider.getString(R.string.dlg_title_offline_no_connection)
            message = resourceProvider.getString(R.string.dlg_msg_offline_limited_browsing)
        }

        return MessageDialogUiModel(title, message,
                resourceProvider.getString(R.string.dlg_btn_ok))
    }

    /**
     * Both values are string resource ids, the first for the title and the second for the message;
     * a null in either throws at the assertion.
     */
    fun getErrorDialogUiModel(titleMessage: androidx.core.util.Pair<Int, Int>): MessageDialogUiModel {

        return MessageDialogUiModel(resourceProvider.getString(titleMessage.first!!),
                resourceProvider.getString(titleMessage.second!!),
                resourceProvider.getString(R.string.dlg_btn_ok))
    }

    /**
     * The strings are used as given; only the button label comes from resources.
     */
    fun getErrorMessageDialogUiModel(titleMessage: androidx.core.util.Pair<String, String>): MessageDialogUiModel {
        return MessageDialogUiModel(titleMessage.first, titleMessage.second,
                resourceProvider.getString(R.string.dlg_btn_ok))
    }

    fun setPendingPageId(pendingPageId: String?) {
        this.pendingPageId = pendingPageId
    }

    /**
     * Only a non-empty id is acted on. The id is cleared right after subscribing, before the item
     * arrives, so a second call cannot fetch it again and a failed fetch is only logged, not
     * retried.
     */
    fun loadIfPending() {
        val pendingPageId = this.pendingPageId
        if (pendingPageId != null && pendingPageId.length > 0) {
            val itemActions = contentActions.itemActions
            val params = ItemParams(pendingPageId)
            params.expandType = ExpandType.ALL
            val disposable = itemActions.getItem(params).subscribe({ itemDetail ->
                val path = itemDetail.path
                // An item with a null or empty path leaves the current page unchanged.
                if (path != null && path.length > 0) {
                    changePage(path, false)
                }
            }, { error -> AxisLogger.instance().e("Error changing page by id", error) })
            disposable.addTo(compositeDisposable)
            this.pendingPageId = null
        }
    }

    /**
     * Exact match on the route path; false when there is no current route.
     */
    val isDownloadsPage: Boolean
        get() = pageRoute?.path?.equals("/account/downloads") ?: false

    fun navigateToDownloadsPage() {
        pageNavigator.goToDownloads()
    }

    /**
     * Any path containing "privacy" selects the privacy policy, for example "/legal/privacy";
     * every other path, such as "/terms", selects terms and conditions.
     */
    fun gotoScalePolicyPage(path: String) {
        val type: ScaleLegalsViewModel.ScaleLegalType
        type = if (path.contains("privacy"))
            ScaleLegalsViewModel.ScaleLegalType.PRIVACY_POLICY
        else
            ScaleLegalsViewModel.ScaleLegalType.TERMS_AND_CONDITIONS

        // The page is built locally as a static system page under the SCALE_LEGAL key and static
        // template rather than looked up.
        val pageSummary = PageSummary()
                .isStatic(true)
                .isSystemPage(true)
                .key(StaticPage.SCALE_LEGAL.toString())
                .template(PageTemplate.STATIC_TEMPLATE.toString())
        val pageRoute = PageRoute(pageSummary, StaticPage.SCALE_LEGAL.toString(), null, null, PageTemplate.STATIC_TEMPLATE.toString())
        // The chosen legal type travels to the page in the route extras.
        pageRoute.extras = Triple(true, type, null)
        contentActions.pageNavigator.changePageWithRoute(StaticPage.SCALE_LEGAL.toString(), false, pageRoute)
    }

    /**
     * Null when the navigator has no route for the sign-in key.
     */
    private val signinPageRoute: PageRoute?
        get() = pageNavigator.getPageRoute(Screen.forPageKey(PageKey.SIGN_IN))

    private val registrationPageRoute: PageRoute?
        get() = pageNavigator.getPageRoute(Screen.forPageKey(PageKey.REGISTER))

    /**
     * When a current route exists the event carries it; otherwise it carries the featured page,
     * which may itself be null. isSilent is recorded as the detail, and signOut passes false.
     */
    private fun triggerSignOutEvent(featuredPage: Page?, isSilent: Boolean) {
        analyticsActions.createUserEvent(UserEvent.Type.USER_SIGNED_OUT, if (pageRoute != null)
            AnalyticsUiModel()
                    .detail(isSilent)
                    .pageRoute(pageRoute)
        else
            AnalyticsUiModel()
                    .detail(isSilent)
                    .page(featuredPage)
        )
    }


}
