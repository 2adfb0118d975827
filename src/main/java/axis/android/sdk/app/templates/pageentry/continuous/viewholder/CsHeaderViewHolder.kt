/*
 * Renders the header row of a continuous-scroll list with sort and maximum-rating spinners and
 * reports filter changes. bind stores the row and its CSHeader payload, then either fills both
 * spinners from the payload's options and current selections or hides the filter layout, depending
 * on the entry's display-filter custom property. Both spinners share one selection listener, which
 * reads both positions and sends a CsFilterListUiEvent only when the pair differs from the
 * payload's current selection.
 */
package axis.android.sdk.app.templates.pageentry.continuous.viewholder

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.CsHeaderViewHolderBinding
import axis.android.sdk.client.base.viewholder.PageRowViewHolder
import axis.android.sdk.client.content.listentry.ListUtils
import axis.android.sdk.client.ui.pageentry.OnPageEntryUiEventListener
import axis.android.sdk.client.ui.pageentry.PageEntryUiEvent
import axis.android.sdk.client.ui.pageentry.PageRow
import axis.android.sdk.client.ui.pageentry.Payload
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.ui.pageentry.cs.CsHeaderOption
import axis.android.sdk.uicomponents.adapter.DefaultLabelArrayAdapter
import axis.android.sdk.uicomponents.androidadapters.OnItemSelectedAdapter
import axis.android.sdk.uicomponents.extension.hide

class CsHeaderViewHolder(
        private val binding: CsHeaderViewHolderBinding,
        private val listener: OnPageEntryUiEventListener
) : PageRowViewHolder(binding.getRoot()) {

    /**
     * Set in bind; the spinner listener reads both, so they must be set before any selection
     * arrives.
     */
    private lateinit var pageRow: PageRow
    private lateinit var payload: Payload.CSHeader

    /**
     * Registered on both spinners, so a change to either re-reads both.
     */
    private val onItemSelectedAdapter: OnItemSelectedAdapter = object : OnItemSelectedAdapter() {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            sendFilterEvent()
        }
    }

    override fun bind(pageRow: PageRow) {
        this.pageRow = pageRow
        // Throws ClassCastException if the row carries any other payload type.
        this.payload = pageRow.payload as Payload.CSHeader
        if (isDisplayFilters()) {
            bindSpinners()
        } else {
            hideSpinners()
        }
    }

    private fun isDisplayFilters(): Boolean {
        return ListUtils.getCustomProperties(pageRow.pageEntry.customFields)
                .getBooleanPropertyValue(PropertyKey.DISPLAY_FILTER)
    }

    private fun bindSpinners() {
        // Stays -1 when no option matches; sort keys are compared by reference while rating keys
        // use equals, so an equal but distinct sort key is not found.
        var filtersPosition = -1
        var sortIndex = 0
        for (option in payload.sortOptions) {
            if (option.key === payload.selectedSorting) {
                filtersPosition = sortIndex
                break
            }
            sortIndex++
        }
        setupSpinner(binding.filterOptionsLayout.spnSortFilter, payload.sortOptions, filtersPosition, R.string.txt_spn_sort_default)

        var maxRatingPosition = -1
        var index = 0
        for (option in payload.maxRatingOptions) {
            if (option.key == payload.selectedMaxRating) {
                maxRatingPosition = index
                break
            }
            index++
        }
        setupSpinner(binding.filterOptionsLayout.spnMaxRatingFilter, payload.maxRatingOptions, maxRatingPosition, R.string.txt_spn_max_rating_default)
    }

    private fun setupSpinner(spinner: Spinner, options: List<CsHeaderOption<*>>, selectedPosition: Int, defaultLabel: Int) {
        // Labels keep option order so spinner positions index straight back into the options lists
        // in sendFilterEvent.
        val labels = ArrayList<String>(options.size)
        for (option in options) {
            labels.add(option.label)
        }
        spinner.setAdapter(createSpinnerAdapter(labels, defaultLabel))
        spinner.setSelection(selectedPosition)
        spinner.setOnItemSelectedListener(onItemSelectedAdapter)
    }

    private fun createSpinnerAdapter(options: List<String>, defaultLabel: Int): DefaultLabelArrayAdapter {
        val adapter = DefaultLabelArrayAdapter(itemView.context, R.layout.episode_spinner_item, options, defaultLabel)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        return adapter
    }

    private fun sendFilterEvent() {
        val selectedSort = payload.sortOptions[binding.filterOptionsLayout.spnSortFilter.getSelectedItemPosition()].key
        val selectedMaxRating = payload.maxRatingOptions[binding.filterOptionsLayout.spnMaxRatingFilter.getSelectedItemPosition()].key

        // Skips the event when neither value changed, which also covers selection callbacks that
        // report the already-current values.
        if (selectedMaxRating == payload.selectedMaxRating && selectedSort === payload.selectedSorting) {
            return
        }

        listener.onPageEntryUiEvent(PageEntryUiEvent.CsFilterListUiEvent(pageRow, selectedSort, selectedMaxRating))
    }

    private fun hideSpinners() {
        binding.filterOptionsLayout.root.hide()
    }
}
