/*
 * Opens Help from the drawer and waits for the WebViewPageFragment that shows it. The test then
 * checks that the page's web view is shown and was asked to load the server's help link.
 * Robolectric's WebView loads nothing, so the check uses the URL it records as last loaded.
 */
package axis.android.sdk.app.templates.page.webview

import android.webkit.WebView
import androidx.fragment.app.Fragment
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Web view page: Help, from the drawer, a page of the Web View template loads its X3 entry's link into the page's web view. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class WebViewPageTest {

    @Test
    fun aWebViewPageLoadsItsEntrysLinkAndShowsItsTitle() {
        val main = PageHost.main()
        PageHost.drawer(main, "Help")
        var page: Fragment? = null
        // Captures the fragment in the current_fragment slot on each pass, so the test can search
        // its views once it is a WebViewPageFragment.
        PageHost.await("the Help page") { main.supportFragmentManager.findFragmentByTag("current_fragment").also { page = it } is WebViewPageFragment }
        var web: WebView? = null
        PageHost.await("the page's link loaded") {
            // The search is limited to this page's own views. lastLoadedUrl stays null until the
            // page calls loadUrl.
            web = PageHost.find(page!!.requireView()) { it is WebView } as WebView?
            web?.let { shadowOf(it).lastLoadedUrl } != null
        }
        // The link loaded must be the server's base URL followed by "help".
        assertEquals(AppHost.baseUrl() + "help", shadowOf(web!!).lastLoadedUrl)
        assertTrue(web!!.isShown)
        PageHost.awaitText(main, "Help")
    }
}
