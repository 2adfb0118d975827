/*
 * Binds one large-list item summary into a sports tile row: the tile image, title, extra data,
 * badge, a tagline on wide screens, the first-row top margin, the click handler, and the live
 * event time and status badge. `bind` stores the entry in a lateinit field that `updateEventState`
 * reads. `updateEventState` runs at the end of `bind` and is also handed to
 * `SportsEventStateUpdater` as its callback. Because of that, `bind` must have run before any
 * callback fires, or reading `entry` throws.
 */
package axis.android.sdk.app.templates.pageentry.sports

import androidx.annotation.DimenRes
import androidx.lifecycle.Lifecycle
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.Stv2ItemViewHolderBinding
import axis.android.sdk.client.base.largelist.BaseLargeListEntryViewHolder
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryContext
import axis.android.sdk.client.base.largelist.LargeListItemSummary
import axis.android.sdk.client.templates.pageentry.sports.SportsEventStateUpdater
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.util.BadgeHelper
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.extension.getDimensionPx
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.isWideScreen
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.show
import axis.android.sdk.uicomponents.extension.updateMargin

class STV2ItemViewHolder(
    private val binding: Stv2ItemViewHolderBinding,
    private val listItemContext: LargeListEntryContext,
    lifecycle: Lifecycle
) : BaseLargeListEntryViewHolder(binding.root) {
    /**
     * The updater is tied to the given lifecycle and calls back `updateEventState` with no
     * arguments, so the state is always read again from the stored entry.
     */
    private val eventUpdater = SportsEventStateUpdater(lifecycle, ::updateEventState)

    private lateinit var entry: LargeListItemSummary

    override fun bind(entry: LargeListEntry) {
        // Other entry kinds are ignored, leaving the views and the stored entry as they were.
        if (entry !is LargeListItemSummary) return
        this@STV2ItemViewHolder.entry = entry

        val itemSummary = entry.itemSummary
        binding.bindImage(itemSummary)
        binding.bindTexts(entry)
        binding.bindTopPadding(entry)

        itemView.setOnClickListener { listItemContext.onItemClick(entry) }

        updateEventState()
    }

    private fun Stv2ItemViewHolderBinding.bindTexts(entry: LargeListItemSummary) {
        val item = entry.itemSummary

        title.setTextWithVisibility(item.title)
        additionalInfo.setTextWithVisibility(entry.additionalData)
        BadgeHelper.configureBadge(badge, item)

        // On narrow screens the tagline is hidden explicitly rather than left in whatever state an
        // earlier bind set.
        if (itemView.context.isWideScreen()) {
            tagline.setTextWithVisibility(item.tagline)
        } else {
            tagline.hide()
        }
    }

    private fun Stv2ItemViewHolderBinding.bindImage(item: ItemSummary) {
        val width = getDimensionPx(R.dimen.stv2_image_width)
        // The image is requested at the `stv2_image_width` dimension in pixels.
        imgContainer.loadImage(item.images, ImageType.fromString("tile"), width)
    }

    private fun Stv2ItemViewHolderBinding.bindTopPadding(entry: LargeListItemSummary) {
        // The margin is only touched for the STV2 template; other templates keep the view's
        // current margin.
        if (PageEntryTemplate.fromString(entry.pageEntry.template) == PageEntryTemplate.STV2) {
            // An empty list returns here without changing the margin.
            val firstRowItem = entry.pageEntry.list.items.firstOrNull() ?: return
            // Matching is by id: the item whose id equals the first list item's gets
            // `stv2_first_row_margin_top`. Every other item is reset to 0, so a view that earlier
            // showed the first item loses the extra margin.
            if (firstRowItem.id == entry.itemSummary.id) {
                itemView.updateMargin(top = getDimensionPx(R.dimen.stv2_first_row_margin_top))
            } else {
                itemView.updateMargin(top = 0)
            }
        }
    }

    /**
     * When there is no provider or no state, time and status badge are hidden and no update is
     * started.
     */
    private fun updateEventState() {
        val eventState = entry.eventStateProvider?.getEventState()
        if (eventState != null) {
            binding.time.setTextWithVisibility(eventState.datetimeLabel)
            binding.statusBadge.show()
            binding.statusBadge.setData(eventState.badgeData)

            // The updater receives the state just shown, so it starts from what is on screen.
            eventUpdater.startUpdate(eventState)
        } else {
            binding.time.hide()
            binding.statusBadge.hide()
        }
    }

    /**
     * Converts a dimension resource to pixels through the root view's context.
     */
    private fun Stv2ItemViewHolderBinding.getDimensionPx(@DimenRes id: Int): Int {
        return root.context.getDimensionPx(id)
    }
}
