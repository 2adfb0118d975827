/*
 * Shows a horizontal row of linear schedule items and keeps their progress up to date. The init
 * block sets up the header, the layout manager and the listeners once. bindPageEntry then
 * subscribes to the view model relays, attaches the adapter, starts the tick timer and loads the
 * content, only on the first bind. The view model pushes schedule lists, which populateSchedules
 * turns into adapter items, and progress signals, which refresh the visible item holders.
 * ViewWrapper hides the difference between the two layouts this holder can be built from.
 */
package axis.android.sdk.app.templates.pageentry.linear

import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import axis.android.sdk.app.databinding.Ch2EntryViewHolderBinding
import axis.android.sdk.app.databinding.ListEntryViewHolderBinding
import axis.android.sdk.app.databinding.StandardRowHeaderLayoutBinding
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.ui.pageentry.linear.LifecycleAwareTimer
import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.pageentry.linear.entry.viewmodel.BaseLinearEntryViewModel
import axis.android.sdk.client.ui.pageentry.linear.isChannelEntry
import axis.android.sdk.client.ui.pageentry.linear.item.adapter.LinearListItemAdapter
import axis.android.sdk.client.ui.pageentry.linear.item.adapter.delegate.Ch2ScheduleItem
import axis.android.sdk.client.ui.pageentry.linear.item.adapter.delegate.Epg3ScheduleItem
import axis.android.sdk.client.ui.pageentry.linear.item.adapter.delegate.ViewFullScheduleItem
import axis.android.sdk.client.ui.pageentry.linear.item.viewholder.BaseLinearItemSummaryViewHolder
import axis.android.sdk.client.ui.pageentry.linear.item.viewholder.CurrentTimeProvider
import axis.android.sdk.uicomponents.adapter.diffutil.AsyncDiffUtilDelegationAdapter
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.show
import axis.android.sdk.common.objects.functional.Action1

internal class LinearListEntryViewHolder(
        private val viewWrapper: ViewWrapper,
        fragment: Fragment,
        viewModel: BaseLinearEntryViewModel
) :
        BasePageEntryViewHolder<BaseLinearEntryViewModel>(viewWrapper, fragment, viewModel),
        CurrentTimeProvider {


    companion object {
        private const val INITIAL_PREFETCH_COUNT = 6
    }

    /**
     * This holds the scroll position saved on detach until the next attach applies it.
     */
    private var layoutManagerState: Parcelable? = null

    val listEntryView: RecyclerView = viewWrapper.listView

    /**
     * AppLinearContext only stores this reference while it is being built. It reads the holder
     * later, from click and scroll callbacks.
     */
    private val linearContext: AppLinearContext = AppLinearContext(this, entryVm)
    private lateinit var linearAdapter: AsyncDiffUtilDelegationAdapter
    private var lifecycleAwareTimer: LifecycleAwareTimer? = null

    init {
        // An invalid entry gets no header text, layout manager or listeners, and the later
        // lifecycle methods skip it too.
        if (entryVm.isRowEntryValid()) {
            viewWrapper.header.txtRowTitle.setTextWithVisibility(entryVm.rowTitle)
            viewWrapper.header.txtRowCustomTagLine.setTextWithVisibility(entryVm.rowCustomTagLine)

            linearContext.setupEntryViewHolder()

            val layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            layoutManager.initialPrefetchItemCount = INITIAL_PREFETCH_COUNT

            listEntryView.layoutManager = layoutManager
            listEntryView.setHasFixedSize(true)
            listEntryView.isNestedScrollingEnabled = false

            linearContext.setupEntryInteractedListener()

            setupListeners()
        }
    }

    override fun bindPageEntry() {
        // The isInitialized check makes later binds do nothing. Without it, each rebind would
        // subscribe to the relays again and reload the content.
        if (entryVm.isRowEntryValid() && !this::linearAdapter.isInitialized) {
            entryVm.init(compositeDisposable)

            observeViewModelChanges()
            setupItemAdapter()
            setupProgressUpdater()

            // Loading comes last, so whatever it pushes through the relays finds a subscriber and
            // an adapter.
            entryVm.loadEntryContent()
        }
    }

    /**
     * Item holders get this holder as their CurrentTimeProvider through the adapter, so their
     * progress follows the view model's clock.
     */
    override fun getCurrentTime(): Long {
        return entryVm.currentTimeMillis
    }

    override fun registerViewItems() {
        //No operation required
    }

    override fun onAttach() {
        // The saved state is cleared once it is applied, so a later attach without a new detach
        // does not restore an old position.
        if (entryVm.isRowEntryValid() && layoutManagerState != null) {
            listEntryView.layoutManager?.onRestoreInstanceState(layoutManagerState)
            layoutManagerState = null
        }
    }

    override fun onDetach() {
        if (entryVm.isRowEntryValid()) {
            layoutManagerState = listEntryView.layoutManager?.onSaveInstanceState()
        }
    }

    override fun unbind() {
        // This stops the per-second tick so the timer does not keep calling into the view model
        // for an unbound row.
        lifecycleAwareTimer?.stopSecondTick()
    }

    private fun setupItemAdapter() {
        linearAdapter = LinearListItemAdapter(entryVm.getListItemConfigHelper(), this, linearContext)
        listEntryView.adapter = linearAdapter
    }

    private fun observeViewModelChanges() {
        compositeDisposable.add(entryVm.updateSchedulesRelay.subscribe {
            populateSchedules(it)
        })

        compositeDisposable.add(entryVm.updateScheduleProgressRelay.subscribe {
            updateScheduleProgress()
        })
    }

    private fun setupProgressUpdater() {
        lifecycleAwareTimer = LifecycleAwareTimer(
                fragment = pageFragment,
                onTimeTick = {entryVm.onTimeTick()}
        ).also {
            it.startTimeTickIfRequired()
        }
    }

    internal fun populateSchedules(linearUiModels: List<LinearUiModel>) {
        if (isChannelEntry(entryVm.entryTemplate)) {
            // If the channel has no schedules, the list is hidden and the no-schedule message is
            // shown. With the plain list layout that container is null, so no message appears.
            if (linearUiModels.isEmpty()) {
                listEntryView.hide()
                viewWrapper.txtNoScheduleContainer?.show()
            } else {
                with(mutableListOf<Any>()) {
                    addAll(linearUiModels.map(::Ch2ScheduleItem))
                    // A trailing "view full schedule" item follows the schedule items. For
                    // example, 3 schedules give 4 adapter items.
                    add(ViewFullScheduleItem(entryVm.getItemSummary()))

                    linearAdapter.updateItems(this)
                }
                listEntryView.show()
                viewWrapper.txtNoScheduleContainer?.hide()
            }
        } else if (entryVm.isEpg3Entry()) {
            // An EPG3 entry gets one item per schedule with no trailing item, and an empty list
            // stays visible. Any other template leaves the adapter unchanged.
            linearAdapter.updateItems(linearUiModels.map(::Epg3ScheduleItem))
        }
    }

    private fun setupListeners() {
        // AppLinearContext calls this listener when an item view is clicked, passing that item's
        // model.
        entryVm.getListItemConfigHelper().scheduleClickListener = Action1 { linearUiModel ->
            entryVm.onScheduleTileClicked(linearContext, linearUiModel)
        }

        // The item argument is ignored. This click does the same thing as clicking the row title.
        entryVm.getListItemConfigHelper().itemClickListener = Action1 { _ ->
            entryVm.onFullScheduleClicked()
        }
    }

    private fun updateScheduleProgress() {
        // Only the children currently laid out in the RecyclerView are refreshed.
        repeat(listEntryView.childCount) { index ->
            val viewHolder = listEntryView.getChildViewHolder(listEntryView.getChildAt(index))

            if (viewHolder is BaseLinearItemSummaryViewHolder) {
                viewHolder.refreshProgress()
            }
        }
    }

    fun setRowTitleClickListener(listener: View.OnClickListener) {
        viewWrapper.header.txtRowTitle.setOnClickListener(listener)
    }

    /**
     * Gives both binding layouts the same shape. The constructor is private, so instances can only
     * come from fromBinding.
     */
    class ViewWrapper private constructor(
            private val rootView: View,
            val txtNoScheduleContainer: View?,
            val header: StandardRowHeaderLayoutBinding,
            val listView: RecyclerView
    ) : ViewBinding {
        override fun getRoot(): View = rootView

        companion object {
            fun fromBinding(binding: Ch2EntryViewHolderBinding): ViewWrapper {
                return ViewWrapper(
                        binding.root,
                        binding.txtNoScheduleContainer,
                        binding.header,
                        binding.listViewHorizontal
                )
            }

            /**
             * This layout has no no-schedule container, so null is passed and the safe calls in
             * populateSchedules skip it.
             */
            fun fromBinding(binding: ListEntryViewHolderBinding): ViewWrapper {
                return ViewWrapper(
                        binding.root,
                        null,
                        binding.standardRowHeaderLayout,
                        binding.listViewHorizontal
                )
            }
        }
    }
}
