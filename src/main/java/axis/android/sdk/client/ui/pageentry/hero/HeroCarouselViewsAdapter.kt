/*
 * RecyclerView hero adapter whose holders each wrap a view built by the factory for this entry's
 * template and config. Loop sizing and position folding come from the base class.
 */
package axis.android.sdk.client.ui.pageentry.hero

import android.view.ViewGroup
import axis.android.sdk.client.content.listentry.ListItemSummaryManager
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.ui.pageentry.hero.viewholder.HeroRowViewHolder

class HeroCarouselViewsAdapter(
    listManager: ListItemSummaryManager,
    isInfiniteScrollEnable: Boolean,
    private val entryTemplate: PageEntryTemplate,
    private val carouselViewFactory: HeroCarouselViewFactory
) : BaseHeroCarouselViewsAdapter<HeroRowViewHolder>(listManager, isInfiniteScrollEnable) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HeroRowViewHolder(
            carouselViewFactory.getView(
                parent.context,
                entryTemplate,
                listManager.listItemConfigHelper
            )
        )

    override fun onBindViewHolder(holder: HeroRowViewHolder, position: Int) {
        // The folded index goes to the list manager together with the holder, rather than data
        // being set on the holder here; with 12 items, position 125 requests item 5.
        listManager.requestAt(
            getItemPosition(position),
            holder
        )
    }
}
