/*
 * Shows a season's description above its episode list in a FrameLayout, and leaves the item views,
 * the layout manager and the column count to subclasses. A subclass must call initView after
 * construction. It inflates the season layout, attaches it, and sets up the list and the
 * collapsible description. Until then the binding is null and any access to it throws. After that,
 * updateSeason drives the list from SeasonState. Loading hides the list with an animation. A
 * loaded season refreshes the description and the items, scrolls to the top and shows the list
 * again.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.SeasonItemBinding
import axis.android.sdk.app.templates.pageentry.itemdetail.adapter.ListEpisodeItemAdapter
import axis.android.sdk.app.templates.pageentry.itemdetail.viewholder.ListItemEpisodeViewHolder
import axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel.EpisodeViewModel
import axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel.EpisodesListEntryViewModel
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.client.page.episodes.SeasonListViewHelper
import axis.android.sdk.client.page.episodes.SeasonState
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show

abstract class BaseSeasonListView<T : ListItemEpisodeViewHolder.ViewWrapper>(
    protected val viewModel: EpisodesListEntryViewModel,
    protected val fragment: BaseFragment
) : FrameLayout(fragment.requireContext()) {

    /**
     * Set only in initView; no code here ever clears it.
     */
    private var _binding: SeasonItemBinding? = null

    // Created on first use and attached to the list at the same time
    private val adapter by lazy {
        createAdapter().also {
            binding.rvListItem.adapter = it
        }
    }

    /**
     * Non-null access to _binding; throws a NullPointerException if initView has not run yet.
     */
    private val binding get() = _binding!!

    private val helper = SeasonListViewHelper(context)

    /**
     * Item width that the helper derives from the subclass column count and the grid offset
     * margin; it is computed once, when the adapter is created.
     */
    protected fun calculateItemWidth(): Int =
        helper.calculateItemWidth(
            listItemColumnCount,
            R.dimen.margin_grid_offset
        )

    protected fun initView() {
        _binding = SeasonItemBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        // populate reads the binding, so it must run after inflation.
        populate()
    }

    private fun populate() {
        binding.rvListItem.isNestedScrollingEnabled = false
        // The subclasses shown build a new manager on every read of this property, so it is read
        // once, here.
        binding.rvListItem.layoutManager = layoutManager

        binding.txtSeasonDescription.show(viewModel.isSeasonDescAvailable)

        // A long description is collapsed behind a gradient and expands fully on click
        UiUtils.checkTextViewLineCount(binding.txtSeasonDescription, DEFAULT_COLLAPSED_LINES) {
            if (it) {
                binding.gradientView.show()
                binding.txtSeasonDescription.setOnClickListener {
                    binding.gradientView.hide()
                    // Removing the line limit shows the whole text; the listener is never removed,
                    // so later clicks just repeat the same expansion.
                    binding.txtSeasonDescription.maxLines = Integer.MAX_VALUE
                }
            }
        }
    }

    protected open fun createAdapter(): ListEpisodeItemAdapter =
        ListEpisodeItemAdapter(
            { parent -> createItemView(parent) },
            fragment,
            calculateItemWidth()
        )

    fun updateSeason(state: SeasonState<EpisodeViewModel>) {
        // Any state other than Loading or Season is ignored and leaves the list as it is.
        if (state == SeasonState.Loading) {
            helper.animateHide(binding.rvListItem)
        } else if (state is SeasonState.Season) {
            binding.txtSeasonDescription.text = viewModel.description
            // The first access creates the adapter and attaches it to the list, so the adapter
            // does not exist before the first loaded season.
            adapter.setItems(state.items)
            // Returns to the first item so a newly shown season starts at its top.
            binding.rvListItem.smoothScrollToPosition(0)
            helper.animateShow(binding.rvListItem)
        }
    }

    protected abstract fun createItemView(parent: ViewGroup): T

    protected abstract val layoutManager: RecyclerView.LayoutManager

    protected abstract val listItemColumnCount: Int

    protected companion object {
        private const val DEFAULT_COLLAPSED_LINES = 3
        /**
         * Initial prefetch count that subclasses give their layout managers.
         */
        const val COUNT_PREFETCH_ITEM = 4
    }
}
