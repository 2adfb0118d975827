/*
 * Holds one bottom bar entry, and itemId also serves as its menu item id.
 */
package axis.android.sdk.bottomnav

data class BottomNavItem(
        val itemId: Int,
        val bottomNavIcon: BottomNavIcon?,
        val buttonLabel: String?,
        val pagePath: String?,
        val bottomNavItemType: BottomNavItemType)
