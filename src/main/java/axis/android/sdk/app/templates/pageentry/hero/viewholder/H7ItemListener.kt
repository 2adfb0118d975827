/*
 * Receives touch and click events raised by an H7 grid cell.
 */
package axis.android.sdk.app.templates.pageentry.hero.viewholder

import axis.android.sdk.service.model.ItemSummary

interface H7ItemListener {
    fun onItemTouched()
    fun onItemClicked(itemSummary: ItemSummary)
}
