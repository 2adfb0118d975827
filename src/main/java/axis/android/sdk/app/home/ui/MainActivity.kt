/*
 * Hosts the main screen. It turns page-route, account, event-bus and Chromecast events into
 * fragment swaps in the page container, new activities and dialogs. onCreate injects the activity,
 * finds or adds the MainFragment, builds the shared view model and turns any deeplink into a page
 * change. bind then subscribes to the view model and event-bus streams and collects every
 * subscription in disposables. Bottom navigation and most drawer clicks request pages through
 * activityViewModel.changePage, and page results come back through pageUpdates to
 * handlePageUpdates. The back key closes the drawer first, then finishes the app, switches to the
 * first home tab or pops the fragment navigator, in that order.
 */
package axis.android.sdk.app.home.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import axis.android.sdk.app.R
import axis.android.sdk.app.base.BaseAppActivity
import axis.android.sdk.app.chromecast.AppChromecastMediaContext
import axis.android.sdk.app.databinding.ActivityMainBinding
import axis.android.sdk.app.drawer.fragment.AccountContentFragment
import axis.android.sdk.app.drawer.interfaces.DrawerCallback
import axis.android.sdk.app.home.viewmodel.MainActivitySharedViewModel
import axis.android.sdk.app.home.viewmodel.MainActivityViewModel
import axis.android.sdk.app.player.EmbeddedPlaybackFragment
import axis.android.sdk.app.startup.ui.StartupActivity
import axis.android.sdk.app.templates.page.AppPageFactory
import axis.android.sdk.app.templates.page.account.ui.ManageProfileFragment
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailFragment
import axis.android.sdk.app.util.ActivityUtils
import axis.android.sdk.bottomnav.BottomNavItem
import axis.android.sdk.bottomnav.BottomNavItemType
import axis.android.sdk.bottomnav.BottomNavModel
import axis.android.sdk.bottomnav.BottomNavPresenter
import axis.android.sdk.bottomnav.OnNavItemSelectedListener
import axis.android.sdk.chromecast.ChromecastEvent
import axis.android.sdk.chromecast.ChromecastHelper
import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.config.FeatureFlag
import axis.android.sdk.client.config.FeatureFlagManager
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager
import axis.android.sdk.client.content.itementry.ExpandType
import axis.android.sdk.client.content.itementry.ItemParams
import axis.android.sdk.client.enhancedsearch.RecentSearchesController
import axis.android.sdk.client.multilingual.model.LanguageUiModel
import axis.android.sdk.client.player.diva.DivaSettingsVideoType
import axis.android.sdk.client.player.diva.DivaUtils
import axis.android.sdk.client.rx.RxEventBus
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.client.ui.dialogs.model.MessageDialogUiModel
import axis.android.sdk.client.util.IntentUtils
import axis.android.sdk.client.util.LocaleHelper
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.client.util.ToastUtils
import axis.android.sdk.common.extension.subscribeLogError
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.rx.CommonSubscribers
import axis.android.sdk.common.util.ActivityTouchStateManager
import axis.android.sdk.navigation.api.StackAction
import axis.android.sdk.service.model.ItemDetail
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.observe

import com.facebook.login.LoginManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jakewharton.processphoenix.ProcessPhoenix
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem

import dagger.android.AndroidInjection

import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo

import java.text.MessageFormat
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Provider

import kotlin.Pair

/**
 * Acts as the listener for bottom navigation selections and for drawer item clicks.
 */
class MainActivity : BaseAppActivity(), OnNavItemSelectedListener, DrawerCallback {

    /**
     * Used to build the bottom navigation presenter and to decide whether the toolbar search icon
     * is hidden.
     */
    @Inject
    lateinit var bottomNavModel: BottomNavModel

    @Inject
    lateinit var chromecastHelper: ChromecastHelper

    @Inject
    lateinit var appChromecastMediaContext: AppChromecastMediaContext

    @Inject
    lateinit var preferenceStoreManager: PreferenceStoreManager

    @Inject
    lateinit var recentSearchesController: RecentSearchesController

    /**
     * Provides the page, account and connectivity streams subscribed in bind, and receives every
     * page change request made by this activity.
     */
    @Inject
    lateinit var activityViewModel: MainActivityViewModel

    /**
     * Assigned in onCreate through a ViewModelProvider, so the instance lives in this activity's
     * ViewModelStore. Reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharedViewModel: MainActivitySharedViewModel

    /**
     * Assigned in initBottomNavigation. getSnackBarAnchor and the back handling read it, so
     * initialise must have run first.
     */
    private lateinit var bottomNavPresenter: BottomNavPresenter

    /**
     * Created at the start of bind. The dialog subscriptions and onResume use it.
     */
    private lateinit var dialogHelper: DialogHelper

    /**
     * Only called inside the custom factory in onCreate, so a new shared view model is requested
     * only when the ViewModelStore has none.
     */
    @Inject
    lateinit var viewModelFactory: Provider<MainActivitySharedViewModel>

    @Inject
    lateinit var pageFactory: AppPageFactory

    @Inject
    lateinit var featureFlagManager: FeatureFlagManager

    private lateinit var binding: ActivityMainBinding

    /**
     * Found or created by initMainFragment; onBottomNavSelected checks isInitialized before
     * relying on it.
     */
    private lateinit var mainFragment: MainFragment

    /**
     * Stays null until bind finds the config loaded, so every drawer access is null-safe and the
     * hamburger item reports unhandled until then.
     */
    private var drawer: Drawer? = null

    private val rxEventBus = RxEventBus.getInstance()

    /**
     * Registered as a field initialiser because registerForActivityResult must be called before
     * the activity is started. On RESULT_OK with data, the "callback_item_id" extra becomes the
     * view model's pending page id; onPostResume calls loadIfPending after each resume.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                activityViewModel.setPendingPageId(result.data?.getStringExtra("callback_item_id"))
            }
        }

    /*
    Added functionality to hide keyboard when we press outside of the editText
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        // While ActivityTouchStateManager has touch disabled, the event is reported as handled
        // without reaching any view. The keyboard check below still runs.
        val handled = if (ActivityTouchStateManager.isTouchEnabled()) {
            super.dispatchTouchEvent(motionEvent)
        } else {
            true
        }

        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            // The check runs only on ACTION_DOWN and only when some view has focus.
            currentFocus?.let { currentView ->

                val focusedView = getCurrentFocus() ?: currentView
                if (focusedView == currentView) {
                    // Builds the focused view's rectangle from its screen location. For example, a
                    // view at (40, 300) sized 200x50 gives bounds 40..240 by 300..350, so a touch
                    // at (100, 320) is inside and leaves the keyboard open.
                    val bounds = Rect()
                    val location = IntArray(2)
                    currentView.getLocationOnScreen(location)

                    bounds.set(
                        location[0], location[1],
                        location[0] + currentView.width,
                        location[1] + currentView.height
                    )

                    if (bounds.contains(motionEvent.x.toInt(), motionEvent.y.toInt())) {
                        return handled
                    }
                } else if (focusedView is EditText || focusedView is SearchView) {
                    return handled
                }

                // The event was already dispatched above, so child views handle the touch before
                // the keyboard is hidden.
                UiUtils.hideSoftKeyboard(currentView)
            }
        }

        return handled
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Fragments are checked in the manager's order, and only the first matching type is
        // consulted. MainFragment and ManageProfileFragment see the key, but their result is
        // ignored. EmbeddedPlaybackFragment and ItemDetailFragment can consume it by returning
        // true, which skips the activity's default handling.
        supportFragmentManager.fragments.forEach {
            when (it) {
                is MainFragment -> {
                    it.dispatchKeyEvent(event)
                    return super.dispatchKeyEvent(event)
                }
                is ManageProfileFragment -> {
                    it.dispatchKeyEvent(event)
                    return super.dispatchKeyEvent(event)
                }
                is EmbeddedPlaybackFragment -> {
                    return if (!it.dispatchKeyEvent(event)) super.dispatchKeyEvent(event) else true
                }
                is ItemDetailFragment -> {
                    return if (!it.dispatchKeyEvent(event)) super.dispatchKeyEvent(event) else true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // When offline, no items are inflated, yet true is still returned, so the menu is shown
        // empty.
        if (!activityViewModel.isOffline) {
            menuInflater.inflate(R.menu.menu_main, menu)
            hideToolbarSearchIconIfNeeded(menu)
        }
        // SOFT_INPUT_ADJUST_NOTHING stops the window from resizing or panning when the keyboard
        // appears. It is reapplied each time the menu is created.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return true
    }

    private fun hideToolbarSearchIconIfNeeded(menu: Menu) {
        // When the bottom navigation has its own search entry, the toolbar search item is hidden,
        // so search is reached only from the bottom bar.
        if (bottomNavModel.isSearchNavEntryAvailableInSiteMap()) {
            menu.findItem(R.id.action_search)?.isVisible = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                activityViewModel.openSearchPage()
                return super.onOptionsItemSelected(item)
            }
            // Returns false when the drawer has not been built yet, which reports the item as
            // unhandled.
            R.id.hamburger -> return openDrawer()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun openDrawer(): Boolean {
        drawer?.let {
            // Only the first AccountContentFragment found is asked to load its content before the
            // drawer opens.
            for (fragment in supportFragmentManager.fragments) {
                if (fragment is AccountContentFragment) {
                    fragment.loadContentIfHasAccountContent()
                    break
                }
            }
            it.openDrawer()
            return true
        } ?: return false
    }

    override fun bind() {
        // Must come before the subscriptions below, because several of them pass dialogHelper
        // methods as handlers.
        dialogHelper = DialogHelper(this, supportFragmentManager)

        // Each subscription is added to disposables so all of them can be disposed together;
        // subscribeLogError logs errors instead of letting them propagate.
        activityViewModel.accountUpdates.subscribeLogError(this::handleAccountUpdates)
            .addTo(disposables)
        activityViewModel.pageUpdates.subscribeLogError(this::handlePageUpdates)
            .addTo(disposables)
        rxEventBus.showErrorDialogObservable.subscribeLogError { error ->
            dialogHelper.showErrorDialog(activityViewModel.getErrorDialogUiModel(error))
        }.addTo(disposables)

        rxEventBus.showErrorMessageDialogObservable.subscribeLogError { titleMessage ->
            dialogHelper.showErrorDialog(
                activityViewModel.getErrorMessageDialogUiModel(
                    titleMessage
                )
            )
        }.addTo(disposables)

        rxEventBus.promptDeregisterDeviceObservable.subscribeLogError(
            dialogHelper::showDeregisterDialog
        ).addTo(disposables)
        rxEventBus.showErrorMessageResDialogRelay.subscribeLogError { titleMessage ->
            dialogHelper.showErrorDialog(activityViewModel.getErrorDialogUiModel(titleMessage))
        }.addTo(disposables)
        rxEventBus.showConfirmPinDialog.subscribeLogError(dialogHelper::showConfirmPinDialog)
            .addTo(disposables)
        rxEventBus.showConfirmPasswordDialog.subscribeLogError(dialogHelper::showConfirmPasswordDialog)
            .addTo(disposables)
        rxEventBus.showDownloadQualityDialog.subscribeLogError(dialogHelper::showDownloadQualityDialog)
            .addTo(disposables)
        // A chainplay PIN request only marks the view model. onResume later shows the PIN dialog
        // when isPinRequested is set.
        rxEventBus.chainplayPinRequest.subscribeLogError(activityViewModel::pinRequested)
            .addTo(disposables)
        rxEventBus.showMessageDialog.subscribeLogError(dialogHelper::showMessageDialog)
            .addTo(disposables)
        activityViewModel.connectivityUpdates.subscribeLogError(this::showConnectivityState)
            .addTo(disposables)
        chromecastHelper.chromeCastEventRelay.subscribeLogError(this::processChromeCastEvent)
            .addTo(disposables)

        // Applies the current connection state at once instead of waiting for the next emission of
        // connectivityUpdates.
        showConnectivityState(activityViewModel.currentConnectionState)

        // The drawer is only built once config is loaded. Otherwise it stays null until
        // initNavigationDrawer runs.
        if (activityViewModel.isConfigLoaded) {
            initNavigationDrawer()
        }
    }

    internal fun processChromeCastEvent(chromeCastEvent: ChromecastEvent?) {
        // INVALIDATE rebuilds the options menu, and availability changes go to the shared view
        // model. A null event and any other value are ignored.
        when (chromeCastEvent) {
            ChromecastEvent.INVALIDATE -> invalidateOptionsMenu()
            ChromecastEvent.AVAILABLE -> sharedViewModel.chromecastAvailabilityChanged(true)
            ChromecastEvent.UNAVAILABLE -> sharedViewModel.chromecastAvailabilityChanged(false)
            else -> Unit
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val deeplinkPath = IntentUtils.getDeeplinkPath(intent, deeplinkScheme)

        // The path is prefixed with a slash, so "movies/123" requests "/movies/123". Unlike
        // onCreate, a deeplink arriving here is not stored in preferences.
        deeplinkPath?.let { path -> activityViewModel.changePage("/$path", false) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so that @Inject fields are already set when
        // base-class code in super.onCreate reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // commitNow replaces into R.id.page_container, so the layout must already be set by this
        // point.
        initMainFragment()

        // The factory ignores modelClass and always returns viewModelFactory.get(), so the
        // unchecked cast only holds for MainActivitySharedViewModel.
        sharedViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    viewModelFactory.get() as T
            }
        )
            .get(MainActivitySharedViewModel::class.java)

        observe(sharedViewModel.restartRequestedLiveEvent) { openStartupPage() }

        // The notification permission is only requested at runtime on Android 13 and later, and a
        // denial is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermission(
                Manifest.permission.POST_NOTIFICATIONS,
                notGranted = {}
            )
        }

        // A launch deeplink is saved before navigating. A later creation without a deeplink
        // replays the saved path once and then clears it. onStop also clears the path, so it is
        // only replayed if the activity is created again before onStop ran.
        val startDeepLinkPath = IntentUtils.getDeeplinkPath(intent, deeplinkScheme)
        if (startDeepLinkPath != null) {
            preferenceStoreManager.deeplinkPath = startDeepLinkPath
            activityViewModel.changePage("/$startDeepLinkPath", false)
        } else {
            val previousDeeplinkPath = preferenceStoreManager.deeplinkPath
            if (previousDeeplinkPath != null) {
                preferenceStoreManager.deeplinkPath = null
                activityViewModel.changePage("/$previousDeeplinkPath", false)
            }
        }
    }

    /**
     * Read from resources on every access.
     */
    private val deeplinkScheme: String
        private get() = getString(R.string.deeplink_scheme_for_push)

    override fun getSnackBarAnchor(): Int {
        // While the bottom navigation is visible, snackbars anchor to the page container instead
        // of the base-class default.
        return if (bottomNavPresenter.isBottomNavVisible()) {
            R.id.page_container
        } else {
            super.getSnackBarAnchor()
        }
    }

    override fun initialise() {
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Builds bottomNavPresenter, which getSnackBarAnchor and the back handling depend on.
        initBottomNavigation()
    }

    override fun setOfflineActionClickListener() {
        // The offline snackbar action opens the downloads page.
        activityViewModel.navigateToDownloadsPage()
    }

    override fun setContentViewBinding() {
        // Must run before initialise, because initBottomNavigation reads binding.bottomNavigation.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back presses are dropped entirely while touch is disabled. Otherwise an open drawer is
        // closed and nothing else happens.
        if (ActivityTouchStateManager.isTouchEnabled()) {
            drawer?.let {
                if (it.isDrawerOpen) {
                    drawer?.closeDrawer()
                    return
                }
            }

            when {
                shouldCloseTheApplication() -> {
                    closeOrResetHomePager()
                }
                shouldSwitchToFirstHomeTab() -> {
                    // If the first home tab cannot be selected, normal back navigation is used
                    // instead.
                    if (!bottomNavPresenter.selectFirstHomeTab()) {
                        navigateBack()
                    }
                }
                else -> {
                    navigateBack()
                }
            }
        }
    }

    /**
     * The application closes when the back stack is empty and either:
     *  - the bottom navigation is hidden,
     *  - the first home tab is selected,
     *  - no home tab is available.
     */
    private fun shouldCloseTheApplication(): Boolean {
        // For example, with no back-stack entries, a visible bottom bar and the first home tab
        // selected, home is true, so the app closes.
        val emptyBackStack = supportFragmentManager.backStackEntryCount == 0
        val forcePortal = emptyBackStack && !bottomNavPresenter.isBottomNavVisible()
        val home = emptyBackStack && bottomNavPresenter.isFirstHomeTabSelected()
        val nonStandardLastHomePage = emptyBackStack && !bottomNavPresenter.isHomeTabAvailable()
        return forcePortal || home || nonStandardLastHomePage
    }

    /**
     * Should select "Home" page if:
     *  - Featured page doesn't have back stack and different from "Home"
     *  - Page stack is empty and different from "Home"
     */
    private fun shouldSwitchToFirstHomeTab(): Boolean {
        val emptyFragmentStack = supportFragmentManager.backStackEntryCount == 0
        val currentPageRoute = activityViewModel.pageRoute

        // For example, sitting on a second bottom tab with an empty fragment back stack makes
        // emptyHistory true, so back selects the first home tab.
        val emptyHistory = !bottomNavPresenter.isFirstHomeTabSelected() && emptyFragmentStack
        // The null check lets currentPageRoute be smart-cast before isRoot is read.
        val doesntContainHistory = (!bottomNavPresenter.isFirstHomeTabSelected() && currentPageRoute != null) && currentPageRoute.isRoot
        return emptyHistory || doesntContainHistory
    }

    private fun navigateBack() {
        val framework = fragmentNavigator.navigateBack(this, supportFragmentManager)
        // The options menu is only rebuilt when the navigator reports success; a failure is just
        // logged.
        if (framework) {
            invalidateOptionsMenu()
        } else {
            AxisLogger.instance().e(TAG, "Back navigation did not complete, framework error")
        }
        // The connectivity state is reapplied after each back step, except on the downloads page.
        if (!activityViewModel.isDownloadsPage) {
            showConnectivityState(activityViewModel.currentConnectionState)
        }
    }

    override fun onStop() {
        super.onStop()
        // Clears the stored deeplink so it cannot be replayed by a later onCreate.
        preferenceStoreManager.deeplinkPath = null
    }

    override fun onPause() {
        // Chromecast is paused before super.onPause and resumed after super.onResume, so it is
        // active only between those calls.
        chromecastHelper.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        chromecastHelper.resume()
        // A pending PIN request becomes a dialog on each resume. A positive result starts playback
        // with result.second, which the !! requires to be non-null. Any other result cancels the
        // request.
        if (activityViewModel.isPinRequested) {
            dialogHelper.showConfirmPinDialog { result ->
                if (result?.first === ButtonAction.POSITIVE) {
                    activityViewModel.startPlaybackFromPinRequest(result.second!!)
                } else {
                    activityViewModel.cancelPinRequest()
                }
            }
        }
        // Gives focus back to an open drawer so key navigation stays inside it.
        if (drawer?.isDrawerOpen == true) {
            drawer?.drawerLayout?.requestFocus()
        }

        hideSnackBar()
    }

    override fun onPostResume() {
        super.onPostResume()
        // Runs after resume has completed, which includes resumes after a player result has set a
        // pending page id.
        activityViewModel.loadIfPending()
    }

    private fun initMainFragment() {
        // Reuses the fragment the manager restored under MAIN_FRAGMENT_TAG, so a recreated
        // activity does not add a second MainFragment. commitNow attaches a new one before this
        // returns.
        mainFragment = supportFragmentManager.findFragmentByTag(MAIN_FRAGMENT_TAG) as? MainFragment
            ?: run {
                val newInstance = MainFragment()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.page_container, newInstance, MAIN_FRAGMENT_TAG)
                    .commitNow()
                newInstance
            }
    }

    private fun clearPageStack() {
        // Clears both the fragment back stack and the view model's page cache, so neither keeps
        // pages the other no longer has.
        fragmentNavigator.clearBackStack(supportFragmentManager)
        activityViewModel.clearPageCache()
    }

    /**
     * Method to filter navbar featured pages and change to selected navbar page.
     */
    private fun validateChangePage(action: StackAction, path: String) {
        if (sharedViewModel.isNavBarFeaturedPage(path)) {
            changeNavBarPage(path)
        } else {
            openPage(action)
        }
    }

    internal fun openStartupPage() {
        // Clears the page stack, finishes this activity and opens the startup activity. Sign-out,
        // sign-in, language change, restart requests and the "hard_refresh" drawer item all use
        // it.
        fragmentNavigator.clearPageStack(supportFragmentManager)
        finish()
        ActivityUtils.openStartupActivity(this)
    }

    private fun handlePageUpdates(actionResult: Pair<StackAction, String>) {
        val stackAction: StackAction = actionResult.first
        val path: String = actionResult.second

        AxisLogger.instance().d(TAG, "Page changed, action: $stackAction, path: $path")
        when (stackAction) {
            // PUSHED and ROOT_PUSHED go through validateChangePage, so a nav-bar featured path
            // switches tabs instead of stacking a fragment.
            StackAction.PUSHED -> validateChangePage(stackAction, path)
            StackAction.PAGE_WATCH -> openWatchPage(path, false)
            StackAction.PAGE_WATCH_LIVE -> openWatchPage(path, true)
            StackAction.PAGE_OFFLINE_PLAYBACK -> ActivityUtils.openPlayerActivityForDownloads(
                this,
                path,
                activityResultLauncher
            )
            StackAction.ROOT_PUSHED -> validateChangePage(stackAction, path)
            StackAction.POPPED -> {
                // Do Nothing as we are already on the same page or already Popped the route stack.
            }
            StackAction.PAGE_EXTERNAL -> PageUiUtils.openExternalUrl(this, path)
            StackAction.PAGE_LANDING -> fragmentNavigator.popToRoot(supportFragmentManager)
            StackAction.PAGE_NOT_FOUND -> {
                onPageNotFound()
            }
            else -> AxisLogger.instance().e(TAG, "$stackAction page action unsupported")
        }
        // Any pending snackbar is hidden after every page action, including ignored ones.
        hideSnackBar()
    }

    private fun handleAccountUpdates(accountAction: AccountModel.Action?) {
        when (accountAction) {
            // Sign-out clears recent searches, logs out of the social login session and restarts
            // through the startup activity.
            AccountModel.Action.SIGN_OUT -> {
                recentSearchesController.clear()
                AxisLogger.instance().i(TAG, "logging out")
                LoginManager.getInstance().logOut()
                openStartupPage()
            }
            AccountModel.Action.REQUEST_SIGN_IN -> {
                ActivityUtils.openSignInActivity(this, false)
                activityViewModel.triggerSignInPage()
            }
            AccountModel.Action.REQUEST_REGISTRATION -> {
                ActivityUtils.openRegistrationActivity(this, false)
                activityViewModel.triggerRegistrationPage()
            }
            AccountModel.Action.REQUEST_SWITCH_PROFILE -> ActivityUtils.openSwitchProfileActivity(
                this,
                false
            )
            // A completed sign-in also restarts through the startup activity.
            AccountModel.Action.SIGN_IN -> {
                openStartupPage()
            }
            else -> AxisLogger.instance().e(TAG, "$accountAction account action unsupported")
        }
    }

    private fun signOut() {
        // Errors from the sign-out request are ignored by the subscriber.
        activityViewModel.signOut(sharedViewModel.getFeaturedPageForAnalytics()).subscribeWith(
            CommonSubscribers.Singles.doNothingOnError()
        ).addTo(disposables)
    }

    private fun pageNavigator(
        pageFragment: Fragment?,
        stackAction: StackAction
    ): FragmentTransaction? {
        // Returns the navigator's transaction only for PUSHED and ROOT_PUSHED. PAGE_NOT_FOUND
        // shows an error without popping the route. Any other action shows the error and pops the
        // route stack.
        pageFragment?.run {
            return when (stackAction) {
                StackAction.PUSHED -> fragmentNavigator.push(supportFragmentManager)
                StackAction.PAGE_NOT_FOUND -> {
                    onPageNotFound()
                    null
                }
                StackAction.ROOT_PUSHED -> fragmentNavigator.pushAsRoot(supportFragmentManager)
                else -> {
                    onPageNotFound()
                    activityViewModel.popPageRouteStack()
                    null
                }
            }
        } ?: run {
            // With no fragment, the route pushed for it is popped, and the final return yields
            // null.
            activityViewModel.popPageRouteStack()
        }
        return null
    }

    private fun handleLanguageChangeAction(action: ButtonAction?, languageCode: String) {
        // Only a positive answer stores the code, updates the locale on the application context
        // and restarts through the startup page.
        if (action == ButtonAction.POSITIVE) {
            activityViewModel.updateLanguageCode(languageCode)
            LocaleHelper.updateConfiguration(applicationContext, languageCode)
            openStartupPage()
        }
    }

    private fun handleLanguageSelection(uiModel: LanguageUiModel?) {
        // Choosing the current language does nothing. If dlg_btn_confirm resolves to "Confirm" and
        // the name is "Deutsch", the title becomes "Confirm Deutsch".
        if (uiModel != null && uiModel.code != activityViewModel.currentLanguageCode) {
            val title = MessageFormat.format(
                "{0} {1}",
                getString(R.string.dlg_btn_confirm),
                uiModel.name
            )
            val messageDialogUiModel = MessageDialogUiModel(
                title,
                getString(R.string.dlg_message_confirm_language),
                getString(R.string.dlg_btn_confirm),
                getString(R.string.dlg_btn_cancel)
            ) { action ->
                handleLanguageChangeAction(
                    action,
                    uiModel.code
                )
            }
            dialogHelper.showMessageDialog(messageDialogUiModel)
        }
    }

    private fun initNavigationDrawer() {
        // Building the drawer only when it is null makes repeated calls harmless. The slider
        // layout is made non-focusable after creation.
        if (drawer == null) {
            drawer = DrawerUtility.createNavDrawer(
                activityViewModel.drawerHelper,
                this, activityViewModel.isLanguageSelectorAvailable,
                activityViewModel.currentLanguageName,
                activityViewModel.copyrightFromNavigation, this
            )
            findViewById<View>(R.id.material_drawer_slider_layout).isFocusable =
                false

        }
    }

    private fun initBottomNavigation() {
        val bottomNavigation: BottomNavigationView = binding.bottomNavigation
        val contentActions = activityViewModel.contentActions
        // The presenter gets this activity as the selection listener, so taps arrive in
        // onBottomNavSelected.
        bottomNavPresenter = BottomNavPresenter(bottomNavModel, bottomNavigation, this, contentActions)
        bottomNavPresenter.initBottomNav()
    }

    override fun onBottomNavSelected(bottomNavItem: BottomNavItem) {
        if (bottomNavItem.bottomNavItemType === BottomNavItemType.HOME_PAGE) {
            // The home-tab notification is only sent once mainFragment is set. The page change
            // below happens for any item that has a path.
            if (this::mainFragment.isInitialized) {
                sharedViewModel.homePageBottomNavSelected()
            }
        }

        val pagePath = bottomNavItem.pagePath
        pagePath?.let { activityViewModel.changePage(it, true) }
    }

    private fun hardRefresh() {
        val intent = Intent(this, StartupActivity::class.java)
        // Restarts the whole process into StartupActivity, unlike openStartupPage, which only
        // restarts the activity stack.
        ProcessPhoenix.triggerRebirth(this, intent)
    }

    private fun closeOrResetHomePager() {
        // MainFragment gets the first chance to consume back. Only if it declines is the page
        // cache cleared and the activity finished.
        if (!mainFragment.onBackPressed()) {
            activityViewModel.clearPageCache()
            finish()
        }
    }

    private fun changeNavBarPage(path: String): Boolean {
        // For a featured path, the fragment stack and page cache are cleared, the menu is rebuilt
        // and the shared view model selects the tab. Any other path returns false with no effect.
        if (sharedViewModel.isNavBarFeaturedPage(path)) {
            clearPageStack()
            invalidateOptionsMenu()
            sharedViewModel.selectNavBarFeaturedPage(path)
            return true
        }
        return false
    }

    override fun onLanguageSwitchDrawerItemClicked() {
        dialogHelper.showLanguageSwitcherDialog(
            activityViewModel.createLanguageSelectorUiModel {
                handleLanguageSelection(
                    activityViewModel.getLanguageUiModel(it)
                )
            }
        )
    }

    override fun onHardRefreshDrawerItemClicked() {
        hardRefresh()
    }

    override fun onDrawerItemClicked(pathObject: Any?, drawerItem: IDrawerItem<*, *>): Boolean {
        var handled = false
        // Paths are compared through toString. "sign_out" and "hard_refresh" leave handled false.
        // A null pathObject only closes the drawer, which happens after every click.
        pathObject?.let { path ->
            val signOut = path.toString() == "sign_out"
            if (signOut) {
                dialogHelper.showLogoutDialog(Consumer { result ->
                    if (result === ButtonAction.POSITIVE) {
                        signOut()
                    } else {
                        AxisLogger.instance().i(TAG, "alert dialog negative/neutral button clicked")
                    }
                })
            } else if (path.toString() == "hard_refresh") {
                openStartupPage()
            } else if (sharedViewModel.isNavBarFeaturedPage(path.toString()) && changeNavBarPage(path.toString())) {
                handled = true
            } else if (sharedViewModel.isNavBarFeaturedPage(path.toString()) && changeNavBarPage(path.toString())) {
                handled = true
            } else if (handleDrawerItemNavigation(drawerItem, path.toString())) {
                handled = true
            }
        }
        drawer?.closeDrawer()
        return handled
    }

    private fun handleDrawerItemNavigation(drawerItem: IDrawerItem<*, *>, path: String): Boolean {
        // Level-1 primary items request the page with true, as bottom navigation does. Other items
        // request it with false unless they lead to a scale policy page. The result of changePage
        // is returned as handled.
        return if (drawerItem is PrimaryDrawerItem && drawerItem.level == 1) {
            activityViewModel.changePage(path, true)
        } else if (shouldGoToScalePolicyPage(path)) {
            activityViewModel.gotoScalePolicyPage(path)
            true
        } else {
            activityViewModel.changePage(path, false)
        }
    }

    private fun shouldGoToScalePolicyPage(path: String): Boolean {
        // This is a plain substring match, so "/privacy-policy" qualifies, but only while the
        // SCALE_IDENTITY_AND_ACCOUNTS flag is on.
        return (
            path.contains("terms") ||
                path.contains("privacy")
            ) &&
            featureFlagManager.isEnabled(FeatureFlag.SCALE_IDENTITY_AND_ACCOUNTS)
    }

    private fun showErrorDialog(titleMessage: androidx.core.util.Pair<Int, Int>) {
        dialogHelper.showErrorDialog(activityViewModel.getErrorDialogUiModel(titleMessage))
    }

    private fun onPageNotFound() {
        // The pair carries title and message string resources, which the view model turns into the
        // dialog model.
        showErrorDialog(
            androidx.core.util.Pair(
                R.string.dlg_title_page_not_found,
                R.string.dlg_message_page_not_found
            )
        )
    }

    private fun openPage(action: StackAction) {
        // Closes an open drawer before showing the new page.
        drawer?.let {
            if (it.isDrawerOpen) {
                drawer?.closeDrawer()
            }
        }
        val pageRoute = activityViewModel.pageRoute

        // The !! throws if the view model has no current route. A null fragment makes
        // pageNavigator pop the route and return null, which ends in the toast below.
        val pageFragment = pageFactory.getPageFragment(pageRoute!!, false, false)
        val transaction = pageNavigator(pageFragment, action)
        transaction?.apply {
            // Only non-root pushes animate. The fragment is always placed in page_container under
            // the tag "current_fragment", and commit runs asynchronously.
            val fragmentTransaction = if (action != StackAction.ROOT_PUSHED) {
                setCustomAnimations(
                    R.anim.fragment_enter,
                    R.anim.fragment_exit,
                    R.anim.fragment_pop_enter,
                    R.anim.fragment_pop_exit
                )
            } else {
                this
            }.replace(
                R.id.page_container,
                pageFragment,
                "current_fragment"
            )
            fragmentTransaction.commit()
        } ?: ToastUtils.showShortToast(this, "Page template not yet implemented")
    }

    /**
     * Opens the Diva player, casts the item or opens the player, depending on the
     * enabled playback and the Chromecast connection.
     */
    private fun openWatchPage(watchPath: String, isLive: Boolean) {
        // Missing extras throw IllegalArgumentException with this message.
        val watchPageExtras = requireNotNull(activityViewModel.getWatchPageExtras(watchPath)) {
            "PlayerActivity could not be opened as extras are null"
        }

        val (item, filePath) = watchPageExtras
        // Diva playback wins over casting. A non-null second value of the Diva pair overrides
        // isLive, and videoId falls back to item.customId.
        if (featureFlagManager.isEnabled(FeatureFlag.DIVA_PLAYBACK)) {
            val customizedVideoInfo = DivaUtils.getCustomVideoInfo(item)
            val diva = DivaSettingsVideoType.from(customizedVideoInfo)
            val videoId = customizedVideoInfo.videoId ?: item.customId
            ActivityUtils.openDivaPlayerActivity(
                this,
                item.id,
                false,
                diva.second ?: isLive,
                videoId,
                diva.first,
                activityResultLauncher
            )
        } else if (chromecastHelper.isConnected) {
            // Casting is chosen only when the Diva flag is off and a Chromecast session is
            // connected. Otherwise the standard player opens.
            castItem(item, filePath)
        } else {
            ActivityUtils.openPlayerActivity(
                this,
                item.id,
                false,
                isLive,
                activityResultLauncher
            )
        }
    }

    private fun castItem(item: ItemSummary, filepath: String) {
        // The full item is fetched with ExpandType.ALL before casting. A load failure is only
        // logged.
        val itemParams = ItemParams(item.id)
        itemParams.expandType = ExpandType.ALL

        val itemSingle = activityViewModel.contentActions.itemActions.getItem(itemParams)
        itemSingle.subscribe(
            { itemDetail: ItemDetail ->
                processItemForChromecast(item, filepath, itemDetail)
            }
        ) { throwable: Throwable? ->
            AxisLogger.instance().e(TAG, "Item could not be loaded for casting: $throwable")
        }.addTo(disposables)
    }

    private fun processItemForChromecast(
        playbackItem: ItemSummary,
        playbackFile: String,
        itemDetail: ItemDetail
    ) {
        val meta = appChromecastMediaContext.toPlaybackMediaMeta(itemDetail, playbackFile)
        // The resume point is read in seconds and converted, so 90 becomes 90000 ms.
        val resumePointInMills = TimeUnit.SECONDS.toMillis(
            activityViewModel.resumePointService.getResumePoint(playbackItem.id).toLong()
        )
        chromecastHelper.cast(this, meta, resumePointInMills)
    }

    internal fun showConnectivityState(connectivityState: ConnectivityModel.State) {
        // Passes the offline message, its action label and the action colour to the base class's
        // connectivity handling.
        onConnectivityChanged(
            connectivityState,
            R.string.offline_no_internet,
            R.string.offline_no_internet_action,
            UiUtils.getColorResource(this, R.color.offline_text_action_color),
            true
        )
    }

    companion object {
        /**
         * The tag under which the MainFragment is added and later found again after recreation.
         */
        private const val MAIN_FRAGMENT_TAG = "MainFragment"

        /**
         * Falls back to "MainActivity" when simpleName is null.
         */
        @JvmField
        val TAG = MainActivity::class.simpleName ?: "MainActivity"
    }
}
