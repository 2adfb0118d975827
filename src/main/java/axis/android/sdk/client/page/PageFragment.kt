/*
 * Loads a page through a fragment-scoped PageViewModel, renders its rows with an adapter, sets up
 * the toolbar and menu, and sends page-viewed analytics. onCreate subscribes to the view model's
 * success and error subjects, and onActivityCreated starts loadPage unless the page is already
 * loaded. A success emission, or onViewCreated after an earlier pause, runs populate(), which
 * builds the adapter, binds the page and requests the initial analytics. onResume and the TV
 * home-page observer also request analytics, and the viewed flag keeps the events to one set per
 * visit. onPause clears that flag, so the next resume reports the page again.
 */
package axis.android.sdk.client.page

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.analytics.entry.PageEntryViewEventSender
import axis.android.sdk.client.analytics.entry.PageEntryViewEventTracker
import axis.android.sdk.client.analytics.entry.StandardPageEntryViewEventSender
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.client.base.adapter.BasePageRowAdapter
import axis.android.sdk.client.base.adapter.BasePageRowAdapterFactory
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryContext
import axis.android.sdk.client.base.largelist.LargeListItemSummary
import axis.android.sdk.client.base.largelist.LargeListLoadMore
import axis.android.sdk.client.ui.page.PageViewModel
import axis.android.sdk.client.ui.page.State
import axis.android.sdk.client.ui.page.sports.OpenDetailsUseCase
import axis.android.sdk.client.ui.pageentry.OnPageEntryUiEventListener
import axis.android.sdk.client.ui.pageentry.PageEntryUiEvent
import axis.android.sdk.client.ui.pageentry.sports.SHE1Entry
import axis.android.sdk.client.ui.pageentry.sports.SHP1Entry
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3StageSelectorEntry
import axis.android.sdk.client.util.ToastUtils
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.common.util.AccessibilityUtils
import axis.android.sdk.navigation.api.FragmentNavigator
import axis.android.sdk.navigation.api.PageModel
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.isTv
import axis.android.sdk.uicomponents.extension.show
import axis.android.sdk.uicomponents.widget.ScrollStateNestedScrollView

import com.renrovo.scale.analytics.definition.event.BrowseEvent
import com.renrovo.scale.analytics.definition.event.ItemEvent
import com.google.android.material.appbar.AppBarLayout

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject
import javax.inject.Named

/**
 * Abstract base for page screens. Subclasses supply the views through the open properties and
 * extend behaviour through the empty hooks addToLifeCycle, bindPage and setupLayout.
 */
abstract class PageFragment : BaseFragment(), OnPageEntryUiEventListener, LargeListEntryContext, MenuProvider {

    companion object {
        const val TAG = "PageFragment"
    }

    /**
     * Every use of these optional views is null-checked, so a subclass that lacks one of them just
     * skips the steps that touch it.
     */
    protected open var pageToolBar: Toolbar? = null
    protected open var appBar: AppBarLayout? = null
    protected open var pageProgressBar: ProgressBar? = null
    protected open var toolbarLogoImage: ImageView? = null
    protected open var offlineView: View? = null
    /**
     * Configured in handleToolbar, it receives menu creation and item selection, and it is
     * released in onDestroy.
     */
    protected var pageToolbarExtensions: PageToolbarExtensions? = null
    /**
     * Assigned only in populate() when a page exists. onLoadMoreClick and onFilterChange read it,
     * so if they are called before that, the lateinit access throws.
     */
    protected lateinit var pageEntryAdapter: BasePageRowAdapter

    /**
     * The factory used by providePageViewModel to build the fragment-scoped PageViewModel.
     */
    @Inject
    @Named("PageViewModel")
    lateinit var pageViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var fragmentNavigator: FragmentNavigator

    @Inject
    lateinit var openDetailsUseCase: OpenDetailsUseCase

    /**
     * Stays null until installPageEventEntryTrackerOn is called, so sendPageEntryViewEvents does
     * nothing until then.
     */
    protected open var pageEntryViewEventTracker: PageEntryViewEventTracker? = null

    @Inject
    lateinit var pageModel: PageModel

    @Inject
    lateinit var pageRowAdapterFactory: BasePageRowAdapterFactory

    /**
     * Set in onCreate. Every later callback relies on it.
     */
    lateinit var pageViewModel: PageViewModel
    /**
     * Cached across view destruction so that onCreateView can hand back the same view. It is
     * exposed as a plain field for Java subclasses.
     */
    @JvmField
    protected var rootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view model exists, so a subclass must not read pageViewModel in this
        // hook.
        addToLifeCycle()

        pageViewModel = providePageViewModel()
        pageViewModel.extractArguments(arguments)
        // A success emission only renders when a view exists. If there is no view, onViewCreated
        // renders later through populateIfPageHasBeenLoad.
        pageViewModel.successSubject.subscribeBy(
                onError = { e -> AxisLogger.instance().e("Error occurred", e) },
                onNext = {
                    if (view != null) {
                        populate()
                    }
                }
        ).addTo(disposables)

        // Errors are handled even without a view, and populateError reads requireContext.
        pageViewModel.errorSubject.subscribeBy(
                onError = { e -> AxisLogger.instance().e("Error occurred", e) },
                onNext = {
                    populateError(it)
                }
        ).addTo(disposables)

        // On recreation the page counts as already viewed, so the next resume does not send the
        // page-viewed events again.
        trackPageAsViewedOnConfigChange(savedInstanceState)
        registerLegacyHomePageVisibilityObserver()
    }

    override fun onPause() {
        // Set before the pause so that a view recreated later populates straight away in
        // onViewCreated.
        pageViewModel.isPageHasLoaded = true
        super.onPause()
        // Clears the viewed flag. For example, leaving for another page and coming back lets
        // onResume send the page-viewed events again.
        pageViewModel.resetPageAsViewed()
    }

    protected open fun populate() {
        // Both views are hidden first, so each state starts from the same visible layout.
        pageProgressBar?.hide()
        offlineView?.hide()

        when (pageViewModel.state) {
            State.PRE_POPULATE -> pageProgressBar?.show()

            State.POPULATE, State.PAGE_LOADED -> {
                val page = pageViewModel.page

                // With no page yet, the method returns and leaves the progress bar hidden.
                if (page == null) {
                    return
                } else {
                    pageProgressBar?.hide()
                    // A new adapter is made on each populate, replacing any earlier one.
                    pageEntryAdapter = createAdapter(page)
                    // The observation is bound to the view lifecycle, so row updates stop when the
                    // view is destroyed.
                    pageViewModel.pageRowsLiveData.observe(viewLifecycleOwner, pageEntryAdapter::setPageRowsAndNotify)
                    bindPage()
                    pageViewModel.initPage(requireContext())
                    // Subclasses that return false must call sendInitialAnalyticsEvents themselves
                    // later.
                    if (isAdapterPopulatedAfterPageLoaded()) {
                        sendInitialAnalyticsEvents()
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Passes this fragment as the listener and context, along with the view model's store and the
     * shared disposables.
     */
    protected open fun createAdapter(page: Page): BasePageRowAdapter = pageRowAdapterFactory
            .create(
                    page,
                    this,
                    pageViewModel.store,
                    disposables)


    /**
     * Default true. Can be used in child classes to avoid sending initial page viewed analytics after load
     * but to wait until some other conditions
     * are true, evaluated by invoke sendInitialAnalyticsEvents() in some callback method
     */
    open fun isAdapterPopulatedAfterPageLoaded() = true

    /**
     * Populates the page if it has already been loaded; called from onViewCreated().
     */
    private fun populateIfPageHasBeenLoad() {
        // isPageHasLoaded is only set in onPause, so this path runs when a view is recreated after
        // the fragment has been paused once.
        if (pageViewModel.isPageHasLoaded) {
            populate()
        }
    }

    private fun sendPageViewedEvent() {
        pageViewModel.analyticsActions
                .createBrowseEvent(
                        type = BrowseEvent.Type.PAGE_VIEWED_DYNAMIC,
                        analyticsUiModel = AnalyticsUiModel().page(pageViewModel.page)
                )
    }

    open fun sendPageEntryViewEvents() {
        // Does nothing unless a tracker has been installed.
        pageEntryViewEventTracker?.sendPageEntryViewedEventOnTimeout()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Skips the network load when the view model already holds a loaded page.
        if (pageViewModel.state != State.PAGE_LOADED) {
            pageViewModel.loadPage()
        }
    }

    /**
     * Returns the cached view if there is one. Otherwise it inflates through super, which must not
     * return null because !! would throw, then caches the view and runs setupLayout only for that
     * first inflation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            rootView ?: super.onCreateView(inflater, container, savedInstanceState)!!.also {
                rootView = it
                setupLayout()
            }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleToolbar()

        if (!pageViewModel.isFeatured) {
            // The menu provider is tied to the view lifecycle and is only active while RESUMED.
            // Featured pages never get a menu.
            activity?.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }
        populateIfPageHasBeenLoad()
    }

    /**
     * ViewModelProvider returns the same stored instance for the same class, so with this default,
     * later calls to providePageViewModel yield pageViewModel itself.
     */
    open fun providePageViewModel(): PageViewModel = ViewModelProvider(
            this, pageViewModelFactory)
            .get(PageViewModel::class.java)

    protected open fun handleToolbar() {
        if (!pageViewModel.isFeatured) {
            // The toolbar becomes the support action bar with its title hidden, and any extensions
            // then configure it.
            if (pageToolBar != null && requireActivity() is AppCompatActivity) {
                val appCompatActivity = requireActivity() as AppCompatActivity
                appCompatActivity.setSupportActionBar(pageToolBar)
                appCompatActivity.supportActionBar?.setDisplayShowTitleEnabled(false)

                pageToolbarExtensions?.configure()
            } else {
                AxisLogger.instance().e("Page Toolbar not found")
            }
        } else {
            // On featured pages the app bar is hidden. The toolbar is hidden directly only when
            // there is no app bar.
            appBar?.hide()
            if (appBar == null) {
                pageToolBar?.hide()
            }
        }
    }

    override fun onDestroyView() {
        // The tracker is disposed with the view, since it watches the view's RecyclerView.
        pageEntryViewEventTracker?.disposeTracker()
        super.onDestroyView()
    }

    override fun onDestroy() {
        pageToolbarExtensions?.release(this, TAG)
        pageToolBar?.setNavigationOnClickListener(null)
        // Dropping the cached view forces a fresh inflation and setupLayout for a new fragment
        // instance.
        rootView = null
        // Resets the view model's state to PRE_POPULATE.
        pageViewModel.state = State.PRE_POPULATE
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (AccessibilityUtils.isScreenReaderEnabled(requireContext())) {
            // When a screen reader is on, the root view is announced as focused each time the page
            // resumes.
            rootView?.sendAccessibilityEvent(TYPE_VIEW_FOCUSED)
        }
        // The events are sent only if the page is already present. Otherwise populate triggers
        // them later.
        sendInitialAnalyticsEvents()
        pageViewModel.refreshWatched(false)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        pageToolbarExtensions?.onCreateOptionsMenu(menu, menuInflater)
        val pageRoute = pageViewModel.pageRoute
        // With no route, neither back navigation nor the logo is set up. A non-root route gets a
        // back arrow, and the root route shows the logo.
        if (pageRoute != null) {
            if (!pageRoute.isRoot) {
                addBackNavigation()
            } else {
                toolbarLogoImage?.show()
            }
        }
    }

    protected open fun updateToolbar(menu: Menu, pageRoute: PageRoute) {
        pageToolbarExtensions?.updateToolbar(menu, providePageViewModel().pageRoute)
    }

    /**
     * With no extensions, the item is reported as unhandled.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
            pageToolbarExtensions?.onOptionsItemSelected(menuItem) ?: false

    protected open fun populateError(error: String?) {
        // The offline view is shown only for the OFFLINE_NO_CACHE state when that view exists. Any
        // other error shows a toast when the message is non-null and is always logged.
        if (pageViewModel.state == State.OFFLINE_NO_CACHE && offlineView != null) {
            offlineView?.show()
            pageProgressBar?.hide()
        } else {
            pageProgressBar?.hide()
            error?.let { ToastUtils.showShortToast(requireContext(), it) }
            AxisLogger.instance().e(error)
        }
    }

    protected open fun addBackNavigation() {
        pageToolBar?.setNavigationOnClickListener { onBackNavigation() }
    }

    protected open fun onBackNavigation() {
        // Back navigation goes through the navigator, using the parent fragment manager.
        fragmentNavigator.navigateBack(requireActivity(), parentFragmentManager)
    }

    @JvmOverloads
    fun installPageEventEntryTrackerOn(
        recyclerView: RecyclerView,
        nestedScrollView: ScrollStateNestedScrollView? = null
    ) {
        // The tracker shares the fragment's disposables and is initialised straight away.
        pageEntryViewEventTracker = PageEntryViewEventTracker(
            recyclerView,
            nestedScrollView,
            createPageEntryViewEventSender(recyclerView),
            disposables
        ).apply {
            initTracker()
        }
    }

    protected open fun createPageEntryViewEventSender(recyclerView: RecyclerView): PageEntryViewEventSender {
        // Uses the provided view model, which is pageViewModel unless a subclass overrides
        // providePageViewModel.
        return StandardPageEntryViewEventSender(recyclerView, providePageViewModel())
    }

    override fun onPageEntryUiEvent(pageEntryUiEvent: PageEntryUiEvent) {
        pageViewModel.onPageEntryUiEvent(pageEntryUiEvent)
    }

    override fun onLoadMoreClick(position: Int, largeListLoadMore: LargeListLoadMore) {
        // Relies on pageEntryAdapter, so it needs populate() to have run.
        pageViewModel.onLoadMore(position, largeListLoadMore, pageEntryAdapter)
    }

    /**
     * This and the other empty callbacks below are no-ops here, left for subclasses to override.
     */
    override fun onBookmarkClick(entry: SHE1Entry, position: Int) {
    }

    override fun onFollowClicked(entry: SHP1Entry, onErrorAction: Action1<Throwable>, position: Int) {
    }

    override fun onItemFocus(entry: LargeListEntry, item: ItemSummary) {
    }

    override fun onShareClick(context: Context) {
    }

    override fun onTitleClick(link: String?) {
        // The link may be null. It is passed to the view model as it is.
        pageViewModel.navigateTo(link)
    }

    override fun onWatchClick(entry: LargeListEntry) {
    }

    override fun onFilterChange(position: Int, entry: ST3StageSelectorEntry, filterPosition: Int) {
        // Like load-more, this needs the adapter from populate().
        pageViewModel.onFilterChange(position, entry, filterPosition, pageEntryAdapter)
    }

    override fun onItemClick(item: LargeListItemSummary) {
        // Item clicks are handed to the use case rather than the view model.
        openDetailsUseCase.execute(item)
    }

    override fun triggerItemEvent(eventType: ItemEvent.Type, largeListItemSummary: LargeListItemSummary) {
    }

    /**
     * Null until the view model holds a page.
     */
    val pagePath: String?
        get() = pageViewModel.page?.path

    /**
     * Empty hooks. addToLifeCycle runs first in onCreate, setupLayout runs on the first inflation,
     * and bindPage runs during populate.
     */
    protected open fun addToLifeCycle() {}
    protected open fun bindPage() {}
    protected open fun setupLayout() {}

    private fun trackPageAsViewedOnConfigChange(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            pageViewModel.trackPageAsViewed()
        }
    }

    protected fun sendInitialAnalyticsEvents() {
        // This is posted to the main looper so the checks run after the current lifecycle callback
        // finishes. It is called from populate(), onResume() and the TV visibility observer. The
        // isPageTrackedAsViewed flag makes sure only the first call that finds a page while resumed
        // sends events.
        Handler(Looper.getMainLooper()).post {
            // isResumed is checked when the posted block runs. If the fragment pauses between the
            // post and the run, nothing is sent, and the next onResume tries again.
            if(pageViewModel.page != null && !pageViewModel.isPageTrackedAsViewed() && isResumed) {
                // In the TV phantom case the page is not marked viewed, so a later call can still
                // send the events.
                if (!isPhantomHomePageAtvEvent()) {
                    pageViewModel.trackPageAsViewed()
                    // Clearing the entry-viewed items first lets the entry view events report each
                    // row again on this visit.
                    pageViewModel.resetPageEntryViewedItems()
                    sendPageViewedEvent()
                    sendPageEntryViewEvents()
                }
            }
        }
    }

    @Deprecated("Refactor Android TV home page to fragment")
    private fun isPhantomHomePageAtvEvent(): Boolean {
        // True only when all three hold: the device is a TV, the route stack is not empty, and the
        // view model is flagged as the home page fragment.
        return (requireContext().isTv()
                && !pageModel.isPageRouteStackEmpty()
                && pageViewModel.homePageFragment)
    }

    @Deprecated("Refactor Android TV home page to fragment")
    private fun registerLegacyHomePageVisibilityObserver() {
        // Only TV devices subscribe. The subscription lives in the fragment's disposables.
        if (requireContext().isTv()) {
            pageModel.homePageVisibilityAction.subscribe {
                if (pageViewModel.isFeatured) {
                    // Only featured pages react. A visible emission while userVisibleHint is true
                    // requests analytics, and anything else clears the viewed flag so the next
                    // visible emission can send again.
                    if (it && this.userVisibleHint) {
                        sendInitialAnalyticsEvents()
                    } else {
                        pageViewModel.resetPageAsViewed()
                    }
                }
            }.addTo(disposables)
        }
    }
}
