/*
 * Shows a title and tagline for a sports section, and forwards taps on the title to the list
 * context along with the entry's link. bind skips all work when the new entry equals the stored
 * one, so binding the same data again leaves the text and padding untouched. A PageRow is
 * unwrapped and sent through the same check.
 */
package axis.android.sdk.app.templates.pageentry.sports.st3

import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.SportsTitleViewHolderBinding
import axis.android.sdk.client.base.largelist.BaseLargeListEntryViewHolder
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryContext
import axis.android.sdk.client.ui.pageentry.PageRow
import axis.android.sdk.client.ui.pageentry.Payload
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3TitleEntry
import axis.android.sdk.uicomponents.extension.getDimensionPx
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.updatePadding

class ST3TitleViewHolder(
        private val binding: SportsTitleViewHolderBinding,
        private val listItemContext: LargeListEntryContext
) : BaseLargeListEntryViewHolder(binding.root) {
    /**
     * Null until the first bind. A tap before then passes a null link.
     */
    private var entry: ST3TitleEntry? = null

    init {
        binding.txtRowTitle.setOnClickListener {
            listItemContext.onTitleClick(entry?.link)
        }
    }

    override fun bind(entry: LargeListEntry) {
        // Uses equals, so a different entry with equal contents counts as already bound and is not
        // applied.
        if (entry is ST3TitleEntry && entry != this.entry) {
            this.entry = entry
            bindText(entry)
            updateTopMargin(entry)
        }
    }

    override fun bind(pageRow: PageRow) {
        if (pageRow.payload is Payload.St3Title) {
            bind(pageRow.payload.sT3TitleEntry as LargeListEntry)
        }
    }

    private fun bindText(entry: ST3TitleEntry){
        binding.txtRowTitle.setTextWithVisibility(entry.title)
        binding.txtRowCustomTagLine.setTextWithVisibility(entry.tagline)
    }

    private fun updateTopMargin(entry: ST3TitleEntry) {
        // Padding goes back to 0 when the flag is off, so a reused holder does not keep the top
        // padding of an earlier entry.
        val topPadding = if (entry.hasTopMargin) {
            itemView.context.getDimensionPx(R.dimen.st3_row_top_padding)
        } else 0
        binding.root.updatePadding(top = topPadding)
    }
}
