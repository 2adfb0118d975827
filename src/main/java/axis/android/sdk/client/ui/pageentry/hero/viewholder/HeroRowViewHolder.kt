/*
 * Binds a list row element to a RecyclerView row by passing it to the HeroCarouselView the holder
 * wraps.
 */
package axis.android.sdk.client.ui.pageentry.hero.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.client.content.listentry.ListItemRowElement
import axis.android.sdk.client.content.listentry.ListItemSummaryManager
import axis.android.sdk.client.ui.pageentry.hero.HeroCarouselView

class HeroRowViewHolder(private val view: View) : RecyclerView.ViewHolder(view), ListItemSummaryManager.RowElementBindable {

    /**
     * The cast throws if the holder was built around any other view type.
     */
    override fun bind(listItemRowElement: ListItemRowElement?) {
        (view as HeroCarouselView).bind(listItemRowElement)
    }
}
