package axis.android.sdk.app.home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL
import java.time.Duration

/** Browsing: the home tabs, the drawer and the bottom bar each open their page's rows from the server. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h740dp", shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class BrowseTest {

    @Test
    fun tabsDrawerAndBottomBarOpenTheirPages() {
        val main = AppHost.start({ it is MainActivity && AppHost.visibleTexts(it).any(rowTitles("/")::contains) }, TIMEOUT)

        // a home tab: the Movies page's rows
        val tabs = main.findViewById<TabLayout>(R.id.home_nav_tabs)
        (tabs.getChildAt(0) as ViewGroup).getChildAt(tabIndex(tabs, "Movies")).performClick()
        waitFor(main, rowTitles("/movies"))

        // a drawer item: the TV page
        shadowOf(main).clickMenuItem(R.id.hamburger)
        AppHost.frames(main, Duration.ofSeconds(1))
        clickText(main.findViewById(R.id.material_drawer_slider_layout), "TV")
        waitFor(main, rowTitles("/tv"))

        // the bottom bar: back home from the TV page
        val bottom = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        clickText(bottom, "Home")
        waitFor(main, rowTitles("/"))
    }

    /** The titles of a page's rows, less those that are also tab or bottom-bar labels. */
    private fun rowTitles(path: String): List<String> =
        JsonParser.parseString(URL(AppHost.baseUrl() + "page?path=" + path).readText()).asJsonObject
            .getAsJsonArray("entries").map { it.asJsonObject["title"].asString } - setOf("Home", "Movies", "TV", "Sport", "Guide", "Search")

    private fun tabIndex(tabs: TabLayout, text: String) = (0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == text }

    /** Clicks the view that holds the shown text (the clickable row or item around it). */
    private fun clickText(root: View, text: String) {
        var view: View? = find(root, text) ?: throw AssertionError("no '$text' in ${AppHost.visibleTexts(root)}")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.isShown && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Runs the app until a row of the page is on screen. */
    private fun waitFor(activity: Activity, rows: List<String>) {
        val end = System.nanoTime() + TIMEOUT.toNanos()
        while (AppHost.visibleTexts(activity).none(rows::contains) && System.nanoTime() < end) AppHost.frames(activity, Duration.ofMillis(200))
        assertTrue("no row of $rows on screen: ${AppHost.visibleTexts(activity)}", AppHost.visibleTexts(activity).any(rows::contains))
    }

    private companion object {
        val TIMEOUT: Duration = Duration.ofSeconds(30)
    }
}
