/*
 * Fills up to four text views with metadata for one linear schedule entry. bindSchedule picks one
 * of three displays: an unavailable message when there is no schedule, fixed broadcast-break texts
 * for a blackout, or the item's title, play time, episode info and short description. The
 * description view is optional, and every branch reaches it through a safe call.
 */
package axis.android.sdk.app.templates.pageentry.hero.viewholder

import android.content.Context
import android.widget.TextView
import axis.android.sdk.app.R
import axis.android.sdk.client.extension.getEpisodeMeta
import axis.android.sdk.client.extension.getItemTitle
import axis.android.sdk.client.ui.pageentry.linear.getProgramPlayTime
import axis.android.sdk.client.ui.pageentry.linear.isBlackoutSchedule
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.setTextWithVisibility

class LinearMetadataViewController constructor(
    private val scheduleTimeTextView: TextView,
    private val titleTextView: TextView,
    private val episodeMetaTextView: TextView,
    private val descriptionTextView: TextView?
) {

    /**
     * Taken from the schedule time view and used to build the episode metadata text.
     */
    private val context: Context = scheduleTimeTextView.context

    fun bindSchedule(itemSchedule: ItemScheduleSummary?) {
        // The if/else inside let returns Unit, so the elvis branch runs only when itemSchedule is
        // null.
        itemSchedule?.let {
            if (it.isBlackoutSchedule()) showBlackoutSchedule(it)
            else showNormalSchedule(it)
        } ?: showScheduleUnavailable()
    }

    private fun showNormalSchedule(itemSchedule: ItemScheduleSummary?) {
        // The item may be null, and getItemTitle is called on that nullable receiver.
        val item = itemSchedule?.item

        titleTextView.setTextWithVisibility(item.getItemTitle())
        scheduleTimeTextView.setTextWithVisibility(itemSchedule?.getProgramPlayTime())
        episodeMetaTextView.setTextWithVisibility(item?.getEpisodeMeta(context))
        descriptionTextView?.setTextWithVisibility(item?.shortDescription)
    }

    private fun showBlackoutSchedule(itemSchedule: ItemScheduleSummary) {
        titleTextView.setTextWithVisibility(R.string.epg_schedule_broadcast_break)
        scheduleTimeTextView.setTextWithVisibility(itemSchedule.getProgramPlayTime())
        // Episode metadata is hidden during a blackout, while the play time is still shown.
        episodeMetaTextView.hide()
        descriptionTextView?.setTextWithVisibility(R.string.epg_schedule_broadcast_break_description)
    }

    private fun showScheduleUnavailable() {
        titleTextView.setTextWithVisibility(R.string.text_schedule_unavailable)
        // Only the title remains visible, showing the unavailable text.
        scheduleTimeTextView.hide()
        episodeMetaTextView.hide()
        descriptionTextView?.hide()
    }
}
