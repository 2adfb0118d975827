/*
 * Shows an item's detail page as a list of page entries under a collapsing app bar with a hero
 * image, with the toolbar fitted around the status bar or a display cutout. providePageViewModel
 * builds the page view model from the injected provider and keeps it as itemDetailPageVm, which
 * onCreate, onPause and the binding steps read. Binding goes through bindPage, which refreshes
 * resume points for authorized sessions before startBindPage attaches the adapter, hero, focus and
 * analytics. A "viewed" flag in the view model keeps the detail-viewed event to one send per
 * visit: it is cleared on pause and set when the event is sent or the fragment is restored from
 * saved state.
 */
package axis.android.sdk.app.templates.page.itemdetail

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import axis.android.sdk.app.R
import axis.android.sdk.app.chromecast.AppChromecastMediaContext
import axis.android.sdk.app.databinding.FragmentItemDetailBinding
import axis.android.sdk.app.templates.page.AppPageToolbarExtensions
import axis.android.sdk.app.templates.pageentry.base.viewholder.StatefulViewHolder
import axis.android.sdk.app.templates.pageentry.itemdetail.viewholder.DhHeroViewHolder
import axis.android.sdk.client.extension.goToDownloads
import axis.android.sdk.client.item.ItemDataHelper
import axis.android.sdk.client.page.PageFragment
import axis.android.sdk.client.ui.page.PageViewModel
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.util.arePageEntriesAvailable
import axis.android.sdk.common.util.AccessibilityUtils
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.addSystemTopPadding
import axis.android.sdk.uicomponents.extension.children
import axis.android.sdk.uicomponents.extension.getDimensionPx
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show
import axis.android.sdk.uicomponents.extension.topCutout
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import javax.inject.Provider

class ItemDetailFragment : PageFragment() {

    @Inject
    lateinit var viewModelFactory: Provider<ItemDetailPageVm>
    private lateinit var itemDetailPageVm: ItemDetailPageVm
    @Inject
    lateinit var chromecastMediaContext: AppChromecastMediaContext
    @Inject
    lateinit var itemDataHelper: ItemDataHelper

    private lateinit var binding: FragmentItemDetailBinding
    /**
     * Set by the first dispatchKeyEvent call while a keyboard is present and never reset, so the
     * toolbar is made focusable only once per fragment instance.
     */
    private var isToolBarFocusable = false

    private val toolbarOffsetChangeHelper = ToolbarOffsetChangeHelper()
    /**
     * Reset to true in onDestroyView, so each newly inflated view gets its toolbar adjusted
     * exactly once.
     */
    private var shouldAdjustToolbar = true

    override fun isAdapterPopulatedAfterPageLoaded(): Boolean = false

    override fun getLayoutId(): Int = R.layout.fragment_item_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads itemDetailPageVm, so it relies on providePageViewModel having run during
        // super.onCreate.
        trackPageAsViewedOnConfigChange(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        UiUtils.setStatusBarTransparent(requireActivity())
        // Does nothing if the event was already sent for this visit or the page has not loaded.
        sendItemDetailViewedEvent()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag lets the next onResume send the viewed event again.
        itemDetailPageVm.resetDetailPageAsViewed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding and the toolbar, progress, offline and tracker fields are assigned before
        // super.onViewCreated is called.
        binding = FragmentItemDetailBinding.bind(view).apply {
            pageToolbarExtensions = AppPageToolbarExtensions(requireContext().applicationContext, toolbar, providePageViewModel())
            installPageEventEntryTrackerOn(rvDetailList, nestedView)
            pageProgressBar = pbPageLoad
            offlineView = viewOffline.root
            pageToolBar = toolbar
        }

        super.onViewCreated(view, savedInstanceState)
        adjustToolbar()

        binding.apply {
            rvDetailList.isNestedScrollingEnabled = false
            // The offline view's retry reloads the whole page through the page view model.
            viewOffline.btnTryAgain.setOnClickListener { pageViewModel.loadPage() }
            viewOffline.goToDownloads.setOnClickListener { pageViewModel.contentActions.pageNavigator.goToDownloads() }
        }

        setupHeroImage()
    }

    override fun onDestroy() {
        if (::binding.isInitialized) {
            // Detaches the adapter so the list no longer references it after destruction; skipped
            // if the view was never created.
            binding.rvDetailList.adapter = null
        }
        super.onDestroy()
    }

    fun sendItemDetailViewedEvent() {
        pageViewModel.page?.let {
            if (itemDetailPageVm.isDetailPageTrackedAsViewed || !isResumed) return

            // Posting defers the lookup until queued main-thread work has run, so the list's
            // children can be laid out. If no DhHeroViewHolder is attached yet, nothing is sent
            // and the flag stays clear, so a later onResume tries again.
            Handler(Looper.getMainLooper()).post {
                with(binding) {
                    val heroViewHolder = rvDetailList.children.mapNotNull { rvDetailList.getChildViewHolder(it) }.filterIsInstance<DhHeroViewHolder>().firstOrNull()
                    heroViewHolder?.apply {
                            triggerItemDetailViewedEvent()
                            itemDetailPageVm.trackDetailPageAsViewed()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView while the binding still holds the list; only attached
        // children are saved, so holders already scrolled off and recycled keep no state here.
        storeData()
        shouldAdjustToolbar = true
        super.onDestroyView()
    }

    private fun storeData() {
        binding.rvDetailList.apply {
            val viewHolders = children.mapNotNull { getChildViewHolder(it) }

            viewHolders.filterIsInstance(StatefulViewHolder::class.java)
                    .forEach { it.onSaveViewHolderState(pageViewModel.store) }
        }
    }

    private fun adjustToolbar() {
        // This runs once per inflated view, so the cutout is not added to the toolbar height
        // twice.
        if (!shouldAdjustToolbar) return

        binding.apply {
            root.addSystemTopPadding(toolbar)

            // With a cutout the height grows by it, for example 80px on a 56px toolbar gives 136px
            // with 80px top padding; this += would accumulate if run twice, hence the flag.
            // Without one, the status bar height becomes padding and the height is set to a fixed
            // dimension.
            val topCutout = toolbar.topCutout()
            val toolbarLayoutParams = toolbar.layoutParams as ViewGroup.LayoutParams

            if (topCutout > 0) {
                toolbar.setPadding(0, topCutout, 0, 0)
                toolbarLayoutParams.height += topCutout
            } else {
                toolbar.setPadding(0, UiUtils.getStatusBarHeight(requireContext()), 0, 0)
                toolbarLayoutParams.height = UiUtils.getPixelDimensionRes(requireContext(), R.dimen.toolbar_height_translucent_status)
            }
            toolbar.layoutParams = toolbarLayoutParams

            shouldAdjustToolbar = false
        }
    }

    /**
     * The factory ignores modelClass and takes a fresh ItemDetailPageVm from the provider;
     * ViewModelProvider calls it only when no instance is stored for this fragment, so a recreated
     * fragment gets the same view model.
     */
    override fun providePageViewModel(): PageViewModel =
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return viewModelFactory.get() as T
            }
        }).get(ItemDetailPageVm::class.java)
            .also { itemDetailPageVm = it }

    override fun bindPage() {
        if(itemDetailPageVm.isSessionAuthorized()) {
            // onErrorComplete turns a failed refresh into completion, so startBindPage runs either
            // way; the subscription is disposed with disposables.
            pageViewModel.updateResumePoints().onErrorComplete().subscribe(::startBindPage).addTo(disposables)
        } else {
            startBindPage()
        }
    }

    private fun startBindPage() {
        // Gradient and hero are set up before the adapter is attached.
        updateGradientForHeroBanners()
        populateHeroImage()

        binding.apply {
            rvDetailList.adapter = pageEntryAdapter
            requestFocus()
            sendInitialAnalyticsEvents()
        }
    }

    private fun requestFocus() {
        // Looked up now rather than inside the listeners, so a card not yet in the view tree stays
        // null and no focus is requested for it.
        val cardWatch: View? =  rootView?.findViewById(R.id.cl_item_detail_watch)

        if (AccessibilityUtils.isScreenReaderEnabled(requireContext())) {
            val rvDetailList = this.binding.rvDetailList
            rvDetailList.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first makes it fire only on the next layout pass.
                    rvDetailList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    cardWatch?.let { AccessibilityUtils.requestAccessibilityFocus(it) }
                }
            })
        }

        // Independent of the screen-reader check, so with both active two one-shot listeners are
        // registered.
        if(AccessibilityUtils.hasKeyboard(resources)) {
            val rvDetailList = this.binding.rvDetailList
            rvDetailList.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    rvDetailList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    cardWatch?.requestFocus()
                }
            })
        }
    }

    private fun setupHeroImage() {
        val screenWidth = UiUtils.getScreenWidth(requireContext())

        // Sizes the hero view to the screen width before any image is loaded into it.
        binding.dhAppbarLayout.ivHeroDetail.requestAspectSizing(itemDetailPageVm.heroImageType, screenWidth)
    }

    private fun populateHeroImage() {
        val imgHero = binding.dhAppbarLayout.ivHeroDetail

        // With a hero component, the toolbar scrim follows the app bar offset and the images load
        // at screen width; otherwise the hero is hidden and its layout shrunk to the toolbar's
        // current height.
        if (itemDetailPageVm.isHeroComponentAvailable) {
            toolbarOffsetChangeHelper
                .handleToolbarScrimAnimation(requireContext(), binding.appbarLayout, binding.collapsingToolbar, binding.toolbar)

            imgHero.loadImage(itemDetailPageVm.heroImages,
                itemDetailPageVm.heroImageType, UiUtils.getScreenWidth(requireContext()))
        } else {
            imgHero.hide()

            val heroLayoutParams = binding.dhAppbarLayout.heroLayout.layoutParams as ViewGroup.LayoutParams
            heroLayoutParams.height = binding.toolbar.height
            binding.dhAppbarLayout.heroLayout.layoutParams = heroLayoutParams
        }
    }

    private fun updateGradientForHeroBanners() {
        if (pageViewModel.entries.arePageEntriesAvailable()) {
            // Only the first entry's template is checked: DH_1 and DH_2 show the top gradient and
            // resize the bottom one, any other template leaves both unchanged.
            when (PageEntryTemplate.fromString(pageViewModel.entries.first().getTemplate())) {
                PageEntryTemplate.DH_1, PageEntryTemplate.DH_2 -> {
                    binding.dhAppbarLayout.apply {
                        ivHeroDetailTopGradient.show()

                        ivHeroDetailBottomGradient.apply {
                            val layoutParams = layoutParams as ViewGroup.LayoutParams
                            layoutParams.height = requireContext().getDimensionPx(R.dimen.iv_hero_item_detail_dh_bottom_gradient)
                            this.layoutParams = layoutParams
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Marks the detail page as already viewed when it is restored from a saved state.
     */
    private fun trackPageAsViewedOnConfigChange(savedInstanceState: Bundle?) {
        // A non-null state means recreation, so the event sent before is not sent again.
        if (savedInstanceState != null) {
            itemDetailPageVm.trackDetailPageAsViewed()
        }
    }

    /**
     * Always returns false, so the key event is never consumed; the first event with a keyboard
     * only makes the toolbar focusable, using the watch card's id.
     */
    fun dispatchKeyEvent(event: KeyEvent?) =
        if (AccessibilityUtils.hasKeyboard(resources) && !isToolBarFocusable) {
            (pageToolbarExtensions as? AppPageToolbarExtensions)?.makeToolbarFocusable(R.id.cl_item_detail_watch)
            isToolBarFocusable = true
            false
        } else false
}
