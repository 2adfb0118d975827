/*
 * Shows a channel's identity in a frame that inflates its own binding. Each call with an item
 * summary chooses between the logo image and the short-code text and toggles both views, so one of
 * them, or neither, ends up visible. Calling it again on a reused widget switches the views back
 * correctly.
 */
package axis.android.sdk.client.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import axis.android.sdk.client.databinding.WidgetChannelLogoBinding
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show

/**
 * Shows a channel's logo, or its short code when it has no logo image.
 */
class ChannelLogoWidget @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this frame as the parent attaches the layout's views to it during inflation.
     */
    private val binding = WidgetChannelLogoBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The logo wins over the short code; with neither, both views are hidden.
     */
    fun setChannelItemSummary(itemSummary: ItemSummary) {
        val images = itemSummary.images
        when {
            // Only the LOGO key is checked. If the map lacks that key, or there is no map, the
            // short code is tried next.
            images?.get(ImageType.LOGO) != null -> {
                binding.shortCodeLogoContainer.hide()
                binding.channelLogoImage.show()
                binding.channelLogoImage.setGravity(Gravity.CENTER)
                // Gravity is set again on every bind, so the logo is centred whatever gravity a
                // reused widget held before.
                binding.channelLogoImage.loadImage(images, ImageType.fromString(ImageType.LOGO))
            }
            // An empty short code counts as missing, so a channel with neither a logo nor a short
            // code reaches the branch that hides both views.
            !itemSummary.channelShortCode.isNullOrEmpty() -> {
                binding.channelLogoImage.hide()
                binding.shortCodeLogoContainer.show()
                binding.shortCodeText.text = itemSummary.channelShortCode
            }
            else -> {
                binding.channelLogoImage.hide()
                binding.shortCodeLogoContainer.hide()
            }
        }
    }
}
