package axis.android.sdk.app.templates.page.itemdetail

import android.content.Intent
import android.widget.Spinner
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

/** Item detail (job 3): a movie's page, its share and bookmark actions. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ItemDetailActionsTest {

    @Test
    fun aMoviePageShowsItsDetailsAndSharesItsTitleButBookmarksOnlyForASignedInUser() {
        val main = PageHost.main()
        PageHost.drawer(main, "Movies")
        PageHost.click(main, "The Quiet Harbour")
        PageHost.awaitText(main, "104 min")
        PageHost.awaitText(main, "Clockwork Garden") // more like this: the same genre

        PageHost.click(main, "Share")
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.endsWith("The Quiet Harbour\n" + AppHost.baseUrl() + "movie/m-harbour"))

        PageHost.click(main, "Add to my list")
        var next: Intent? = null
        PageHost.await("the sign-in page") { next = shadowOf(main).nextStartedActivity; next != null }
        assertTrue(next!!.component!!.className, next!!.component!!.className.endsWith("SignInActivity"))
    }
}
