/*
 * Runs the home screen: a toolbar with a cast button, a tab row over a ViewPager2 of featured
 * pages, and an offline panel shown in their place when the app state is offline. onCreate gets a
 * view model scoped to the activity and subscribes to its events. onViewCreated then sets up the
 * toolbar, views, cast support and page state, in that order. The pager and the shared view model
 * trade page positions both ways: the pager reports each selected position, and paths or events
 * from the view model move the pager. The binding exists only from onCreateView to onDestroyView,
 * so the delayed cast-overlay callback checks for it before touching views.
 */
package axis.android.sdk.app.home.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.widget.ViewPager2
import axis.android.sdk.app.R
import axis.android.sdk.app.chromecast.AppChromecastMediaContext
import axis.android.sdk.app.databinding.FragmentMainBinding
import axis.android.sdk.app.home.viewmodel.MainActivitySharedViewModel
import axis.android.sdk.app.home.viewmodel.MainFragmentViewModel
import axis.android.sdk.app.templates.page.AppPageFactory
import axis.android.sdk.app.templates.page.AppPageToolbarExtensions
import axis.android.sdk.app.templates.page.category.CategoryFragment
import axis.android.sdk.bottomnav.BottomNavModel
import axis.android.sdk.chromecast.ChromecastHelper
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.client.page.NavBarPagerAdapter
import axis.android.sdk.client.page.PageFragment
import axis.android.sdk.client.state.AppState
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.util.AccessibilityUtils
import axis.android.sdk.uicomponents.extension.disableDraggingBehaviour
import axis.android.sdk.uicomponents.extension.findFragment
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.isPhone
import axis.android.sdk.uicomponents.extension.isVisible
import axis.android.sdk.uicomponents.extension.observe
import axis.android.sdk.uicomponents.extension.show
import com.google.android.gms.cast.framework.IntroductoryOverlay
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import javax.inject.Provider

class MainFragment : BaseFragment(), View.OnClickListener {
    override fun getLayoutId() = R.layout.fragment_main

    private var _binding: FragmentMainBinding? = null
    /**
     * The !! makes any access outside onCreateView..onDestroyView throw a NullPointerException
     * instead of returning stale views.
     */
    internal val binding get() = _binding!!

    @Inject
    lateinit var bottomNavModel: BottomNavModel

    @Inject
    lateinit var pageFactory: AppPageFactory

    /**
     * Called by the factory in onCreate. ViewModelProvider asks the factory only when the
     * activity's store has no MainActivitySharedViewModel yet.
     */
    @Inject
    lateinit var viewModelFactory: Provider<MainActivitySharedViewModel>

    @Inject
    lateinit var fragmentViewModel: MainFragmentViewModel

    @Inject
    lateinit var chromecastHelper: ChromecastHelper

    @Inject
    lateinit var appChromecastMediaContext: AppChromecastMediaContext

    private lateinit var sharedViewModel: MainActivitySharedViewModel

    private var navBarPagerAdapter: NavBarPagerAdapter? = null
    private var introductoryOverlay: IntroductoryOverlay? = null
    /**
     * One-shot flag so the toolbar is made focusable on the first key event only, not on every key
     * press.
     */
    private var isToolBarFocusable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Scoping the model to the activity lets this fragment and its activity share one
        // instance. The unchecked cast holds because only MainActivitySharedViewModel is
        // requested.
        sharedViewModel = ViewModelProvider(
            requireActivity() as ViewModelStoreOwner,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelFactory.get() as T
            }
        )[MainActivitySharedViewModel::class.java]

        // Re-selecting home in bottom nav scrolls back to the top, cast availability toggles the
        // cast button, and a featured path switches the pager page.
        with(sharedViewModel) {
            this@MainFragment.observe(homePageBottomNavSelectedLiveEvent) { resetScrollPosition() }
            this@MainFragment.observe(
                chromecastAvailabilityChangedLiveEvent,
                ::onChromecastAvailabilityChanged
            )
            this@MainFragment.observe(featuredPageSelectedLiveEvent, ::selectFeaturedPage)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupViews()
        initChromecast()
        initViewState()
    }

    /**
     * Dispatches by view identity. Try Again asks for a restart only while the view model reports
     * it is not ready, so taps after that do nothing.
     */
    override fun onClick(view: View) {
        when (view) {
            binding.contentMain.offlineMainLayout.btnTryAgain -> {
                if (fragmentViewModel.isNotReady) {
                    sharedViewModel.restartRequested()
                }
            }
            binding.contentMain.offlineMainLayout.goToDownloads -> {
                fragmentViewModel.navigateToDownloadsPage()
            }
        }
    }

    /**
     * Returns true when it consumed the press. For example, on page 2 the first press animates to
     * page 0 and returns true, and the next press returns false so the caller handles it.
     */
    fun onBackPressed(): Boolean {
        return when {
            binding.contentMain.homePager.currentItem != 0 -> {
                binding.contentMain.homePager.setCurrentItem(0, true)
                true
            }
            else -> false
        }
    }

    /**
     * Jumps without animation to the position that the shared view model maps the path to.
     */
    internal fun selectFeaturedPage(path: String) {
        binding.contentMain.homePager.setCurrentItem(
            sharedViewModel.getNavBarPositionFromPath(path),
            false
        )
    }

    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)

        with((requireActivity() as AppCompatActivity).supportActionBar) {
            this?.setDisplayShowTitleEnabled(false)
        }

        // The navigation icon opens search only on phones.
        binding.toolbar.setNavigationOnClickListener {
            if (requireContext().isPhone()) {
                fragmentViewModel.openSearchPage()
            }
        }

        // When the site map already has a search entry in bottom nav, the toolbar icon is dropped
        // so it does not duplicate that entry.
        if (bottomNavModel.isSearchNavEntryAvailableInSiteMap()) {
            binding.toolbar.navigationIcon = null
        }

        requestFocus()
    }

    /**
     * Requests focus for the first home nav tab once laid out, when a keyboard is present
     */
    private fun requestFocus() {
        if (AccessibilityUtils.hasKeyboard(resources)) {
            // Lets keyboard focus enter the app bar even though the screen is a touchscreen.
            binding.appbarLayout.setTouchscreenBlocksFocus(false)
            val v = binding.homeNavTabs
            v.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed on the first layout pass, so focus is requested only once, after the
                    // tabs have real views.
                    v.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.homeNavTabs.getTabAt(0)?.view?.requestFocusFromTouch()
                }
            })
        }
    }

    private fun setupViews() {

        binding.appbarLayout.disableDraggingBehaviour()
        with(binding) {
            contentMain.offlineMainLayout.btnTryAgain.setOnClickListener(this@MainFragment)
            contentMain.offlineMainLayout.goToDownloads.setOnClickListener(this@MainFragment)
            if (requireContext().isPhone()) {
                // The toolbar animation is only set up on phones.
                ToolbarAnimationHelper(
                    toolbar,
                    appbarLayout
                ).init()
            }
        }
    }

    private fun initChromecast() {
        chromecastHelper.initialiseChromecast(binding.mediaRouteButton)
        chromecastHelper.setChromecastMediaContext(appChromecastMediaContext)
    }

    private fun initViewState() {
        // init must run before currentState is read. States other than READY and OFFLINE are only
        // logged, which leaves both the pager and the offline panel untouched.
        fragmentViewModel.init()

        when (fragmentViewModel.currentState) {
            AppState.READY -> populateHomePage()
            AppState.OFFLINE -> updateViewWithOfflineMode()
            else -> AxisLogger.instance().d("${fragmentViewModel.currentState} not supported")
        }
    }

    internal fun onChromecastAvailabilityChanged(isAvailable: Boolean) {
        binding.mediaRouteButton.show(isAvailable)

        if (isAvailable) {
            showIntroductoryOverlay()
        }
    }

    private fun showIntroductoryOverlay() {
        // Drops any overlay still on screen before another one is scheduled.
        introductoryOverlay?.remove()

        if (binding.mediaRouteButton.isVisible()) {
            // The delay lets the newly shown button lay out first. By then the fragment may be
            // detached or its view destroyed, hence the guard.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isAdded || _binding == null) return@postDelayed
                // setSingleTime asks the Cast framework to show this introduction only once.
                introductoryOverlay = IntroductoryOverlay.Builder(requireActivity(), binding.mediaRouteButton)
                    .setTitleText(resources.getString(R.string.touch_to_cast))
                    .setOverlayColor(R.color.primary)
                    .setSingleTime()
                    .setOnOverlayDismissedListener {
                        // Clearing the reference on dismissal keeps remove() from acting on an
                        // overlay that is already gone.
                        introductoryOverlay = null
                    }
                    .build()
                introductoryOverlay?.show()
            }, CAST_INTRODUCTORY_OVERLAY_DELAY)
        }
    }

    /**
     * Swaps the tabs and pager for the offline panel, and removes the search icon while offline.
     */
    private fun updateViewWithOfflineMode() {
        binding.contentMain.offlineMainLayout.root.show()
        binding.homeNavTabs.hide()
        binding.contentMain.homePager.hide()
        binding.toolbar.navigationIcon = null
    }

    private fun populateHomePage() {
        // The routes are initialised first because the tab labels and the path-to-position lookups
        // read them from the shared view model.
        val featuredPageRoutes = sharedViewModel.initAndGetFeaturedPageRoutes()
        binding.homeNavTabs.show(sharedViewModel.isTabLayoutAvailable())
        navBarPagerAdapter = NavBarPagerAdapter(
            this, featuredPageRoutes, pageFactory
        )
        binding.contentMain.homePager.adapter = navBarPagerAdapter
        // Swiping is off, so pages change only through the tabs or through code.
        binding.contentMain.homePager.isUserInputEnabled = false
        // Each selection, including programmatic ones from onBackPressed and selectFeaturedPage,
        // is reported to the shared view model.
        binding.contentMain.homePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                sharedViewModel.initSelectedPageRoute(position)
            }
        })

        // The third argument (true) refreshes the tabs when adapter data changes. The fourth
        // (false) makes tab taps jump to a page without smooth scrolling. Labels come from the
        // shared view model by position.
        TabLayoutMediator(
            binding.homeNavTabs,
            binding.contentMain.homePager,
            true,
            false
        ) { tab, position ->
            tab.text = sharedViewModel.getFeaturedPageLabel(position)
        }.attach()
    }

    override fun onDestroyView() {
        // The adapter is detached while the binding still exists; after _binding is nulled,
        // binding would throw.
        navBarPagerAdapter = null
        binding.contentMain.homePager.adapter = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Expands the app bar with no animation, then scrolls every already-created CategoryFragment
     * to the top. Positions with no fragment yet, or with other page types, are skipped.
     */
    internal fun resetScrollPosition() {
        binding.appbarLayout.setExpanded(true, false)

        navBarPagerAdapter?.let {
            (0 until it.itemCount).forEach { position ->
                getFeaturedFragment(position)?.let { fragment ->
                    (fragment as? CategoryFragment)?.scrollToTop()
                }
            }
        }
    }

    /**
     * Finds the child fragment that the pager holds for the position; a result that is not a
     * PageFragment becomes null.
     */
    private fun getFeaturedFragment(position: Int) =
        binding.contentMain.homePager.findFragment(childFragmentManager, position) as? PageFragment

    /**
     * Always returns false so the event is never consumed. The toolbar change is posted, but the
     * flag is set at once so later key events do not queue it again.
     */
    fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (AccessibilityUtils.hasKeyboard(resources) && !isToolBarFocusable) {

            binding.toolbar.post {
                AppPageToolbarExtensions.makeToolbarFocusable(
                    R.id.home_nav_tabs, binding.toolbar
                )
            }

            isToolBarFocusable = true
        }
        return false
    }

    companion object {
        /**
         * Delay in milliseconds before the cast introduction overlay is built and shown.
         */
        private const val CAST_INTRODUCTORY_OVERLAY_DELAY = 200L
    }
}
