/*
 * Renders a broadcast-break (gap) row in an EPG schedule, reusing the regular schedule item layout
 * through EpgScheduleItemBinding. EpgContext styles the root view once at construction. Each bind
 * hides the image, gradient and progress views, then shows the channel logo, or else the short
 * code, dimmed to the inactive alpha. It also sets a fixed break title and description, a duration
 * from the schedule, and a play marker for GAP status. Row clicks pass the whole LinearUiModel
 * back to the caller.
 */
package axis.android.sdk.client.ui.page.epg.item.viewholder

import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.client.R
import axis.android.sdk.client.databinding.EpgScheduleItemBinding
import axis.android.sdk.client.ui.page.epg.EpgContext
import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.pageentry.linear.entity.ScheduleStatus
import axis.android.sdk.client.ui.pageentry.linear.getProgramPlayTime
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.extension.getDimensionFloat
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show

import org.joda.time.DateTime

class EpgScheduleGapItemViewHolder(
    view: View,
    private val scheduleClickListener: (LinearUiModel) -> Unit,
    epgContext: EpgContext
) :
    RecyclerView.ViewHolder(view) {

    private lateinit var startDate: DateTime
    val binding: EpgScheduleItemBinding = EpgScheduleItemBinding.bind(itemView)

    init {
        binding.root.apply {
            // An empty lambda is passed here, so any click listener EpgContext might attach does
            // nothing; the working listener is set per bind in bindClickListener, replacing any
            // set on the root.
            epgContext.setupScheduleItemView(this) { }
        }
    }

    fun bind(linearUiModel: LinearUiModel) {
        val itemSummary = linearUiModel.itemSummary
        startDate = linearUiModel.itemSchedule.startDate
        // Runs first on every bind, because a recycled holder may still have these views visible
        // from a regular programme row.
        hideUnnecessaryViews()
        bindLogo(itemSummary = itemSummary)
        bindPlaySchedule(scheduleStatus = linearUiModel.scheduleStatus)
        bindClickListener(linearUiModel = linearUiModel)
        bindText(itemSchedule = linearUiModel.itemSchedule)
    }

    private fun hideUnnecessaryViews() {
        with(binding) {
            imgGradient.hide()
            watchProgress.hide()
            imgContainer.hide()
        }
    }

    private fun bindLogo(itemSummary: ItemSummary) {
        val logoExist = itemSummary.images[ImageType.LOGO] != null
        val channelNameExist =
            StringUtils.isNotNullNorEmpty(itemSummary.channelShortCode)

        // The logo wins over the short code. For example, an item with a LOGO image and a short
        // code shows only the image. When neither exists, both views are hidden, so no stale
        // channel mark stays on a reused holder.
        when {
            logoExist -> {
                binding.channelLogoImage.apply {
                    show()
                    binding.channelShortCode.hide()
                    setGravity(Gravity.CENTER)
                    loadImage(
                        itemSummary.images,
                        ImageType.fromString(ImageType.LOGO)
                    )
                    alpha = inactiveAlpha
                }
            }
            channelNameExist -> {
                binding.channelShortCode.apply {
                    show()
                    binding.channelLogoImage.hide()
                    setText(itemSummary.channelShortCode)
                    alpha = inactiveAlpha
                }
            }
            else -> {
                binding.channelLogoImage.hide()
                binding.channelShortCode.hide()
            }
        }
    }

    /**
     * Read from a dimension resource on each access, so the dimming comes from resources instead
     * of a hard-coded float.
     */
    private val inactiveAlpha: Float
        get() = binding.root.resources.getDimensionFloat(R.dimen.linear_schedule_alpha_inactive)

    private fun bindPlaySchedule(scheduleStatus: ScheduleStatus) {
        // The play marker appears only for GAP status. Any other status hides it, even though this
        // holder renders gap rows.
        if (scheduleStatus == ScheduleStatus.GAP) {
            binding.playSchedule.show()
        } else {
            binding.playSchedule.hide()
        }
    }

    private fun bindText(itemSchedule: ItemScheduleSummary) {
        // Title and description come from fixed string resources whatever the item holds; only the
        // duration depends on the schedule entry.
        binding.titleTextView.text = binding.root.context.getString(R.string.epg_schedule_broadcast_break)
        binding.episodeDescriptionTextView.show()
        binding.episodeDescriptionTextView.text=binding.root.context.getString(R.string.epg_schedule_broadcast_break_description)
        binding.durationTextView.text = itemSchedule.getProgramPlayTime()
    }

    private fun bindClickListener(linearUiModel: LinearUiModel) {
        binding.root.setOnClickListener {
            // Same guard as the footer button: clicks on a holder that no longer has an adapter
            // position are ignored.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                scheduleClickListener.invoke(linearUiModel)
            }
        }
    }
}
