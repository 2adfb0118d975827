/*
 * Drives the page toolbar for the app. At construction it takes its bottom-nav and Chromecast
 * helpers from the application's component. It shows the cast button when devices may be present,
 * inflates the page menu, and sets the navigation icon and search entry by tablet mode and whether
 * the route is root. updateToolbar sets icons per device type first, and
 * hideToolbarSearchIconIfNeeded then may undo them when search is already in the site map, so the
 * order of these two steps matters. A static helper makes toolbar buttons focusable for key
 * navigation.
 */
package axis.android.sdk.app.templates.page

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.mediarouter.app.MediaRouteButton
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.bottomnav.BottomNavModel
import axis.android.sdk.chromecast.ChromecastHelper
import axis.android.sdk.client.page.PageToolbarExtensions
import axis.android.sdk.client.ui.page.PageViewModel
import axis.android.sdk.common.di.qualifiers.ForApplication
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.uicomponents.extension.children
import axis.android.sdk.uicomponents.extension.show
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import javax.inject.Inject

/**
 * Custom page toolbar logic extensions for the app module.
 */
class AppPageToolbarExtensions(@param:ForApplication val context: Context,
                               val toolbar: Toolbar,
                               val pageViewModel: PageViewModel) : PageToolbarExtensions {

    companion object {

        const val MENU_POSITION_SEARCH_PAGE = 0
        /**
         * Index 0 is the menu position that updateToolbar hides as the search entry.
         */
        const val MENU_POSITION_SEARCH_MAIN_TABLET = 0

        /**
         * Image buttons and cast buttons among the toolbar's direct children are changed directly,
         * and action menu views are searched one level down for item views. Only views present at
         * call time are affected, so items added later need another call.
         */
        @JvmStatic
        fun makeToolbarFocusable(downFocusTarget: Int, toolbar: Toolbar) {
            toolbar.children.forEach { toolbarItemView ->
                if (toolbarItemView is ImageButton || toolbarItemView is MediaRouteButton) {
                    makeFocusable(toolbarItemView, downFocusTarget)
                } else if (toolbarItemView is ActionMenuView) {
                    toolbarItemView.children
                            .filterIsInstance(ActionMenuItemView::class.java)
                            .forEach { actionMenuItemView ->
                                makeFocusable(actionMenuItemView, downFocusTarget)
                            }
                }
            }
        }

        private fun makeFocusable(view: View, downFocusTarget: Int) {
            view.isFocusable = true
            view.isFocusableInTouchMode = true
            // Pressing down from this view moves focus to the view with id downFocusTarget.
            view.nextFocusDownId = downFocusTarget
        }
    }

    @Inject
    lateinit var bottomNavModel: BottomNavModel

    @Inject
    lateinit var chromecastHelper: ChromecastHelper

    init {
        // The component comes only from MainApplication, so any other Context, such as an
        // Activity, fails construction with IllegalStateException.
        if (context !is MainApplication) {
            throw IllegalStateException("Application instance not provided for injection")
        }
        // Fills bottomNavModel and chromecastHelper; both lateinit fields are read by later
        // methods and would throw if this injection were skipped.
        context.mainComponent.inject(this)
    }

    override fun release(reference: Any, description: String) {
    }

    override fun configure() {
        toolbar.findViewById<MediaRouteButton>(R.id.media_route_button)?.run {
            chromecastHelper.setupMediaRouteButtonContext(this)
            // The button is shown only when the cast state is something other than
            // NO_DEVICES_AVAILABLE; otherwise it keeps the visibility the layout gave it.
            if (CastContext.getSharedInstance(context).castState != CastState.NO_DEVICES_AVAILABLE) {
                show()
                chromecastHelper.refreshMediaRouteButtonState(this)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_page, menu)
        // Updating right after inflating makes the search item and navigation icon match the
        // current route from the start.
        updateToolbar(menu, pageViewModel.pageRoute)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The search item is consumed with true; any other id returns false, so other handlers can
        // process it.
        return when (item.itemId) {
            R.id.action_search -> {
                pageViewModel.navigateToSearch()
                true
            }
            else -> return false
        }
    }

    override fun updateToolbar(menu: Menu, pageRoute: PageRoute?) {
        val isTablet = pageViewModel.isTablet()
        if (isTablet) {
            // The size check protects getItem(0) against an empty menu.
            if (menu.size() > 0) {
                menu.getItem(MENU_POSITION_SEARCH_MAIN_TABLET).isVisible = false
            }
            // A null route counts as not root and gets the back arrow.
            if (pageRoute?.isRoot == true) {
                toolbar.navigationIcon = null
            } else {
                // if page is not root -> must be back icon
                toolbar.setNavigationIcon(R.drawable.arrow_back)
            }
        } else {
            if (pageRoute?.isRoot == true) {
                toolbar.setNavigationIcon(R.drawable.ic_search_white_24dp)
                toolbar.contentDescription = toolbar.context.getString(R.string.search_hint)
                // On phone root pages the navigation icon itself opens search.
                toolbar.setNavigationOnClickListener {
                    pageViewModel.navigateToSearch()
                }
                // This duplicates the icon's search entry, so item 0 is hidden; there is no size
                // check here, so the menu must hold at least one item.
                menu.getItem(MENU_POSITION_SEARCH_MAIN_TABLET).isVisible = false
            } else {
                // if page is not root -> must be back icon
                toolbar.setNavigationIcon(R.drawable.arrow_back)
            }
        }

        // This runs last so it can override the icons chosen above.
        hideToolbarSearchIconIfNeeded(menu, pageRoute)
    }

    /**
     * Hides the toolbar search entries when search is already reachable from the site map navigation.
     */
    private fun hideToolbarSearchIconIfNeeded(menu: Menu, pageRoute: PageRoute?) {
        val searchNavEntryAvailableInSiteMap = bottomNavModel.isSearchNavEntryAvailableInSiteMap()

        // On a root route the search navigation icon set above is removed. On other routes every
        // action_search item is hidden instead, and the back arrow stays.
        if (pageRoute?.isRoot == true && searchNavEntryAvailableInSiteMap) {
            toolbar.navigationIcon = null
        } else if (searchNavEntryAvailableInSiteMap) {
            (0 until menu.size())
                    .map { menu.getItem(it) }
                    .filter { it.itemId == R.id.action_search }
                    .forEach { it.isVisible = false }
        }

    }

    fun makeToolbarFocusable(downFocusTarget: Int) {
        makeToolbarFocusable(downFocusTarget, toolbar)
    }
}
