/*
 * Shows one sports event tile in an ST1 list, with image, title, badge, extra info and a status
 * badge with a time label. bind stores the element, fills the static views, then calls
 * updateEventState. updateEventState reads the event state and hands it to a
 * SportsEventStateUpdater that calls back into the same method. bindLabels must run first, since
 * it may write the live text into the summary's badge, and updateEventState checks for that text.
 */
package axis.android.sdk.app.templates.pageentry.sports.st1

import androidx.lifecycle.Lifecycle
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.St1ListItemBinding
import axis.android.sdk.client.base.util.isVideoStatusLive
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.content.listentry.ListItemRowElement
import axis.android.sdk.client.templates.pageentry.base.viewholder.ListItemSummaryViewHolder
import axis.android.sdk.client.templates.pageentry.sports.SportsEventStateUpdater
import axis.android.sdk.client.templates.pageentry.sports.st1.ST1ListItemRowElement
import axis.android.sdk.client.util.BadgeHelper
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.show

class ST1ItemViewHolder(
        private val binding: St1ListItemBinding,
        listItemConfigHelper: ListItemConfigHelper,
        val lifecycle: Lifecycle) : ListItemSummaryViewHolder(binding.root, listItemConfigHelper) {

    /**
     * Last bound element, read by updateEventState on every callback, so it must be replaced
     * before bind refreshes the state.
     */
    private var item: ST1ListItemRowElement? = null
    private val eventUpdater = SportsEventStateUpdater(lifecycle, ::updateEventState)

    init {
        with(binding) {
            // Sized once per holder, because the image type and item width come from the shared
            // config helper and do not change between binds.
            imgContainer.requestAspectSizing(listItemConfigHelper.imageType, listItemConfigHelper.calculatedItemWidth)
        }
    }

    override fun bind(listItemRowElement: ListItemRowElement?) {
        // The safe cast makes any other element type act like null, so that row is cleared.
        val element = listItemRowElement as? ST1ListItemRowElement
        item = element
        if (element != null) {

            bindImage(element)
            bindClickListener(element)
            bindLabels(element)
            updateEventState()

        } else {
            clearView()
        }
    }

    private fun bindImage(listItemRowElement: ListItemRowElement) {
        binding.imgContainer.loadImage(listItemRowElement.images,
                listItemConfigHelper.imageType,
                listItemConfigHelper.calculatedItemWidth)
    }

    private fun bindClickListener(item: ListItemRowElement) {
        // The listener is reset to null when none is configured, so a recycled row does not keep
        // the previous item's click handler.
        listItemConfigHelper.itemClickListener?.let { clickListener ->
            itemView.setOnClickListener { clickListener.call(item.itemSummary) }
        } ?: itemView.setOnClickListener(null)
    }

    private fun bindLabels(item: ST1ListItemRowElement) {
        binding.title.setTextWithVisibility(item.itemSummary.title)
        BadgeHelper.configureBadge(binding.badge, item.itemSummary)

        // Live items get the "live" text on a fixed red badge
        if(item.itemSummary.customFields != null && item.itemSummary.customFields is Map<*, *>) {
            if(item.itemSummary.isVideoStatusLive()) {
                val itemSummaryLive = ItemSummary()
                // Writing the live text into the summary itself is what later makes
                // updateEventState show the on-now label for this item.
                item.itemSummary.badge = binding.title.context?.resources?.getString(R.string.txt_live)
                itemSummaryLive.badge = item.itemSummary.badge
                itemSummaryLive.badgeTextColorHex = "#FFFFFF"
                itemSummaryLive.badgeBackgroundColorHex = "#CE2117"
                // Reconfigures the same badge view, replacing what the first configureBadge call
                // set.
                BadgeHelper.configureBadge(binding.badge, itemSummaryLive)
            }
        }

        // Extra info is shown only on tablets; phones hide it even when the element has text.
        if (UiUtils.isTablet(itemView.context)) {
            binding.additionalInfo.setTextWithVisibility(item.additionalInfo)

        } else {
            binding.additionalInfo.hide()
        }
    }


    private fun clearView() {
        itemView.setOnClickListener(null)
        binding.imgContainer.clear()
        eventUpdater.cancel()
        binding.statusBadge.hide()
    }

    internal fun updateEventState() {
        // Null when no element is bound or it has no state provider; then ticking stops and both
        // status views are hidden.
        val state = item?.sportsEventStateProvider?.getEventState()
        if (state == null) {
            eventUpdater.cancel()
            binding.statusBadge.hide()
            binding.time.hide()
            return
        }
        state.let {
            binding.statusBadge.show()
            binding.statusBadge.setData(it.badgeData)
            // A badge equal to the live text, such as one set by bindLabels, takes precedence over
            // both date labels.
            if (item?.itemSummary?.badge.equals(binding.time.context?.getString(R.string.txt_live), false)) {
                binding.time.setTextWithVisibility(binding.time.context?.getString(R.string.txt_on_now))
            } else if (it.isTodayOrTomorrow) {
                binding.time.setTextWithVisibility(it.datetimeLabel)
            } else {
                binding.time.setTextWithVisibility(item?.getDatetime(binding.time.context))
            }
            // Restarts the updater from this state; its callback is updateEventState.
            eventUpdater.startUpdate(it)
        }
    }
}
