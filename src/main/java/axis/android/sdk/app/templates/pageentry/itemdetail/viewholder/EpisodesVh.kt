/*
 * Shows the season picker and episode list for a show entry, using a spinner on phones and tabs on
 * tablets. registerViewItems inflates the layout, adds the season list view supplied by the view
 * model, and feeds selections from both pickers into entryVm.loadSeasons. Each loaded SeasonState
 * is handed on to that season list view. bindPageEntry fills the visible picker with season labels
 * and listens to entryVm.positionsObservable to select a season from code. registerViewItems must
 * run before bindPageEntry, because binding is only assigned there.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.EpisodesListEntryViewHolderBinding
import axis.android.sdk.app.templates.pageentry.base.viewholder.StatefulViewHolder
import axis.android.sdk.app.templates.pageentry.itemdetail.view.BaseSeasonListView
import axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel.EpisodeViewModel
import axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel.EpisodesListEntryViewModel
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.page.episodes.SeasonState
import axis.android.sdk.client.util.ToastUtils
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.androidadapters.TabLayoutBaseOnTabSelectedAdapter
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.widget.itemSelections
import io.reactivex.Observable

open class EpisodesVh(
    itemView: View,
    fragment: Fragment,
    episodesViewModel: EpisodesListEntryViewModel,
    @LayoutRes rowResourceId: Int
) : BasePageEntryViewHolder<EpisodesListEntryViewModel>(itemView, fragment, rowResourceId, episodesViewModel), StatefulViewHolder {

    /**
     * Assigned in registerViewItems; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: EpisodesListEntryViewHolderBinding
    /**
     * Stays null if createChildView returns null, in which case season updates are silently
     * dropped.
     */
    private var seasonListView: BaseSeasonListView<*>? = null

    override fun registerViewItems() {
        // Inflated without a parent and added by hand, so it sits above the season list view that
        // setupView adds next.
        binding = EpisodesListEntryViewHolderBinding
            .inflate(LayoutInflater.from(itemView.context))
        (itemView as ViewGroup).addView(binding.root)
        setupView()
        // Must follow the binding assignment, since both selection observables read the picker
        // views from binding.
        setSelectionController()
    }

    private fun setupView() {
        seasonListView = entryVm.createChildView(pageFragment as BaseFragment)
        seasonListView?.let{ (itemView as ViewGroup).addView(it) }
    }

    private fun setSelectionController() {
        // Merging lets loadSeasons receive positions from whichever picker is visible. Disposing
        // compositeDisposable ends the subscription.
        compositeDisposable.add(entryVm.loadSeasons(createSpinnerObservable().mergeWith(createTabsObservable()))
                .subscribe({this.updateSeasonsList(it)}, {this.onLoadSeasonsError(it)}))
    }

    private fun createSpinnerObservable(): Observable<Int> {
        // Skips the position emitted at subscription time, so only later selections, including
        // setSelection calls from selectSeason, trigger a load.
        return binding.spnSeasonSelector.itemSelections()
                .skipInitialValue()
    }

    // Emits the position of each selected tab until disposed
    private fun createTabsObservable(): Observable<Int> {
        return Observable.create { emitter ->
            val listener = object: TabLayoutBaseOnTabSelectedAdapter() {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    emitter.onNext(tab.position)
                }
            }
            binding.tabSeasonSelector.addOnTabSelectedListener(listener)
            // Disposal detaches the listener, so a dropped subscription stops receiving tab
            // events.
            emitter.setCancellable { binding.tabSeasonSelector.removeOnTabSelectedListener(listener) }
        }
    }

    internal fun updateSeasonsList(state: SeasonState<EpisodeViewModel>) {
        seasonListView?.updateSeason(state)
    }

    internal fun onLoadSeasonsError(throwable: Throwable) {
        AxisLogger.instance().e("Season could not be loaded", throwable)
    }

    open override fun bindPageEntry() {
        binding.txtRowTitle.text = entryVm.getRowTitle()
        populate()
    }
    private fun populate() {
        // Bind the view
        val seasonList = entryVm.createSeasonSelectorList(itemView.resources.getString(R.string.txt_season_prefix))
        // With no seasons both pickers are hidden and the method returns early.
        // positionsObservable is then never subscribed for this bind.
        if(seasonList.isEmpty()){
            binding.spnSeasonSelector.hide()
            binding.tabSeasonSelector.hide()
            return
        } else if (isSpinnerSelect()) {
            binding.spnSeasonSelector.show()
            binding.tabSeasonSelector.hide()
            val adapter = ArrayAdapter<String>(itemView.context, R.layout.episode_spinner_item, seasonList)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spnSeasonSelector.adapter = adapter
        } else {
            binding.spnSeasonSelector.hide()
            binding.tabSeasonSelector.show()
            // Clears tabs from any earlier bind so labels are not duplicated.
            binding.tabSeasonSelector.removeAllTabs()
            seasonList.forEach { item ->
                val tabLayout: TabLayout.Tab = binding.tabSeasonSelector.newTab().setText(item)
                binding.tabSeasonSelector.addTab(tabLayout)
            }
        }

        // Forwards each position from the view model to selectSeason, which drives the picker that
        // was just populated.
        compositeDisposable.add(entryVm.positionsObservable.subscribe { this.selectSeason(it) })
    }

    override fun unbind() { }

    internal fun selectSeason(season: Int) {
        if (isSpinnerSelect()) {
            // Positions are zero-based. With 3 seasons, season 2 selects the third item, while
            // season 3 fails this check and shows the toast.
            if (binding.spnSeasonSelector.adapter.count > season) {
                binding.spnSeasonSelector.setSelection(season)
            } else {
                showIncorrectSeasonMessage(season, "spinner")
            }
        } else {
            // getTabAt returns null for an out-of-range index, so the elvis branch reports the
            // failure instead of selecting.
            binding.tabSeasonSelector.getTabAt(season)?.select()
                ?: showIncorrectSeasonMessage(season, "tabs")
        }
    }

    private fun showIncorrectSeasonMessage(season: Int, view: String) {
        ToastUtils.showShortToast(itemView.context,
            "Season deep link aborted : Season count in $view is less than the season item returned - $season")
    }

    /**
     * All saved state comes from the view model. The views themselves store nothing.
     */
    override fun onSaveViewHolderState(store: MutableMap<Any, Any>) = entryVm.saveToStore(store)

    protected open fun isSpinnerSelect(): Boolean {
        // Tablets get tabs and every other device gets the spinner. Subclasses may override this
        // choice.
        return !(UiUtils.isTablet(itemView.context))
    }
}
