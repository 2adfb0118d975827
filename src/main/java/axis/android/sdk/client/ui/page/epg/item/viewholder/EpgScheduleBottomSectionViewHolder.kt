/*
 * Binds the footer row at the bottom of an EPG schedule list. Each call to bind gives the
 * back-to-top setup, with its listener, to the shared EpgContext. It then shows or hides the
 * next-day button from the item's loadNextDayCta flag. A next-day click reaches its listener only
 * while the holder still has an adapter position.
 */
package axis.android.sdk.client.ui.page.epg.item.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.client.R
import axis.android.sdk.client.ui.page.epg.EpgContext
import axis.android.sdk.client.ui.page.epg.item.adapter.delegate.EpgBottomSectionItem
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show

class EpgScheduleBottomSectionViewHolder(
    val view: View,
    private val nextDayCtaClickListener: () -> Unit,
    private val backToTopCtaClickListener: () -> Unit,
    private val epgContext: EpgContext
) : RecyclerView.ViewHolder(view) {

    fun bind(item: EpgBottomSectionItem) {
        binBackToTopButton()
        bindNextDayCtaButton(item)
    }

    private fun binBackToTopButton() {
        // The whole itemView is handed over, so EpgContext decides which child view gets the
        // back-to-top listener.
        epgContext.setupBottomSectionItemView(
            itemView,
            backToTopCtaClickListener
        )
    }

    private fun bindNextDayCtaButton(item: EpgBottomSectionItem) {
        itemView.findViewById<View>(R.id.nextDayButton)
            .let { nextDayCtaView ->
                if (item.loadNextDayCta) {
                    nextDayCtaView.show()
                    nextDayCtaView.setOnClickListener{
                        // A click that arrives after the holder has left the adapter reports
                        // NO_POSITION and is dropped.
                        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            nextDayCtaClickListener()
                        }
                    }
                } else {
                    nextDayCtaView.hide()
                }
            }
    }
}
