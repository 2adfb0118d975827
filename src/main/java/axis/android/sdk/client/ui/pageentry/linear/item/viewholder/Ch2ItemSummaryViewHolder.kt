/*
 * Linear-row item holder that shows the channel logo only on the row's first tile, and only when
 * the row's SHOW_CHANNEL_LOGO property allows it. Ongoing entries read "on now" in bold instead of
 * their play time. The metadata area gets a fixed height from a dimension resource. Instances come
 * only from invoke, which runs postConstruct after construction.
 */
package axis.android.sdk.client.ui.pageentry.linear.item.viewholder

import android.view.View

import axis.android.sdk.client.R
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.databinding.LinearListItemBinding
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.ui.pageentry.linear.LinearContext
import axis.android.sdk.client.ui.pageentry.linear.entity.ScheduleStatus
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.uicomponents.extension.fontBold

class Ch2ItemSummaryViewHolder private constructor(
    view: View,
    listItemConfigHelper: ListItemConfigHelper,
    currentTimeProvider: CurrentTimeProvider,
    linearContext: LinearContext,
) : BaseLinearItemSummaryViewHolder(
    view, listItemConfigHelper, currentTimeProvider, linearContext,
) {

    private val binding: LinearListItemBinding = LinearListItemBinding.bind(view)

    init {
        binding.metadataContainer.layoutParams.height =
            itemView.context.resources.getDimensionPixelSize(R.dimen.linear_metadata_container_height)
    }

    /**
     * Both conditions must hold. A row with the property enabled still shows the logo only on its
     * first tile.
     */
    override fun shouldShowChannelLogo(first: Boolean): Boolean {
        return shouldShowChannelLogoForRow() && first
    }

    /**
     * true is passed as the fallback for SHOW_CHANNEL_LOGO. When rowProperties itself is null, the
     * logo is hidden.
     */
    private fun shouldShowChannelLogoForRow(): Boolean {
        return listItemConfigHelper.rowProperties?.getBooleanPropertyValue(
            PropertyKey.SHOW_CHANNEL_LOGO,
            SHOW_CHANNEL_LOGO_FALLBACK
        ) ?: false
    }

    /**
     * Only ONGOING is replaced here. Every other status falls back to the base text, which also
     * restores the regular font.
     */
    override fun bindDuration(itemSchedule: ItemScheduleSummary, scheduleStatus: ScheduleStatus) {
        if (scheduleStatus == ScheduleStatus.ONGOING) {
            binding.txtDuration.setText(R.string.txt_on_now)
            binding.txtDuration.fontBold()
        } else {
            super.bindDuration(itemSchedule, scheduleStatus)
        }
    }

    /**
     * The gradient appears under either the progress bar or the logo. For example, an upcoming
     * first tile with the logo enabled still gets it.
     */
    override fun shouldShowGradientOverlay(
        scheduleStatus: ScheduleStatus,
        first: Boolean
    ): Boolean {
        return shouldShowScheduleProgress(scheduleStatus) ||
            shouldShowChannelLogo(first)
    }

    companion object {

        private const val SHOW_CHANNEL_LOGO_FALLBACK = true

        /**
         * The private constructor forces creation through here, so the holder is handed to
         * LinearContext only once it is fully built.
         */
        operator fun invoke(
            view: View,
            listItemConfigHelper: ListItemConfigHelper,
            currentTimeProvider: CurrentTimeProvider,
            linearContext: LinearContext
        ): Ch2ItemSummaryViewHolder {
            return Ch2ItemSummaryViewHolder(
                view,
                listItemConfigHelper,
                currentTimeProvider,
                linearContext
            ).apply { postConstruct() }
        }
    }
}
