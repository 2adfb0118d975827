/*
 * Base full-size view for one hero carousel page: bind stores the row element's item summary and
 * then calls the subclass setup, which can read itemSummary. A null row element is ignored and
 * leaves itemSummary unset, which callers can check with isItemSummaryInitialized.
 */
package axis.android.sdk.client.ui.pageentry.hero

import android.content.Context
import android.widget.FrameLayout
import axis.android.sdk.client.content.listentry.ListItemRowElement
import axis.android.sdk.client.content.listentry.ListItemSummaryManager
import axis.android.sdk.service.model.ItemSummary

abstract class HeroCarouselView(context: Context) : FrameLayout(context), ListItemSummaryManager.RowElementBindable {

    protected lateinit var itemSummary: ItemSummary

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    protected abstract fun setup()

    fun isItemSummaryInitialized() = ::itemSummary.isInitialized

    override fun bind(listItemRowElement: ListItemRowElement?) {
        if (listItemRowElement == null) {
            return
        }

        itemSummary = listItemRowElement.itemSummary
        setup()
    }
}
