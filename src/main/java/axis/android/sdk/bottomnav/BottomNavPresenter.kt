/*
 * Builds and drives a Material bottom navigation bar from BottomNavModel's visible entries.
 * initBottomNav must run first: it rebuilds bottomNavItems, recreates the menu from that list and
 * then attaches the selection listener. The later queries read the list and the view's checked
 * state. Selections go to the OnNavItemSelectedListener, and the first home-type item is selected
 * by default when there is one.
 */
package axis.android.sdk.bottomnav

import android.view.Menu

import androidx.core.view.MenuItemCompat

import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.common.util.Patterns
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.isVisible
import axis.android.sdk.uicomponents.extension.show

import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavPresenter(
        private val bottomNavModel: BottomNavModel,
        private val bottomNavigationView: BottomNavigationView,
        private val onNavItemSelected: OnNavItemSelectedListener,
        val contentActions: ContentActions
) {
    /**
     * Each item's itemId equals its position in this list, and the menu reuses that value as its
     * id.
     */
    private val bottomNavItems: MutableList<BottomNavItem> = mutableListOf()

    private val itemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { menuItem ->
        val item = bottomNavItems.firstOrNull {
            it.itemId == menuItem.itemId
        }
        item?.let {
            onNavItemSelected.onBottomNavSelected(it)
            // Returning false for a web URL leaves the previous tab checked, while internal pages
            // become the checked tab.
            return@OnNavigationItemSelectedListener !isExternalPage(it.pagePath)
        }

        // Ids that are not in bottomNavItems are never checked.
        false
    }

    /**
     * The order matters because the menu is built from the list, and the default home selection in
     * populateBottomNavItems happens before any listener is attached.
     */
    fun initBottomNav() {
        iniBottomNavModels()
        populateBottomNavItems()
        registerListeners()
    }

    /**
     * A hidden bar counts as being on home, while a visible bar with a single item never does,
     * even if that item is a home item.
     */
    fun isFirstHomeTabSelected(): Boolean {
        if (!isBottomNavVisible()) return true

        return if (bottomNavItems.size > 1) {
            val bottomNavFirstHomeMenuItemIdOrNull = bottomNavItems.firstOrNull { it.bottomNavItemType == BottomNavItemType.HOME_PAGE }?.itemId
            bottomNavFirstHomeMenuItemIdOrNull?.let { it == bottomNavigationView.getCheckedItemId() } ?: false
        } else false
    }

    fun isHomeTabAvailable(): Boolean {
        if (!isBottomNavVisible()) return false
        return bottomNavItems.any { it.bottomNavItemType == BottomNavItemType.HOME_PAGE }
    }

    fun selectFirstHomeTab(): Boolean {
        val homePageBottomNavMenuItemOrNull = bottomNavItems.firstOrNull { it.bottomNavItemType == BottomNavItemType.HOME_PAGE }
        return homePageBottomNavMenuItemOrNull?.let {
            bottomNavigationView.selectedItemId = it.itemId
            true
        } ?: false
    }

    private fun registerListeners() {
        bottomNavigationView.setOnNavigationItemSelectedListener(itemSelectedListener)
    }

    /**
     * Ids come from mapIndexed, so seven visible entries, for example, yield items with ids 0 to 4
     * in order.
     */
    private fun iniBottomNavModels() {
        bottomNavItems.clear()
        // The bar shows at most five entries
        bottomNavItems.addAll(
                bottomNavModel.getVisibleNavEntries().take(5).mapIndexed { index, navEntry ->
                    BottomNavItem(
                            index,
                            BottomNavIcon.fromString(navEntry.icon),
                            navEntry.label,
                            navEntry.path,
                            bottomNavModel.getBottomNavItemType(navEntry.path))
                })
    }

    private fun populateBottomNavItems() {
        bottomNavigationView.menu.clear()

        bottomNavItems.forEach {
            val menuItem = bottomNavigationView.menu.add(Menu.NONE, it.itemId, Menu.NONE, it.buttonLabel)
            it.bottomNavIcon?.let { bottomNavIcon ->
                if (it.pagePath != null) {
                    // Known paths get fixed drawables that override the configured icon, so the
                    // icon key only matters for other paths.
                    when (it.pagePath) {
                        "/" -> menuItem.setIcon(R.drawable.ic_home)
                        "/home" -> menuItem.setIcon(R.drawable.ic_home)
                        "/schedule" -> menuItem.setIcon(R.drawable.ic_schedule)
                        "/search" -> menuItem.setIcon(R.drawable.ic_search)
                        "/account" -> {
                            menuItem.setVisible(false)
                            contentActions.accountActions.accountModel.getAccount()
                            menuItem.setVisible(true)
                            menuItem.setIcon(R.drawable.ic_profile)
                        }
                        else -> menuItem.setIcon(bottomNavIcon.iconDrawableRes)
                    }
                } else {
                    menuItem.setIcon(bottomNavIcon.iconDrawableRes)
                }
                // The content description repeats the label for accessibility.
                MenuItemCompat.setContentDescription(menuItem, menuItem.title)
            }
        }

        // An empty list hides the whole bar, which makes isFirstHomeTabSelected return true and
        // isHomeTabAvailable return false.
        if (bottomNavItems.isNotEmpty()) {
            bottomNavigationView.show()
            bottomNavigationView.setLabelHorizontalPadding(R.dimen.bottom_navigation_item_horizontal_padding)
            // Without a home tab, nothing stays checked, instead of the view checking an item by
            // default.
            if (isHomeTabAvailable())
                selectFirstHomeTab()
            else
                bottomNavigationView.uncheckAllItems()
        } else {
            bottomNavigationView.hide()
        }
    }

    fun isBottomNavVisible() = bottomNavigationView.isVisible()

    /**
     * Only absolute web URLs count as external, so relative paths such as "/search" do not.
     */
    private fun isExternalPage(pagePath: String?) = pagePath?.let {
        Patterns.WEB_URL.matcher(it).matches()
    } ?: false
}
