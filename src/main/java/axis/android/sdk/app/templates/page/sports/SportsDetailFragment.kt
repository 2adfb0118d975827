/*
 * Hosts a sports detail page whose rows come from an adapter supplied by SportsDetailPageVm.
 * onViewCreated obtains the view model through providePageViewModel, wires the toolbar, progress
 * bar and offline view, then subscribes to view model events. bindPage attaches the adapter and
 * shows the progress bar while the adapter is empty. The InitialItemsLoaded event later hides the
 * bar and sends the initial analytics. Entry view tracking goes through the view model's tracking
 * helper.
 */
package axis.android.sdk.app.templates.page.sports

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.FragmentSportsDetailsBinding
import axis.android.sdk.app.templates.page.AppPageToolbarExtensions
import axis.android.sdk.client.analytics.entry.PageEntryViewEventSender
import axis.android.sdk.client.base.largelist.UiContext
import axis.android.sdk.client.base.largelist.entrymapping.analytics.LargeListPageEntryViewEventSender
import axis.android.sdk.client.extension.goToDownloads
import axis.android.sdk.client.page.PageFragment
import axis.android.sdk.client.ui.page.PageViewModel
import axis.android.sdk.client.ui.page.sports.LargeListVmEvent
import axis.android.sdk.client.ui.page.sports.SportsDetailPageVm
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.isEmpty
import axis.android.sdk.uicomponents.extension.show
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import javax.inject.Provider

class SportsDetailFragment : PageFragment() {

    @Inject
    lateinit var viewModelFactory: Provider<SportsDetailPageVm>
    private lateinit var sportsDetailPageVm: SportsDetailPageVm
    private lateinit var binding: FragmentSportsDetailsBinding
    /**
     * Reset to true for each new view in onViewCreated and cleared by the first bindPage, so the
     * entry tracker is installed only once per view.
     */
    private var isFirstPageLoad = true

    override fun getLayoutId() = R.layout.fragment_sports_details

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentSportsDetailsBinding.bind(view)
        isFirstPageLoad = true

        // Calling providePageViewModel here initializes sportsDetailPageVm, which
        // subscribeToVmEvents reads, so this must run before that call.
        pageToolbarExtensions = AppPageToolbarExtensions(requireContext().applicationContext,
            binding.toolbar,
            providePageViewModel())
        pageProgressBar = binding.pbPageLoad
        offlineView = binding.viewOffline.root
        pageToolBar = binding.toolbar

        super.onViewCreated(view, savedInstanceState)

        binding.viewOffline.btnTryAgain.setOnClickListener { pageViewModel.loadPage() }
        binding.viewOffline.goToDownloads.setOnClickListener {
            pageViewModel.contentActions.pageNavigator.goToDownloads()
        }

        subscribeToVmEvents()
    }

    private fun subscribeToVmEvents() {
        // Only InitialItemsLoaded is handled, and the subscription is added to the fragment's
        // disposables.
        sportsDetailPageVm.events.subscribe {
            if (it == LargeListVmEvent.InitialItemsLoaded) {
                binding.pbPageLoad.hide()
                sendInitialAnalyticsEvents()
            }
        }.addTo(disposables)
    }

    override fun createPageEntryViewEventSender(recyclerView: RecyclerView): PageEntryViewEventSender {
        return LargeListPageEntryViewEventSender(sportsDetailPageVm.trackingHelper)
    }

    override fun isAdapterPopulatedAfterPageLoaded(): Boolean {
        return false
    }

    override fun providePageViewModel(): PageViewModel {
        // ViewModelProvider returns the instance already stored for this fragment when one exists,
        // so the injected provider is used only when none exists. The cast is unchecked because
        // the factory returns a SportsDetailPageVm whatever class is requested.
        sportsDetailPageVm = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <PageVm : ViewModel> create(modelClass: Class<PageVm>): PageVm = viewModelFactory.get() as PageVm
        }).get(SportsDetailPageVm::class.java)
        return sportsDetailPageVm
    }

    override fun bindPage() {

        sportsDetailPageVm.providePageEntryAdapter(UiContext(requireContext())).apply {
            fragment = this@SportsDetailFragment

            // An empty adapter means items have not arrived yet, so the bar stays visible until
            // the InitialItemsLoaded event hides it.
            if (this.isEmpty()) {
                binding.pbPageLoad.show()
            }

            binding.rvList.adapter = this

            // The tracker is installed once per fragment view. Later bindPage calls only set
            // the adapter again.
            if (isFirstPageLoad) {
                installPageEventEntryTrackerOn(binding.rvList)
            }

            isFirstPageLoad = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the transparent status bar comes back when the user returns
        // to this screen.
        UiUtils.setStatusBarTransparent(requireActivity())
    }
}
