/*
 * Renders one EPG channel row. The row shows the channel logo, or the title when the item has no
 * logo image, and is styled as selected or not. A click reports the stored item, the holder's
 * current adapter position and ScheduleBehavior.EMPTY_BEHAVIOR to the listener the adapter passes
 * in. bind must run before any click, because the click reads itemSummary, which is first set
 * during binding.
 */
package axis.android.sdk.client.ui.page.epg.controller.channel

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.client.R
import axis.android.sdk.client.databinding.EpgChannelItemBinding
import axis.android.sdk.client.ui.page.epg.ScheduleBehavior
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.extension.getColorFromRes
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.setBackgroundColorFromRes
import axis.android.sdk.uicomponents.extension.show

class EpgChannelViewHolder(itemView: View, private val channelSelectedListener: (ItemSummary, Int, ScheduleBehavior) -> Unit) :
    RecyclerView.ViewHolder(itemView) {

    private val binding = EpgChannelItemBinding.bind(itemView)
    /**
     * Set only in bindChannelLogo, and only when the bound channel id differs from the stored one.
     */
    private lateinit var itemSummary: ItemSummary

    companion object {

        private const val LOGO_NOT_SELECTED_ALPHA = 0.4f
        private const val LOGO_SELECTED_ALPHA = 1.0f
    }

    init {
        itemView.setOnClickListener {
            // bindingAdapterPosition is read at click time, so it reflects the holder's current
            // place in the adapter rather than the position it was bound at.
            channelSelectedListener.invoke(itemSummary, bindingAdapterPosition, ScheduleBehavior.EMPTY_BEHAVIOR)
        }
    }

    fun bind(itemSummary: ItemSummary, selected: Boolean) {
        bindChannelLogo(itemSummary)
        bindChannelTitle(itemSummary)
        bindSelectedState(selected)
    }

    private fun bindChannelLogo(newItemSummary: ItemSummary) {
        // Skip reloading the logo when the same channel is bound again
        if (this::itemSummary.isInitialized && itemSummary.id == newItemSummary.id) {
            return
        }
        // On a new id the stored item is replaced before the logo is decided, so later clicks
        // report this channel.
        itemSummary = newItemSummary
        binding.channelLogoImage.setGravity(Gravity.CENTER)
        binding.channelLogoImage.run {
            if (isLogoAvailable(itemSummary)) {
                show()
                loadImage(itemSummary.images, ImageType.fromString(ImageType.LOGO))
            } else {
                hide()
            }
        }
    }

    /**
     * Uses the opposite visibility from bindChannelLogo, so exactly one of logo and title is
     * shown. Unlike the logo, the title is recomputed on every bind.
     */
    private fun bindChannelTitle(itemSummary: ItemSummary) {
        binding.channelTitle.run {
            if (isLogoAvailable(itemSummary)) {
                hide()
            } else {
                show()
                text = itemSummary.title
            }
        }
    }

    private fun bindSelectedState(isSelected: Boolean) {
        // Selected rows get full logo opacity (1.0), the black_four background, white_one text and
        // a visible indicator. Other rows fade the logo to 0.4 on epg_tab_color with white_one_50
        // text.
        if (isSelected) {
            binding.run {
                root.setBackgroundColorFromRes(R.color.black_four)
                channelLogoImage.alpha = LOGO_SELECTED_ALPHA
                channelTitle.setTextColor(itemView.context.getColorFromRes(R.color.white_one))
                selectedIndicatorView.show()
            }
        } else {
            binding.run {
                root.setBackgroundColorFromRes(R.color.epg_tab_color)
                channelLogoImage.alpha = LOGO_NOT_SELECTED_ALPHA
                channelTitle.setTextColor(itemView.context.getColorFromRes(R.color.white_one_50))
                selectedIndicatorView.hide()
            }
        }
    }

    private fun isLogoAvailable(itemSummary: ItemSummary): Boolean {
        val logoImageType = ImageType.fromString(ImageType.LOGO)
        return PageUiUtils.isImageAvailable(logoImageType, itemSummary.images)
    }

}
