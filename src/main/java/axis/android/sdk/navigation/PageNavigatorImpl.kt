/*
 * Turns navigation requests into PageModel updates. A Screen is resolved to a route through
 * SiteMapLookup, by page key first and then by path. A resolved route is pushed on the route
 * stack, an unresolved web URL becomes an external page, and anything else reports page-not-found.
 * Watch pages are stored apart from the stack and also send a browse analytics event. The UI
 * itself reacts through the PageModel's update relay.
 */
package axis.android.sdk.navigation

import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.base.BaseActions
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.util.Patterns
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.navigation.api.NavBarPageRoute
import axis.android.sdk.navigation.api.PageModel
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.navigation.api.StackAction
import axis.android.sdk.navigation.api.WatchPageType
import axis.android.sdk.service.model.NavEntry

import com.renrovo.scale.analytics.definition.event.BrowseEvent

import java.util.ArrayList

import javax.inject.Singleton

import kotlin.Triple

@Singleton
class PageNavigatorImpl(override val pageModel: PageModel,
                        private val siteMapLookup: SiteMapLookup,
                        private val analyticsActions: AnalyticsActions) : BaseActions(analyticsActions), PageNavigator {

    /**
     * Returns true only when a new route was pushed; external pages, unknown pages and a route
     * already on top all return false.
     */
    override fun changePage(screen: Screen): Boolean {
        val pageKey = screen.pageKey
        val path = screen.path
        val root = screen.isRoot

        AxisLogger.instance().i("Changing page to path: " + path)
        // With neither a path nor a key there is nothing to resolve, so no notification is sent.
        if (path.isNullOrBlank() && pageKey.isNullOrBlank()) {
            return false
        }
        val pageRoute = getPageRoute(screen)
        if (pageRoute != null) {
            val pagePath: String? = pageRoute.path
            // If the top route is /home and the screen resolves to /home, nothing is pushed and
            // false is returned; a route resolving to /movies is pushed. The route's path is
            // assumed non-null.
            if (pageModel.pageRoute == null || pageModel.pageRoute?.path != pagePath) {
                pageModel.pushPageRouteStack(pageRoute, root, pagePath!!)
                return true
            }
        } else if (path != null && Patterns.WEB_URL.matcher(path).matches()) {
            pageModel.pushExternalPage(path)
        } else {
            pageModel.pageNotFound()
        }
        return false
    }

    override fun changeToLandingPage() {
        // Only the route stack is cleared before PAGE_LANDING is sent; external and entry context
        // stacks are kept.
        pageModel.clearPageRouteStack()
        pageModel.notifyModelUpdates(StackAction.PAGE_LANDING)
    }

    override fun changeToWatchPage(watchPath: String?, extras: Triple<*, *, *>?, type: WatchPageType): Boolean {
        // The path is resolved as a root screen, so the returned route has isRoot set; the extras
        // are set on that route object before it is stored.
        val pageRoute = getPageRoute(Screen.forPath(watchPath, true))
        if (pageRoute != null && watchPath != null) {
            // The analytics event is sent before the watch page is stored and its notification
            // emitted.
            analyticsActions.createBrowseEvent(BrowseEvent.Type.PAGE_VIEWED_STATIC, AnalyticsUiModel().pageRoute(pageRoute))
            pageRoute.extras = extras
            pageModel.pushWatchPage(watchPath, pageRoute, type)
            return true
        }
        return false
    }

    /**
     * No sitemap lookup happens here; the caller's route is pushed as it is.
     */
    override fun changePageWithRoute(path: String, isRoot: Boolean, pageRoute: PageRoute?): Boolean {
        if (path.isBlank() || pageRoute == null) {
            return false
        }
        pageModel.pushPageRouteStack(pageRoute, isRoot, path)
        return true
    }

    override fun changeToStaticPage(path: String, pageRoute: PageRoute?) {
        // With an empty stack the given route is pushed as non-root; if the top route already has
        // this path, nothing happens; otherwise the path is resolved afresh through changePage.
        if (pageModel.pageRoute == null) {
            changePageWithRoute(path, false, pageRoute)
        } else if (pageModel.pageRoute?.path != path) {
            changePage(Screen.forPath(path))
        }
    }

    override fun getPageRoute(screen: Screen): PageRoute? {
        val pageKey = screen.pageKey
        val path = screen.path
        val pageRoute = when {
            // When both a key and a path are set, the key wins and the path is ignored.
            StringUtils.isNotNullNorEmpty(pageKey) -> siteMapLookup.getPageRouteFromKey(pageKey!!)
            StringUtils.isNotNullNorEmpty(path) -> siteMapLookup.getPageRoute(path)
            else -> null
        }
        // The screen's isRoot and queryParams overwrite the values on the looked-up route object.
        return pageRoute?.apply {
            isRoot = screen.isRoot
            queryParams = screen.queryParams
        }
    }

    override fun getValidFeaturedPageRoutes(navEntries: List<NavEntry>): List<NavBarPageRoute> {
        val navBarPageRoutes: MutableList<NavBarPageRoute> = ArrayList()
        for (navEntry in navEntries) {
            // A null featured flag counts as false; featured entries whose path doesn't resolve
            // are dropped, and the input order is kept.
            if (navEntry.featured != null && navEntry.featured!!) {
                val navPageRoute = siteMapLookup.getPageRoute(navEntry.path)
                if (navPageRoute != null) {
                    navBarPageRoutes.add(NavBarPageRoute(navPageRoute, navEntry))
                }
            }
        }
        return navBarPageRoutes
    }

    override fun lookupPageRouteWithKey(sitemapKey: String): PageRoute? = siteMapLookup.getPageRouteFromKey(sitemapKey)

    override fun lookupPageRouteWithPath(path: String): PageRoute? = siteMapLookup.getPageRoute(path)

    /**
     * Clears the cached pages as well as the stacks.
     */
    override fun clearCache() = pageModel.hardRefresh()

    override val publicPagePath: String?
        get() = pageModel.publicPagePath
}
