/*
 * Shows one page entry as a titled row of items in a RecyclerView grid, with the
 * ListEntryViewModel holding the list, paging and display flags. Setup in init runs only for valid
 * entries. It wires title navigation, the grid layout manager, optional start snapping and a
 * scroll listener that reports interaction. bindPageEntry goes through prePopulate, which either
 * loads the next page of items before populating or populates at once. populate sets the row title
 * and attaches a new ListRowItemAdapter.
 */
package axis.android.sdk.app.templates.pageentry.standard.viewholder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.ListEntryViewHolderBinding
import axis.android.sdk.app.templates.pageentry.RowType
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.content.listentry.ListParams
import axis.android.sdk.client.templates.pageentry.base.adapter.ListRowItemAdapter
import axis.android.sdk.client.templates.pageentry.base.viewmodel.ListEntryViewModel
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.common.rx.CommonSubscribers
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.uicomponents.HeaderSpanSizeLookup
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.isTablet
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.show
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import io.reactivex.rxkotlin.addTo
import java.util.Locale

open class ListEntryViewHolder<V : ListEntryViewModel>(binding: ViewBinding,
                                                       fragment: Fragment,
                                                       listEntryViewModel: V,
                                                       disableSnappingForTablet: Boolean = false) : BasePageEntryViewHolder<V>(binding.root, fragment, listEntryViewModel) {

    companion object {
        /**
         * Factory called like a constructor. It inflates ListEntryViewHolderBinding under
         * parentView, by default without attaching it, and keeps the default of snapping on
         * tablets.
         */
        operator fun <V : ListEntryViewModel> invoke(parentView: ViewGroup, fragment: Fragment, viewModel: V, attachToParent: Boolean = false): ListEntryViewHolder<V> {
            val binding = ListEntryViewHolderBinding.inflate(LayoutInflater.from(parentView.context), parentView, attachToParent)
            return ListEntryViewHolder(binding, fragment, viewModel)
        }

        /**
         * Used as the grid layout manager's initialPrefetchItemCount, so up to six items can be
         * prepared before they scroll into view.
         */
        const val INITIAL_PREFETCH_COUNT = 6
    }

    /**
     * These views may be missing from the layout, so each use goes through a safe call.
     */
    protected val txtRowTitle: TextView? = itemView.findViewById(R.id.txt_row_title)

    protected val txtCustomTagLine: TextView? = itemView.findViewById(R.id.txt_row_custom_tag_line)

    protected val container: View? = itemView.findViewById(R.id.list_entry_container)

    /**
     * Declared non-null, so a layout without list_view_horizontal fails as soon as the holder is
     * built.
     */
    protected val listEntryView: RecyclerView = itemView.findViewById(R.id.list_view_horizontal)

    protected val noScheduleContainer: FrameLayout? = itemView.findViewById(R.id.no_schedule_container)

    private val linearRowLayout: LinearLayout? = itemView.findViewById(R.id.row_layout)

    init {
        // Invalid entries get no listeners or layout manager, and prePopulate also skips them, so
        // the row stays unbound.
        if (entryVm.isRowEntryValid) {
            txtRowTitle?.let { txtRowTitle ->
                if (!entryVm.isSearchResult) {
                    // The screen is resolved once, here, so later changes to customLink or the
                    // list path do not change where the title navigates.
                    val screen = Screen.forPath(getPath())
                    txtRowTitle.setOnClickListener { entryVm.pageNavigator.changePage(screen) }
                } else {
                    // Search-result titles have no click target and are dropped from focus
                    // traversal.
                    txtRowTitle.isFocusable = false
                }
            }
            listEntryView.apply {
                // Disabling motion event splitting stops two items from taking touches at once.
                // Disabling nested scrolling keeps the row's scrolling inside its parent.
                setHasFixedSize(true)
                setMotionEventSplittingEnabled(false)
                isNestedScrollingEnabled = false
                layoutManager = createLayoutManager()

                // Attach snapping if isSnapped is enabled, unless disabled for tablets.
                if (entryVm.isSnapped && (!itemView.context.isTablet() || !disableSnappingForTablet)) {
                    addSnapping()
                }

                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Interaction is reported only when scrolling comes to rest, not for each
                        // scroll step.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            triggerEntryEvent()
                        }
                    }
                })
            }

            val rowCustomTagLine = entryVm.rowCustomTagLine
            txtCustomTagLine?.setTextWithVisibility(rowCustomTagLine, false,
                    PageUiUtils.getTextColor(entryVm.page, entryVm.pageEntry))

            if (entryVm.isSearchResult) {
                container?.run {
                    isFocusable = false
                    isClickable = false
                }
            }
        }
    }

    private fun addSnapping() {
        GravitySnapHelper(Gravity.START).apply {
            attachToRecyclerView(listEntryView)
        }
    }

    private fun getPath(): String {
        // A null or blank customLink falls back to the list path; for example, "  " uses
        // getListPath().
        return if (entryVm.customLink.isNullOrBlank()) entryVm.getListPath() else entryVm.customLink!!
    }

    private fun createLayoutManager(): GridLayoutManager {
        // gridItems is the span count. For example, gridItems 2 gives two rows scrolling sideways
        // when isHorizontal is true, and two columns when it is false.
        return GridLayoutManager(itemView.context, entryVm.gridItems,
                if (entryVm.isHorizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false).apply {
            // Only featured-double rows with a header item get HeaderSpanSizeLookup; otherwise
            // each item takes one span.
            if (entryVm.isHeaderItemAvailable && entryVm.isFeaturedDouble)
                spanSizeLookup = HeaderSpanSizeLookup(this)
            initialPrefetchItemCount = INITIAL_PREFETCH_COUNT
        }
    }

    /**
     * The views are already found in the property initialisers, so nothing is registered here.
     */
    override fun registerViewItems() {
    }

    override fun bindPageEntry() {
        prePopulate()
    }

    open fun populate() {
        // Rebinds when the view model allows adapter updates or no adapter exists yet. Otherwise
        // both the existing adapter and the title are left as they are.
        if (entryVm.isAdapterUpdatable || listEntryItemAdapter == null) {
            bindRowLayout()
            bindItemAdapter()
        }
    }

    protected open fun prePopulate() {
        entryVm.takeIf { it.isRowEntryValid }?.also { entryVm ->
            if (entryVm.isPreLoadList) {
                val paging = entryVm.getPaging()
                // Requests the page after the current one: paging page 2 gives page 3. With no
                // paging, it asks for page 1 with size 0.
                val page = (paging?.page?:0) +1
                val size = paging?.size ?: 0
                loadList(entryVm.getDefaultListParams(page, size))
            } else {
                populate()
            }
        }
    }

    protected fun loadList(listParams: ListParams) {
        // On success, the view model's list is updated before populate runs, so bindItemAdapter
        // sees the new items. Errors go to doNothingOnError and skip populate. The subscription is
        // added to compositeDisposable.
        entryVm.listActions.getItemList(listParams)
                .doOnSuccess { result ->
                    entryVm.updateItemList(result)
                    populate()
                }
                .subscribeWith(CommonSubscribers.Singles.doNothingOnError())
                .addTo(compositeDisposable)
    }

    protected open fun bindItemAdapter() {
        // Throws if itemList or listItemConfigHelper is null. A new adapter is made on each call
        // and set on listEntryView.
        listEntryItemAdapter = ListRowItemAdapter(pageFragment, entryVm.itemList!!, entryVm.listItemConfigHelper!!, entryVm.contentActions)
                .also { listEntryView.adapter = it }
    }

    protected open fun bindRowLayout() {
        txtRowTitle?.apply {
            val rowTitle = entryVm.rowTitle
            // Lowercasing with Locale.ROOT makes matching case-insensitive and independent of the
            // device locale; it works for RowType values whose toString is lowercase. For example,
            // "MOVIES" maps to row_title_movies, and other titles show unchanged.
            val title = when (rowTitle.toLowerCase(Locale.ROOT)) {
                RowType.TV.toString() -> context.getString(R.string.row_title_tv)
                RowType.COMPETITIONS.toString() -> context.getString(R.string.row_title_competitions)
                RowType.EVENTS.toString() -> context.getString(R.string.row_title_events)
                RowType.CONFEDERATIONS.toString() -> context.getString(R.string.row_title_confederations)
                RowType.MOVIES.toString() -> context.getString(R.string.row_title_movies)
                RowType.PERSONS.toString() -> context.getString(R.string.row_title_persons)
                RowType.TEAMS.toString() -> context.getString(R.string.row_title_teams)
                else -> rowTitle
            }
            setTextWithVisibility(title, PageUiUtils.getTextColor(entryVm.page, entryVm.pageEntry))
            UiUtils.setContentDescription(true, this, R.string.txt_d10_cd_title, title)
        }
    }

    protected open fun triggerEntryEvent() {
        entryVm.triggerEntryInteractedEvent()
    }

    /**
     * Called for an empty list: hides the title row and clears all container padding.
     * showRowLayoutWithListData reverses both.
     */
    fun hideRowLayoutWithEmptyList() {
        linearRowLayout?.hide()
        container?.setPadding(0, 0, 0, 0)
    }

    fun showRowLayoutWithListData() {
        linearRowLayout?.show()
        // Restores only the top padding, read in pixels from padding_default_row_entry; the other
        // sides stay zero.
        val padding = itemView.context.resources.getDimensionPixelSize(R.dimen.padding_default_row_entry)
        container?.setPadding(0, padding, 0, 0)
    }
}
