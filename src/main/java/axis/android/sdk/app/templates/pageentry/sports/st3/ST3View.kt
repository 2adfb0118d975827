/*
 * Draws one tile of a sports row: an image sized to its column, a title, a badge, optional extra
 * text and the live event state. bind stores the item and sets the click handler, then calls
 * updateEventState. The SportsEventStateUpdater also calls updateEventState through its callback.
 * Each refresh that finds an event state writes the time label and status badge, then passes that
 * state to startUpdate.
 */
package axis.android.sdk.app.templates.pageentry.sports.st3

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.St3ItemViewBinding
import axis.android.sdk.client.base.largelist.LargeListEntryContext
import axis.android.sdk.client.base.largelist.LargeListItemSummary
import axis.android.sdk.client.templates.pageentry.sports.SportsEventStateUpdater
import axis.android.sdk.client.util.BadgeHelper
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.extension.getScreenWidth
import axis.android.sdk.uicomponents.extension.setTextWithVisibility

class ST3View
@JvmOverloads constructor(context: Context, private val listContext: LargeListEntryContext, lifecycle: Lifecycle)
    : FrameLayout(context) {
    private val binding: St3ItemViewBinding = St3ItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    // updateEventState reads this, so it must not run before the first bind.
    private lateinit var item: LargeListItemSummary
    private val eventUpdater = SportsEventStateUpdater(lifecycle, {
        updateEventState()
    })

    fun bind(listItemSummary: LargeListItemSummary, columnsCount: Int) {
        item = listItemSummary
        setOnClickListener { listContext.onItemClick(listItemSummary) }
        val itemSummary = listItemSummary.itemSummary
        bindImage(itemSummary, columnsCount)
        binding.title.setTextWithVisibility(itemSummary.title)
        BadgeHelper.configureBadge(binding.badge, itemSummary)
        // additionalInfo is nullable in the binding, so layouts without that view skip this line.
        binding.additionalInfo?.setTextWithVisibility(listItemSummary.additionalData)
        updateEventState()
    }

    private fun bindImage(item: ItemSummary, columnsCount: Int) {
        val imageWidth = calculateImageWidth(columnsCount)

        binding.imgContainer.loadImage(item.images, ImageType.fromString("tile"), imageWidth)
    }

    private fun calculateImageWidth(columnsCount: Int): Int {
        val margins = resources.getDimensionPixelOffset(R.dimen.st3_margin_horizontal) * 2
        val padding = resources.getDimensionPixelOffset(R.dimen.st3_row_outer_padding_horizontal) * 2

        // For example, a 1080 px screen with 16 px outer padding, 8 px margins and 3 columns gives
        // (1080 - 32) / 3 - 16 = 333 px, using integer division. A columnsCount of 0 throws
        // ArithmeticException.
        return (context.getScreenWidth() - padding) / columnsCount - margins
    }

    internal fun updateEventState() {
        // When the provider or its state is null, nothing here changes and no update is started.
        item.eventStateProvider?.getEventState()?.let {eventState ->
            binding.time.setTextWithVisibility(eventState.datetimeLabel)
            binding.statusBadge.setData(eventState.badgeData)
            eventUpdater.startUpdate(eventState)
        }
    }
}
