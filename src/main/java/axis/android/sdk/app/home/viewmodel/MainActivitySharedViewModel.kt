/*
 * Holds one-shot UI events shared between the main activity and its fragments, and keeps the list
 * of featured nav-bar page routes. Each trigger method sets the value of its matching
 * SingleLiveEvent for observers to react to. initAndGetFeaturedPageRoutes builds and stores the
 * featured routes, so it must run before the label, position, path, tab and selection lookups,
 * which all read that stored list. initSelectedPageRoute then records the chosen route, which
 * getFeaturedPageForAnalytics prefers over the first featured route.
 */
package axis.android.sdk.app.home.viewmodel

import axis.android.sdk.client.base.viewmodel.BaseViewModel
import axis.android.sdk.client.config.ConfigActions
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.navigation.api.NavBarPageRoute
import axis.android.sdk.navigation.api.PageKey
import axis.android.sdk.navigation.api.PageModel
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.service.model.NavEntry
import axis.android.sdk.service.model.Navigation
import axis.android.sdk.service.model.Page
import axis.android.sdk.uicomponents.SingleLiveEvent

import java.util.ArrayList
import java.util.Collections

import javax.inject.Inject

class MainActivitySharedViewModel @Inject constructor(
        contentActions: ContentActions
) : BaseViewModel() {

    private val pageNavigator: PageNavigator = contentActions.pageNavigator
    private val configActions: ConfigActions = contentActions.configActions
    private val pageModel: PageModel = pageNavigator.pageModel

    val homePageBottomNavSelectedLiveEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val restartRequestedLiveEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    val chromecastAvailabilityChangedLiveEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val featuredPageSelectedLiveEvent: SingleLiveEvent<String> = SingleLiveEvent()

    var selectedFeaturedPageRoute: PageRoute? = null
        private set
    /**
     * Empty until initAndGetFeaturedPageRoutes assigns it, so lookups made earlier return null, -1
     * or false.
     */
    private var featuredPageRoutes: List<NavBarPageRoute> = emptyList()

    fun homePageBottomNavSelected() {
        homePageBottomNavSelectedLiveEvent.value = Unit
    }

    override fun init() {}

    fun restartRequested() {
        restartRequestedLiveEvent.value = Unit
    }

    fun selectNavBarFeaturedPage(path: String) {
        featuredPageSelectedLiveEvent.value = path
    }

    fun chromecastAvailabilityChanged(available: Boolean) {
        chromecastAvailabilityChangedLiveEvent.value = available
    }

    fun getFeaturedPageLabel(position: Int): String? =
            featuredPageRoutes.getOrNull(position)?.navEntry?.label

    fun getFeaturedPageForAnalytics(): Page? {
        // With no selection made yet, falls back to the first featured route; with an empty list
        // as well, returns null without asking the page model.
        val selectedPageRoute = selectedFeaturedPageRoute
                ?: featuredPageRoutes.getOrNull(0)?.pageRoute ?: return null

        return pageModel.getPage(selectedPageRoute)
    }

    fun isTabLayoutAvailable(): Boolean {
        // Tabs need at least two featured pages, so the single-route home fallback gives false.
        return featuredPageRoutes.size > 1
    }

    fun initAndGetFeaturedPageRoutes(): List<NavBarPageRoute> {
        // This local shadows the field, which is only replaced at the end, once the home fallback
        // has been decided.
        var featuredPageRoutes: List<NavBarPageRoute> = ArrayList()

        val navigation: Navigation? = configActions.getNavigation()
        if (navigation?.header != null) {
            featuredPageRoutes = pageNavigator.getValidFeaturedPageRoutes(navigation.header)
        }

        // if header is null, or contains an unrecognized page method set the HOME page as the default
        if (featuredPageRoutes.isEmpty()) {
            val homePageRoute = pageNavigator.lookupPageRouteWithKey(PageKey.HOME.stringValue)
            if (homePageRoute != null) {
                // Builds a nav entry from the home route's path and converted title, so the
                // fallback has the same shape as a header entry and path lookups still match it.
                val homeNavEntry = NavEntry()
                homeNavEntry.path = homePageRoute.path
                homeNavEntry.label = homePageRoute.convertTitle()

                val navBarPageRoute = NavBarPageRoute(homePageRoute, homeNavEntry)
                featuredPageRoutes = Collections.singletonList(navBarPageRoute)
            }
        }
        // If the home route lookup also returns null, an empty list is stored and returned.
        this.featuredPageRoutes = featuredPageRoutes
        return featuredPageRoutes
    }

    fun isNavBarFeaturedPage(path: String): Boolean {
        // Compares only the nav entry path, so a path matching any featured entry returns true.
        return featuredPageRoutes.find { it.navEntry.path == path } != null
    }

    fun initSelectedPageRoute(position: Int) {
        // An out-of-range position clears the selection to null, which makes analytics fall back
        // to the first route.
        selectedFeaturedPageRoute = featuredPageRoutes.getOrNull(position)?.pageRoute
    }

    fun getNavBarPositionFromPath(path: String): Int {
        // Gives the index of the first entry with this path, or -1 when none matches; for example,
        // with routes whose paths are "/a" and "/b", "/b" gives 1.
        return featuredPageRoutes.indexOfFirst {
            it.navEntry.path == path
        }
    }
}
