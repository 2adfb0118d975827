/*
 * Renders one list row as a link button whose text is the item summary's title and whose click
 * hands that summary to the config helper's click listener. Colors come from the helper's row
 * properties: the text color falls back to a default color resource when none is configured, and
 * the background-color property is used as the button's stroke color.
 */
package axis.android.sdk.app.templates.pageentry.standard.viewholder

import android.view.View

import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.Tx1LinkItemBinding
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.content.listentry.ListItemRowElement
import axis.android.sdk.client.templates.pageentry.base.viewholder.ListItemSummaryViewHolder
import axis.android.sdk.client.ui.pageentry.PageEntryProperties
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.uicomponents.UiUtils

class Tx1ListItemSummaryViewHolder(itemView: View, listItemConfigHelper: ListItemConfigHelper) : ListItemSummaryViewHolder(itemView, listItemConfigHelper) {

    /**
     * A fresh binding is made from itemView on each access, so every use reaches the same views
     * without the holder storing a binding.
     */
    private val binding: Tx1LinkItemBinding
        get() = Tx1LinkItemBinding.bind(itemView)

    override fun registerViewItems() {
        setupCustomProperties()
    }

    override fun bind(listItemRowElement: ListItemRowElement?) {
        // Stored before the null check, so binding null clears the element kept from any earlier
        // bind.
        this.listItemRowElement = listItemRowElement

        if (listItemRowElement != null) {
            if (null != listItemConfigHelper.itemClickListener) {
                binding.btnAssetLink.setOnClickListener {
                    // The listener is read again at click time through a safe call, so a click
                    // does nothing if the listener has since become null.
                    listItemConfigHelper.itemClickListener?.call(listItemRowElement.itemSummary)
                }
            } else {
                AxisLogger.instance().e(TAG, "Action1 interface itemClickListener is not implemented")
            }

            val title = listItemRowElement.itemSummary.title
            binding.btnAssetLink.text = title
        }
    }

    override fun setupCustomProperties() {
        val rowProperties = listItemConfigHelper.rowProperties

        // Throws if either the row properties or their text-color property is null, so both must
        // be configured.
        val colorProperty = rowProperties?.getColorProperty(PropertyKey.TEXT_COLOR)!!

        // Fall back to the default button color when no text color is configured
        if (colorProperty.color.isNullOrEmpty())
            colorProperty.color = UiUtils.getHexFromColorResource(itemView.context, R.color.tx1_button_color_default)

        PageUiUtils.setTextColorProperty(binding.btnAssetLink, colorProperty)

        // rowProperties is known to be non-null here because the not-null assertion above would
        // have thrown otherwise.
        setBackgroundProperty(rowProperties)
    }

    private fun setBackgroundProperty(properties: PageEntryProperties) {
        val colorProperty = properties.getColorProperty(PropertyKey.BACKGROUND_COLOR)
        // The color resource and stroke-width dimension are handed to setStrokeColorProperty along
        // with the background-color property, which must be present or this throws.
        PageUiUtils.setStrokeColorProperty(binding.btnAssetLink as View, colorProperty!!, R.color.tx1_button_color_default, R.dimen.ed5_btn_stoke_width)
    }

    companion object {
        private const val TAG = "Tx1ListItemSummaryViewHolder"
    }
}
