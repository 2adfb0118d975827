package axis.android.sdk.app.templates.page.itemdetail

import android.content.Intent
import android.widget.Spinner
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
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

/** Item detail (job 3): pages opened by path as a click does, against the stand-in server's catalogue. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ItemDetailPageTest {

    @Test
    fun aShowPageListsItsSeasonsEpisodesAndAnotherSeasonOnRequest() {
        val main = PageHost.main()
        assertTrue(PageHost.open(main, "/show/s-lane") is ItemDetailFragment)
        PageHost.awaitText(main, "Harbour Lane")
        PageHost.awaitText(main, "2 seasons")
        PageHost.awaitText(main, "Moorings")

        main.findViewById<Spinner>(R.id.spn_season_selector).setSelection(1)
        PageHost.awaitText(main, "New Paint")
    }
}
