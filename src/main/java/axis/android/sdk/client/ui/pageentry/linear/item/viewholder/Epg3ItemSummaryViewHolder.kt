/*
 * Linear-row item holder that always shows the channel logo. It shows the gradient overlay only
 * for ongoing entries, whatever the tile's position. All binding comes from the base class, and
 * creation goes through invoke so postConstruct runs.
 */
package axis.android.sdk.client.ui.pageentry.linear.item.viewholder

import android.view.View

import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.ui.pageentry.linear.LinearContext
import axis.android.sdk.client.ui.pageentry.linear.entity.ScheduleStatus

class Epg3ItemSummaryViewHolder private constructor(
    view: View,
    listItemConfigHelper: ListItemConfigHelper,
    currentTimeProvider: CurrentTimeProvider,
    linearContext: LinearContext,
) : BaseLinearItemSummaryViewHolder(
    view, listItemConfigHelper, currentTimeProvider, linearContext,
) {

    /**
     * The first flag is ignored, so leading tiles get no special treatment.
     */
    override fun shouldShowGradientOverlay(scheduleStatus: ScheduleStatus, first: Boolean): Boolean {
        return scheduleStatus == ScheduleStatus.ONGOING
    }

    override fun shouldShowChannelLogo(first: Boolean): Boolean = true

    companion object {
        /**
         * Sole creation path, since the constructor is private. postConstruct runs after the
         * object is fully constructed.
         */
        operator fun invoke(
            view: View,
            listItemConfigHelper: ListItemConfigHelper,
            currentTimeProvider: CurrentTimeProvider,
            linearContext: LinearContext
        ): Epg3ItemSummaryViewHolder {
            return Epg3ItemSummaryViewHolder(
                view,
                listItemConfigHelper,
                currentTimeProvider,
                linearContext
            ).apply { postConstruct() }
        }
    }
}
