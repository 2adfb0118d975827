/*
 * Holds the navigation state: a stack of page routes, a cache of loaded pages keyed by path, watch
 * routes keyed by watch path, and stacks of external URLs and entry contexts. Most changes emit an
 * action and path pair on updateAction, and observers of that relay act on the navigation. The
 * page cache is kept apart from the stacks: clearPageCache empties the stacks but keeps loaded
 * pages, while hardRefresh drops both. In each deque the head, read by peek, is the item pushed
 * last.
 */
package axis.android.sdk.navigation

import axis.android.sdk.client.config.ConfigModel
import axis.android.sdk.common.model.ObjectWrapper
import axis.android.sdk.common.objects.Optional
import axis.android.sdk.navigation.api.PageModel
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.navigation.api.StackAction
import axis.android.sdk.navigation.api.WatchPageType
import axis.android.sdk.service.model.Page

import com.jakewharton.rxrelay2.PublishRelay

import java.text.MessageFormat
import java.util.ArrayDeque
import java.util.Deque
import java.util.HashMap

import kotlin.Pair

class PageModelImpl(private val configModel: ConfigModel) : PageModel {
    /**
     * A PublishRelay does not replay, so a subscriber only sees actions emitted after it
     * subscribes.
     */
    override val updateAction: PublishRelay<Pair<StackAction, String>> = PublishRelay.create()
    override val homePageVisibilityAction = PublishRelay.create<Boolean>()


    private val pageRouteStack: Deque<PageRoute> = ArrayDeque()
    private val pageMap = HashMap<String, Page>()
    /**
     * The key is nullable because pushOfflinePlayback may store a route under a null watch path.
     */
    private val watchPageRouteMap: HashMap<String?, PageRoute> = HashMap()
    private val externalPageUrlStack: Deque<String> = ArrayDeque()
    /**
     * Contexts are pushed separately from routes but popped together with them in
     * popPageRouteStack, so the two stacks stay aligned only when each route push comes with one
     * context.
     */
    private val entryContextStack: Deque<ObjectWrapper<*>> = ArrayDeque()

    override fun notifyModelUpdates(action: StackAction, path: String) {
        updateAction.accept(Pair(action, path))
    }

    override fun notifyHomePageVisibilityUpdates(isHomePageVisible: Boolean) {
        homePageVisibilityAction.accept(isHomePageVisible)
    }

    override val pageRoute: PageRoute?
        get() = if (!pageRouteStack.isEmpty()) pageRouteStack.peek() else null

    /**
     * Throws if the route has no path.
     */
    override fun getPage(pageRoute: PageRoute): Page? = getPage(pageRoute.path!!)

    override fun getPage(pagePath: String): Page? = pageMap[pagePath]

    /**
     * A root push clears the stack first, so the root route becomes the only entry, and observers
     * get ROOT_PUSHED instead of PUSHED.
     */
    override fun pushPageRouteStack(pageRoute: PageRoute, isRoot: Boolean, path: String) {
        if (!isRoot) {
            pageRouteStack.push(pageRoute)
            notifyModelUpdates(StackAction.PUSHED, path)
        } else {
            clearPageRouteStack()
            pageRouteStack.push(pageRoute)
            notifyModelUpdates(StackAction.ROOT_PUSHED, path)
        }
    }

    override fun pushWatchPage(watchPath: String, pageRoute: PageRoute, type: WatchPageType) {
        // Watch routes are stored in the map and not pushed onto the route stack, so pageRoute
        // still returns the page underneath.
        watchPageRouteMap[watchPath] = pageRoute
        notifyModelUpdates(when (type) {
            WatchPageType.LIVE -> StackAction.PAGE_WATCH_LIVE
            WatchPageType.VOD -> StackAction.PAGE_WATCH
        }, watchPath)
    }

    override fun pushOfflinePlayback(itemId: String, watchPath: String?, pageRoute: PageRoute) {
        watchPageRouteMap[watchPath] = pageRoute
        // The notification carries the item id, not the watch path under which the route is
        // stored.
        notifyModelUpdates(StackAction.PAGE_OFFLINE_PLAYBACK, itemId)
    }

    override fun pushExternalPage(externalPath: String) {
        // External paths only build up until clearExternalPageStack; nothing pops a single entry.
        externalPageUrlStack.push(externalPath)
        notifyModelUpdates(StackAction.PAGE_EXTERNAL, externalPath)
    }

    override fun pushEntryContextStack(entryContext: ObjectWrapper<*>) {
        entryContextStack.push(entryContext)
    }

    override val entryContext: ObjectWrapper<*>?
        get() = if (!entryContextStack.isEmpty()) entryContextStack.peek() else null

    override fun clearExternalPageStack() {
        externalPageUrlStack.clear()
    }

    override fun pushPageStack(page: Page) {
        // Pages are keyed by path, so a page with a path already cached replaces the earlier one.
        pageMap[page.path] = page
    }

    override fun popPageRouteStack() {
        if (!pageRouteStack.isEmpty()) {
            pageRouteStack.pop()
        }

        if (!entryContextStack.isEmpty()) {
            entryContextStack.pop()
        }
        // POPPED is emitted even when both stacks were already empty.
        notifyModelUpdates(StackAction.POPPED)
    }

    override fun isPageRouteStackEmpty(): Boolean = pageRouteStack.isEmpty()

    override val isPageCacheEmpty: Boolean
        get() = pageMap.isEmpty()

    override fun clearPageCache() {
        // Loaded pages and watch routes are left in place; only the three stacks are emptied.
        clearPageRouteStack()
        clearExternalPageStack()
        clearEntryStack()
    }

    override fun clearPageCache(pagePath: String) {
        pageMap.remove(pagePath)
    }

    override fun hardRefresh() {
        // Cached pages are dropped first, then the stacks; watch routes stay stored.
        pageMap.clear()
        clearPageCache()
    }

    /**
     * The Optional wraps null when no route was stored for that watch path.
     */
    override fun getWatchPageRoute(watchPath: String): Optional<PageRoute> = Optional(watchPageRouteMap[watchPath])


    override fun pageNotFound() {
        notifyModelUpdates(StackAction.PAGE_NOT_FOUND)
    }

    override val publicPagePath: String?
        get() {
            var publicPagePath: String? = null
            if (pageRoute != null && configModel.general != null) {
                // With websiteUrl W and a top route path /p, the result is W/p; it stays null when
                // no route is on the stack or general config is missing.
                publicPagePath = MessageFormat.format("{0}{1}", configModel.general?.websiteUrl,
                        if (pageRoute != null) pageRoute?.path else null)
            }
            return publicPagePath
        }

    /**
     * Only the route stack is cleared; entry contexts and external paths remain.
     */
    override fun clearPageRouteStack() = pageRouteStack.clear()

    private fun clearEntryStack() = entryContextStack.clear()
}
