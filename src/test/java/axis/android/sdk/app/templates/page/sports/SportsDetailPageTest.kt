package axis.android.sdk.app.templates.page.sports

import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Sports detail (job 21): an event's page, opened by path, shows the event's hero from the server. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class SportsDetailPageTest {

    @Test
    fun anEventPageShowsTheEventsHeroWithItsStateFromTheServer() {
        val main = PageHost.main()
        assertTrue(PageHost.open(main, "/event/e-derby") is SportsDetailFragment)
        PageHost.awaitText(main, "City vs United")
        PageHost.awaitText(main, "UPCOMING") // it starts tomorrow: the hero counts down to it
    }
}
