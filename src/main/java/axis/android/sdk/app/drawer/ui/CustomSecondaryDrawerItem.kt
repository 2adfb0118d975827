/*
 * Secondary drawer item drawn from the app's secondary-item layout under its own view type id.
 */
package axis.android.sdk.app.drawer.ui

import axis.android.sdk.app.R

import com.mikepenz.materialdrawer.model.SecondaryDrawerItem

class CustomSecondaryDrawerItem : SecondaryDrawerItem() {
    override fun getLayoutRes() = R.layout.drawer_secondary_item
    override fun getType() = R.id.drawer_secondary_item
}
