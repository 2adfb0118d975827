/*
 * Divider drawer item drawn from the app's divider layout under its own view type id.
 */
package axis.android.sdk.app.drawer.ui

import axis.android.sdk.app.R

import com.mikepenz.materialdrawer.model.DividerDrawerItem

class CustomDividerDrawerItem : DividerDrawerItem() {
    override fun getLayoutRes() = R.layout.drawer_divider_item
    override fun getType() = R.id.drawer_divider_item
}
