package axis.android.sdk.navigation.api

import axis.android.sdk.common.model.ObjectWrapper
import axis.android.sdk.common.objects.Optional
import axis.android.sdk.service.model.Page
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Holds the page, route, watch and entry-context stacks plus a page cache, and publishes changes
 * through relays.
 */
interface PageModel {
    fun pushPageStack(page: Page)
    fun pushPageRouteStack(pageRoute: PageRoute, isRoot: Boolean, path: String)
    fun pushWatchPage(watchPath: String, pageRoute: PageRoute, type: WatchPageType)
    fun pushEntryContextStack(entryContext: ObjectWrapper<*>)

    /**
     * Emits (action, path) pairs. A PublishRelay has no replay, so subscribers only see updates
     * sent after they subscribe.
     */
    val updateAction: PublishRelay<kotlin.Pair<StackAction, String>>
    val homePageVisibilityAction: PublishRelay<Boolean>

    /**
     * Both lookups return null for a page that is not in the cache.
     */
    fun getPage(pagePath: String): Page?
    fun getPage(pageRoute: PageRoute): Page?
    fun getWatchPageRoute(watchPath: String): Optional<PageRoute>

    val pageRoute: PageRoute?
    fun popPageRouteStack()
    fun clearPageRouteStack()
    fun isPageRouteStackEmpty(): Boolean

    /**
     * Try to refresh the page cache and load again the latest page content, if the page is not in cache or it is not valid anymore.
     */
    fun hardRefresh()

    /**
     * Clean the internal cache
     */
    fun clearPageCache()

    /**
     * Clean the cache for a given page
     * @param pagePath page path
     */
    fun clearPageCache(pagePath: String)

    val isPageCacheEmpty: Boolean

    fun clearExternalPageStack()

    /**
     * Path defaults to an empty string for actions that concern no specific page.
     */
    fun notifyModelUpdates(action: StackAction, path: String = "")

    fun notifyHomePageVisibilityUpdates(isHomePageVisible: Boolean)

    fun pushExternalPage(externalPath: String)

    val publicPagePath: String?

    fun pageNotFound()

    fun pushOfflinePlayback(itemId: String, watchPath: String?, pageRoute: PageRoute)

    val entryContext: ObjectWrapper<*>?
}
