/*
 * Base view model for a single hero item, which gets its profile, account, entitlement, resume
 * point, navigation, analytics and resource accessors by delegating to implementations built from
 * the given ContentActions. Callers must run onInit and then setUpDependencies before any
 * analytics or entitlement call, because page, pageEntry and itemSummary are lateinit and reading
 * them earlier throws. Bookmark requests run as Rx subscriptions collected in one
 * CompositeDisposable that onCleared disposes, and results come back through the abstract
 * callbacks that subclasses implement.
 */
package axis.android.sdk.client.templates.pageentry.hero.viewmodel.base

import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel

import axis.android.sdk.client.account.AuthenticationRequestedException
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.ContentActionsContract
import axis.android.sdk.client.content.ContentActionsImpl
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.templates.pageentry.sports.SportsEventStateUpdater
import axis.android.sdk.client.ui.pageentry.PageEntryProperties
import axis.android.sdk.client.ui.providers.ResourceProviderActions
import axis.android.sdk.client.ui.providers.ResourceProviderActionsImpl
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.service.model.Watched

import com.renrovo.scale.analytics.definition.event.BrowseEvent
import com.renrovo.scale.analytics.definition.event.ItemEvent

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

abstract class BaseHeroItemViewModel constructor(contentActions: ContentActions)
    : ViewModel(),
        ContentActionsContract by ContentActionsImpl(contentActions),
        ResourceProviderActions by ResourceProviderActionsImpl(contentActions.resourceProvider) {

    protected lateinit var itemSummary: ItemSummary
    private lateinit var page: Page
    private lateinit var pageEntry: PageEntry
    private var position: Int = 0
    protected val compositeDisposable = CompositeDisposable()
    protected lateinit var eventUpdater: SportsEventStateUpdater
    protected var configHelper: ListItemConfigHelper? = null

    /**
     * Throws IllegalArgumentException when onInit never set configHelper or when it carries no
     * rowProperties.
     */
    protected val properties: PageEntryProperties
        get() = requireNotNull(configHelper?.rowProperties)

    protected val isEntitledToStream: Boolean
        get() = entitlementsService.isItemEntitledToStream(itemSummary)

    abstract fun onBookmarkSuccess()

    abstract fun onBookmarkError(throwable: Throwable)

    abstract fun onEventStateUpdate()

    fun onInit(listItemConfigHelper: ListItemConfigHelper, page: Page, pageEntry: PageEntry, position: Int) {
        this.page = page
        this.pageEntry = pageEntry
        this.position = position
        configHelper = listItemConfigHelper
    }

    open fun setUpDependencies(itemSummary: ItemSummary, lifecycle: Lifecycle) {
        this.itemSummary = itemSummary
        // Each call builds a fresh updater bound to the given lifecycle, and its updates call
        // onEventStateUpdate in the subclass.
        eventUpdater = SportsEventStateUpdater(lifecycle, { onEventStateUpdate() })
    }

    /**
     * Add or remove bookmark for item with given id. In case user is not authorized, respond with error and open authorization screen.
     */
    fun handleBookmark(itemId: String, isBookmarked: Boolean) {
        if (isAuthorized()) {
            // Removal is already a completion-only action; the add result is reduced with
            // ignoreElement so both branches share one type and only completion or error matters.
            val bookmarkAction = if (isBookmarked) profileActions.removeBookmark(itemId) else profileActions.addBookmark(itemId).ignoreElement()
            bookmarkAction.subscribeBy(
                    onError = { throwable -> onBookmarkError(throwable) },
                    onComplete = { onBookmarkSuccess() }
            ).addToDisposables()
        } else {
            // Unauthorized users get a sign-in request and the error callback still fires, so
            // onBookmarkError runs on both failure paths.
            accountActions.requestSignIn()
            onBookmarkError(AuthenticationRequestedException())
        }
    }

    /**
     * Get current resume point for item with given id.
     */
    fun getCurrentResumePoint(itemId: String): Single<Watched>? {
        // Returns null instead of a Single when no resume point service is available.
        return resumePointService?.getCurrentItemResumePoint(itemId)
    }

    fun addOrReplaceResumePoint(watched: Watched?) {
        watched?.let { resumePointService?.addOrReplaceResumePoint(it) }
    }

    fun openPage(path: String) {
        pageNavigator.changePage(Screen.forPath(path))
    }

    protected open fun createAnalyticsUiModel() =
            AnalyticsUiModel()
                    .page(page)
                    .pageEntry(pageEntry)
                    .itemSummary(itemSummary)

    fun triggerAnalyticsEvent(type: ItemEvent.Type, detail: Any? = null) {
        // The position stored by onInit is attached so the event records which hero slot the item
        // occupied.
        analyticsActions.createItemEvent(type, createAnalyticsUiModel().detail(detail).heroItemPosition(position))
    }

    /**
     * helper method to create basic `CTA_ACTIONED` browse event on pageEntry component
     */
    fun triggerCtaActionEvent(action: String) {
        analyticsActions.createBrowseEvent(BrowseEvent.Type.CTA_ACTIONED, createAnalyticsUiModel().itemSummary(itemSummary).action(action).heroItemPosition(position))
    }

    /**
     * Returns the same disposable so it can end a call chain; once onCleared has disposed the
     * container, RxJava disposes anything added afterwards at once.
     */
    fun Disposable.addToDisposables(): Disposable {
        compositeDisposable.add(this)
        return this
    }

    @CallSuper
    override fun onCleared() {
        // Disposing before the parent cleanup cancels any pending bookmark request, so its
        // callbacks no longer reach a cleared view model.
        compositeDisposable.dispose()
        super.onCleared()
    }
}
