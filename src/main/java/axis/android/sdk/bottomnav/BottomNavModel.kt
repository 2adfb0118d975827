/*
 * Reads the first mobile navigation group from config when the bottom bar feature flag is on and
 * classifies its entries by resolving each path to a page key through the page navigator. Entries
 * whose page requires authentication are dropped while the user is not authorized. With the flag
 * off, every query sees an empty list, so no entry is visible and no site map check succeeds.
 */
package axis.android.sdk.bottomnav

import axis.android.sdk.client.config.FeatureFlag
import axis.android.sdk.client.config.FeatureFlagManager
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.navigation.api.PageKey
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.service.model.NavEntry

import javax.inject.Inject

class BottomNavModel @Inject constructor(
        val contentActions: ContentActions,
        private val featureFlagManager: FeatureFlagManager) {

    val pageNavigator: PageNavigator = contentActions.pageNavigator

    /**
     * Filtering runs again on every call, so the result follows the current login state.
     */
    fun getVisibleNavEntries(): List<NavEntry> = getNavEntries().filter { isNavigationItemDisplayed(it.path) }

    fun getBottomNavItemType(path: String?) =
            when (getPageKeyForPath(path)) {
                PageKey.HOME -> BottomNavItemType.HOME_PAGE
                PageKey.ACCOUNT_DOWNLOADS -> BottomNavItemType.DOWNLOADS_PAGE
                else -> BottomNavItemType.OTHER
            }

    fun isHomeNavEntryAvailableInSiteMap(): Boolean = isNavEntryAvailableInSiteMap(PageKey.HOME)

    fun isSearchNavEntryAvailableInSiteMap(): Boolean = isNavEntryAvailableInSiteMap(PageKey.SEARCH)

    private fun isNavEntryAvailableInSiteMap(pageKey: PageKey): Boolean {
        getNavEntries().forEach {
            if (pageKey == getPageKeyForPath(it.path)) return true
        }
        return false
    }

    /**
     * Only the children of the first mobile child are used, and a null anywhere along that chain
     * yields an empty list.
     */
    private fun getNavEntries(): List<NavEntry> {
        return if (featureFlagManager.isEnabled(FeatureFlag.BOTTOM_NAV_BAR)) {
            contentActions.configActions.getNavigation()?.mobile?.children?.firstOrNull()?.children ?: listOf()
        } else listOf()
    }

    private fun isNavigationItemDisplayed(path: String?) =
            (contentActions.accountActions.isAuthorized()
                    || !isDisplayedOnlyWhenAuthenticated(path))

    /**
     * Paths that resolve to no page key count as public, so they stay visible to signed-out users.
     */
    private fun isDisplayedOnlyWhenAuthenticated(path: String?): Boolean =
            getPageKeyForPath(path)?.authenticationRequired ?: false

    private fun getPageKeyForPath(path: String?): PageKey? =
            path?.let { PageKey.fromString(pageNavigator.lookupPageRouteWithPath(it)?.pageSummary?.key) }
}
