package axis.android.sdk.app.templates.page.sports

import android.content.Intent
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.home.ui.MainActivity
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

/** Sports detail: an event's page, opened from the Sport tab, shows the event's hero from the server and shares the event; a competition's page shares the competition. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class SportsDetailPageTest {

    @Test
    fun anEventPageShowsTheEventsHeroWithItsStateFromTheServerAndEventAndCompetitionPagesShareThemselves() {
        val main = PageHost.main()
        PageHost.click(main, "Sport")
        PageHost.click(main, "City vs United")
        PageHost.await("the event page") { main.supportFragmentManager.findFragmentByTag("current_fragment") is SportsDetailFragment }
        PageHost.awaitText(main, "UPCOMING") // it starts tomorrow: the hero counts down to it

        assertShares(main, "City vs United\n" + AppHost.baseUrl() + "event/e-derby")

        // a competition's page, from the same tab, shares the competition
        main.onBackPressedDispatcher.onBackPressed()
        PageHost.click(main, "National League")
        assertShares(main, "National League\n" + AppHost.baseUrl() + "competition/k-league")
    }

    /** Taps Share by its word and checks the share the app starts ends with [end]: the title and the page's public link. */
    private fun assertShares(main: MainActivity, end: String) {
        PageHost.click(main, "Share")
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.endsWith(end))
    }
}
