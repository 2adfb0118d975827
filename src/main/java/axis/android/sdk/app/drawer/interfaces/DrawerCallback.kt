package axis.android.sdk.app.drawer.interfaces

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem

/**
 * Interface to receive callbacks sent from Drawer items
 */
interface DrawerCallback {
    /**
     * Function will call if Hard Refresh item clicked on Drawer
     */
    fun onHardRefreshDrawerItemClicked()

    /**
     * Function will call if Language Switch item clicked on Drawer
     */
    fun onLanguageSwitchDrawerItemClicked()

    /**
     * Function will call if the items on Drawer clicked
     * @param pathObject
     * @param drawerItem
     */
    fun onDrawerItemClicked(pathObject: Any?, drawerItem: IDrawerItem<*, *>): Boolean
}
