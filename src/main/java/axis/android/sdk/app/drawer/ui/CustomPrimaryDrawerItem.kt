/*
 * Primary drawer item drawn from the app's primary-item layout under its own view type id.
 */
package axis.android.sdk.app.drawer.ui

import axis.android.sdk.app.R

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem

class CustomPrimaryDrawerItem : PrimaryDrawerItem() {
    override fun getLayoutRes()= R.layout.drawer_primary_item
    override fun getType() = R.id.drawer_primary_item
}
