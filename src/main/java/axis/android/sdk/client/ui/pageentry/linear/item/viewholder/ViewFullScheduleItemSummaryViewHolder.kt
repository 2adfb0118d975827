/*
 * Sizes one full-schedule tile in a linear list and tints its background from the channel's theme.
 * Width comes from the shared list config and height from the tile aspect ratio at that width,
 * both set once per holder; bind only recolours.
 */
package axis.android.sdk.client.ui.pageentry.linear.item.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.databinding.LinearListItemFullScheduleBinding
import axis.android.sdk.client.ui.pageentry.linear.item.adapter.delegate.ViewFullScheduleItem
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.client.util.ThemeUtils
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.service.model.Theme

class ViewFullScheduleItemSummaryViewHolder(itemView: View, listItemConfigHelper: ListItemConfigHelper) : RecyclerView.ViewHolder(itemView) {
    private val binding: LinearListItemFullScheduleBinding = LinearListItemFullScheduleBinding.bind(itemView)

    init {
        with(binding.viewFullContainer) {
            layoutParams.width = listItemConfigHelper.calculatedItemWidth
            layoutParams.height = PageUiUtils.getAspectHeight(ImageType.fromString(ImageType.TILE), listItemConfigHelper.calculatedItemWidth)

            setOnClickListener {
                // The listener is read on each click, so one set on the helper later still fires;
                // it always receives null rather than an item.
                listItemConfigHelper.itemClickListener?.call(null)
            }
        }
    }

    fun bind(viewFullScheduleItem: ViewFullScheduleItem) {
        // A missing channel, theme list or background primary colour leaves the background as it
        // was.
        viewFullScheduleItem.channelItem?.themes?.let { themes ->
            ThemeUtils.getPrimaryColor(themes, Theme.TypeEnum.BACKGROUND)?.run {
                PageUiUtils.setBackgroundThemeColor(binding.backgroundHolder, this)
            }
        }
    }
}
