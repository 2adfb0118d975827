/*
 * Renders one EPG schedule row in a RecyclerView and passes its clicks and focus changes to the
 * callbacks given to the constructor. The constructor hands the row root and a focus callback to
 * EpgContext once. bind then stores the LinearUiModel and fills the row from its schedule, item
 * summary and ScheduleStatus, while EpgContext sets the background and decides whether the
 * gradient is allowed. Focus callbacks and refreshProgress both read that stored model, so neither
 * has any effect until bind has run. refreshProgress can be called repeatedly to move the live
 * progress bar using the time from CurrentTimeProvider.
 */
package axis.android.sdk.client.ui.page.epg.item.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.client.R
import axis.android.sdk.client.databinding.EpgScheduleItemBinding
import axis.android.sdk.client.item.ItemDataHelper
import axis.android.sdk.client.ui.page.epg.EpgContext
import axis.android.sdk.client.ui.page.epg.LinearUiModelFocusState
import axis.android.sdk.client.ui.pageentry.linear.getProgramPlayTime
import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.pageentry.linear.entity.ScheduleStatus
import axis.android.sdk.client.ui.pageentry.linear.item.viewholder.CurrentTimeProvider
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.client.util.ThemeUtils
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Theme
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show
import org.joda.time.DateTime

class EpgScheduleItemViewHolder(
        view: View,
        private val currentTimeProvider: CurrentTimeProvider,
        private val scheduleClickListener: (LinearUiModel) -> Unit,
        private val epgScheduleFocusListener: (LinearUiModelFocusState) -> Unit,
        private val epgContext: EpgContext,
        private val itemDataHelper: ItemDataHelper
) : RecyclerView.ViewHolder(view) {
    private val binding = EpgScheduleItemBinding.bind(view)
    private var linearUiModel: LinearUiModel? = null
    private var startDate: DateTime? = null

    init {
        // This runs once per holder, not per bind, so the focus callback must look up the current
        // model rather than capture one.
        epgContext.setupScheduleItemView(binding.root, ::onFocused)
    }

    /**
     * Before the first bind the model is null, so focus changes are dropped instead of being
     * reported.
     */
    private fun onFocused(focused: Boolean) {
        linearUiModel?.let { epgScheduleFocusListener.invoke(LinearUiModelFocusState(it, focused)) }
    }

    /**
     * Each call replaces the model that later focus and refresh calls use.
     */
    fun bind(linearUiModel: LinearUiModel) {
        this.linearUiModel = linearUiModel
        val itemSummary = linearUiModel.itemSummary
        val itemSchedule = linearUiModel.itemSchedule
        val itemStatus = linearUiModel.scheduleStatus
        startDate = itemSchedule.startDate
        epgContext.bindItemBackground(itemView, itemStatus)
        bindTransparency(itemStatus)
        bindDuration(itemSchedule)
        bindTitle(itemSchedule)
        bindScheduleProgress(itemSchedule, itemStatus)
        bindScheduleProgressTheme(itemSummary)
        bindEpisodeDescription(itemSchedule)
        bindPlaySchedule(itemStatus)
        bindGradientOverlay(itemStatus)
        bindTileImage(itemSchedule)
        bindClickListener(linearUiModel)
    }

    /**
     * Only the bar is recomputed, using the status captured at bind, so this never switches a row
     * from ongoing to ended by itself.
     */
    fun refreshProgress() {
        linearUiModel?.let { bindScheduleProgress(it.itemSchedule, it.scheduleStatus) }
    }

    /**
     * Only ENDED dims the image container to half opacity; ongoing and upcoming rows stay fully
     * opaque.
     */
    private fun bindTransparency(itemStatus: ScheduleStatus) {
        val alpha = if (itemStatus is ScheduleStatus.ENDED) {
            ENDED_ALPHA
        } else {
            ONGOING_AND_UPCOMING_ALPHA
        }
        binding.imgContainer.alpha = alpha
    }

    private fun bindDuration(item: ItemScheduleSummary) {
        binding.durationTextView.text = item.getProgramPlayTime()
    }

    private fun bindTitle(itemSchedule: ItemScheduleSummary) {
        binding.titleTextView.text = getItemTitle(itemSchedule)
    }

    /**
     * Bar units are milliseconds of the programme. Non-ongoing rows hide the bar entirely.
     */
    private fun bindScheduleProgress(itemSchedule: ItemScheduleSummary, scheduleStatus: ScheduleStatus) {
        if (scheduleStatus is ScheduleStatus.ONGOING) {
            val startDateInMillis = itemSchedule.startDate.millis
            val endDateInMillis = itemSchedule.endDate.millis

            val now = currentTimeProvider.getCurrentTime()
            // Example: start 10:00 and end 11:00 give a max of 3,600,000; at now 10:15 the
            // progress is 900,000, which fills a quarter of the bar.
            binding.watchProgress.max = (endDateInMillis - startDateInMillis).toInt()
            binding.watchProgress.progress = (now - startDateInMillis).toInt()
            binding.watchProgress.show()
        } else {
            binding.watchProgress.hide()
        }
    }

    /**
     * The bar is tinted only when themes exist and contain a background primary colour; otherwise
     * it keeps whatever tint it already had.
     */
    private fun bindScheduleProgressTheme(itemSummary: ItemSummary) {
        itemSummary.themes?.let { theme ->
            ThemeUtils.getPrimaryColor(theme, Theme.TypeEnum.BACKGROUND)?.let {
                PageUiUtils.setBackgroundThemeColor(binding.watchProgress, it)
            }
        }
    }

    private fun bindEpisodeDescription(schedule: ItemScheduleSummary) {
        val item = schedule.item
        // A null item falls through to hiding the text, as does any non-episode type.
        if (item?.type == ItemSummary.TypeEnum.EPISODE) {
            binding.episodeDescriptionTextView.show()
            binding.episodeDescriptionTextView.text = itemDataHelper.getEpisodeMeta(schedule.item)
        } else {
            binding.episodeDescriptionTextView.hide()
        }
    }

    private fun bindPlaySchedule(itemStatus: ScheduleStatus) {
        if (itemStatus == ScheduleStatus.ONGOING) {
            binding.playSchedule.show()
        } else {
            binding.playSchedule.hide()
        }
    }

    private fun bindGradientOverlay(itemStatus: ScheduleStatus) {
        // Both conditions are needed: the context flag and an ongoing status. An upcoming row
        // never shows the gradient even when the flag is on.
        if (epgContext.shouldShowGradientForOnNowItem() && itemStatus is ScheduleStatus.ONGOING) {
            binding.imgGradient.show()
        } else {
            binding.imgGradient.hide()
        }
    }

    /**
     * A null item yields an empty image map; the tile image is requested at the container width
     * resource, converted to pixels.
     */
    private fun bindTileImage(itemSchedule: ItemScheduleSummary) {
        binding.imgContainer.loadImage(itemSchedule.item?.images ?: emptyMap(), ImageType.fromString("tile"),
                UiUtils.getPixelDimensionRes(itemView.context, R.dimen.epg_schedule_item_img_container_width))
    }

    private fun getItemTitle(itemSchedule: ItemScheduleSummary): String? {
        val item = itemSchedule.item
        return if (item != null) {
            // Episodes prefer the show title; for example, an episode with an empty showTitle
            // falls back to its own title, and a null item gives a null title.
            if (item.type == ItemSummary.TypeEnum.EPISODE && StringUtils.isNotNullNorEmpty(item.showTitle)) {
                item.showTitle;
            } else {
                item.title;
            }
        } else {
            null
        }
    }

    private fun bindClickListener(linearUiModel: LinearUiModel) {
        itemView.setOnClickListener {
            // A click that arrives while the holder has no adapter position, as during removal, is
            // ignored.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                scheduleClickListener(linearUiModel)
            }
        }
    }

    companion object {
        private const val ENDED_ALPHA = 0.5f
        private const val ONGOING_AND_UPCOMING_ALPHA = 1.0f
    }
}
