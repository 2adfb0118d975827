/*
 * Shows a section header in the EPG schedule list, picking the ongoing or upcoming title string
 * from the sealed section type.
 */
package axis.android.sdk.client.ui.page.epg.item.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.client.R
import axis.android.sdk.client.databinding.EpgScheduleSectionBinding

class EpgScheduleSectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(sectionType: EpgScheduleSectionType) {
        val title = when (sectionType) {
            EpgScheduleSectionType.OngoingSectionType -> R.string.epg_schedule_section_ongoing
            EpgScheduleSectionType.UpcomingSectionType -> R.string.epg_schedule_section_upcoming
        }
        // The when above is an exhaustive expression, so adding a section subtype requires a title
        // here.
        val binding = EpgScheduleSectionBinding.bind(itemView)
        binding.epgScheduleSectionTitle.text = itemView.context.getString(title)
    }
}
