/*
 * A Robolectric UI test of a show's item page and a season's page, each opened through
 * PageHost.open by path. It checks the show's title, season count and episodes, then opens an
 * episode's info dialog and closes it. It picks the second season from the spinner and finally
 * opens a season page directly.
 */
package axis.android.sdk.app.templates.page.itemdetail

import android.content.Intent
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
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

/** Item detail: pages opened by path as a click does, against the stand-in server's catalogue. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ItemDetailPageTest {

    @Test
    fun aShowPageListsItsSeasonsEpisodesWithTheirInfoAndAnotherSeasonOnRequest() {
        val main = PageHost.main()
        // PageHost.open returns the fragment it shows; a show path must give an
        // ItemDetailFragment.
        assertTrue(PageHost.open(main, "/show/s-lane") is ItemDetailFragment)
        PageHost.awaitText(main, "Harbour Lane")
        PageHost.awaitText(main, "2 seasons")
        // Moorings is an episode title of the first season, which is listed by default.
        PageHost.awaitText(main, "Moorings")

        // the show's first season's episodes show their descriptions; one opens the episode-info dialog, which loads the episode
        PageHost.click(main, "The street meets its new harbour master.")
        // The dialog is found by the episode_dialog tag, and its decor view must show the episode
        // title, the show title and the full description. orEmpty keeps the predicate false while
        // any of these is null.
        PageHost.await("the episode-info dialog") {
            (main.supportFragmentManager.findFragmentByTag("episode_dialog") as? DialogFragment)?.dialog?.window?.decorView
                ?.let { AppHost.visibleTexts(it) }.orEmpty().containsAll(listOf("Moorings", "Harbour Lane", "The street meets its new harbour master, who wants every boat moved by Friday."))
        }
        (main.supportFragmentManager.findFragmentByTag("episode_dialog") as DialogFragment).requireDialog().findViewById<android.view.View>(R.id.btn_exit).performClick()

        // Index 1 is the second season; New Paint, one of its episodes, must then load.
        main.findViewById<Spinner>(R.id.spn_season_selector).setSelection(1)
        PageHost.awaitText(main, "New Paint")

        // a season's page brings its own episodes, listed with their descriptions
        PageHost.open(main, "/season/ss-lane-1")
        // This short description also appears on the show page, so the wait passes only once the
        // season page lists that episode.
        PageHost.awaitText(main, "The street meets its new harbour master.")
    }
}
