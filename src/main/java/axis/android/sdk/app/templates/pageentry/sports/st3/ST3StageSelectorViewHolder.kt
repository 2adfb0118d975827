/*
 * Shows a spinner of stages for a sports listing and reports a change of stage to the list
 * context. A full bind stores the entry, records the selected stage's id as the current filter and
 * rebuilds the adapter. A payload bind only moves the selection and updates a copy of the entry.
 * The listener compares each selected stage id with currentFilter, so a selection that matches the
 * bound stage is not reported back, including the one that setSelection makes during binding.
 */
package axis.android.sdk.app.templates.pageentry.sports.st3

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.St3StageSelectorBinding
import axis.android.sdk.client.base.largelist.BaseLargeListEntryViewHolder
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryContext
import axis.android.sdk.client.ui.pageentry.PageRow
import axis.android.sdk.client.ui.pageentry.Payload
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3StageSelectorEntry
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3StageSelectorPayload
import axis.android.sdk.uicomponents.androidadapters.OnItemSelectedAdapter

class ST3StageSelectorViewHolder(
        private val binding: St3StageSelectorBinding,
        private val listContext: LargeListEntryContext
) : BaseLargeListEntryViewHolder(binding.root) {

    /**
     * Id of the stage last bound or reported, used to drop repeated selection events.
     */
    private var currentFilter: String? = null
    /**
     * The listener reads this, so it must be set by bind before the spinner fires a selection.
     * Reading it before the first bind throws.
     */
    private lateinit var currentEntry: ST3StageSelectorEntry

    init {
        binding.stagesSelector.onItemSelectedListener = object : OnItemSelectedAdapter() {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedFilter = currentEntry.stages[position].id
                if (selectedFilter == currentFilter) return
                currentFilter = selectedFilter
                // Passes the row's adapter position and the chosen stage index, so the context
                // knows which row and which stage changed.
                listContext.onFilterChange(bindingAdapterPosition, currentEntry, position)
            }
        }
    }

    override fun bind(entry: LargeListEntry) {
        if (entry is ST3StageSelectorEntry) {
            currentEntry = entry
            currentFilter = entry.stages[entry.selectedStage].id
            bindAdapter()
        }
    }

    override fun bind(pageRow: PageRow) {
        if (pageRow.payload is Payload.St3StageSelector) {
            bind(pageRow.payload.st3StageSelector as LargeListEntry)
        }
    }

    override fun bind(payloads: List<Any>) {
        // An empty list, or a first payload of another type, leaves the holder unchanged.
        val payload = payloads.firstOrNull() as? ST3StageSelectorPayload ?: return
        // The copy keeps the stored entry in step with the new selection without rebuilding the
        // adapter.
        currentEntry = currentEntry.copy(selectedStage = payload.selectedStage)
        currentFilter = currentEntry.stages[payload.selectedStage].id
        binding.stagesSelector.setSelection(payload.selectedStage)
    }

    private fun bindAdapter() {
        val dataAdapter = ArrayAdapter(itemView.context, R.layout.spinner_item_st3, currentEntry.stages.map { it.title })
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.stagesSelector.adapter = dataAdapter
        binding.stagesSelector.setSelection(currentEntry.selectedStage)
    }
}
