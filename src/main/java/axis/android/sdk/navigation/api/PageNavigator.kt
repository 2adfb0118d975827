/*
 * Declares page navigation: lookups that turn a path, site map key or Screen into a PageRoute, and
 * change-page calls, most of which report success as a Boolean. It also gives access to the shared
 * PageModel that holds the page and route stacks.
 */
package axis.android.sdk.navigation.api

import axis.android.sdk.service.model.NavEntry
import kotlin.Triple

interface PageNavigator {
    fun lookupPageRouteWithPath(path: String): PageRoute?

    fun lookupPageRouteWithKey(sitemapKey: String): PageRoute?

    fun getValidFeaturedPageRoutes(navEntries: List<NavEntry>): List<NavBarPageRoute>

    fun clearCache()

    val pageModel: PageModel

    fun changePage(screen: Screen): Boolean

    fun changePageWithRoute(path: String, isRoot: Boolean, pageRoute: PageRoute?): Boolean

    fun changeToLandingPage()

    fun changeToStaticPage(path: String, pageRoute: PageRoute?)

    fun changeToWatchPage(watchPath: String?, extras: Triple<*, *, *>?, type: WatchPageType): Boolean

    fun getPageRoute(screen: Screen): PageRoute?

    val publicPagePath: String?
}
