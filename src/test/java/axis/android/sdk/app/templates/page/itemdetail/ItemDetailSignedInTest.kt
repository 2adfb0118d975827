/*
 * A Robolectric UI test in which a signed-up user bookmarks and rates a movie from its page. Both
 * checks read the server through profileActions, polling until the change arrives, because the
 * taps only start the requests.
 */
package axis.android.sdk.app.templates.page.itemdetail

import android.widget.RatingBar
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.profile.AccountSession
import axis.android.sdk.app.profile.AccountSession.await
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Item detail: a signed-in user bookmarks and rates a movie from its page; the server's profile keeps both. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ItemDetailSignedInTest {

    @Test
    fun aSignedInUserBookmarksAndRatesAMovieFromItsPage() {
        AccountSession.signUp("rita@example.com", "secret1")
        val profile = AccountSession.app.mainComponent.contentActions.profileActions
        val main = PageHost.main()
        PageHost.drawer(main, "Movies")
        PageHost.click(main, "The Quiet Harbour")
        PageHost.click(main, "Add to my list") // the hero, bound for the signed-in user
        // Each poll fetches the bookmark ids anew and waits for the result inside the predicate.
        PageHost.await("the bookmark on the server") { "m-harbour" in await(profile.getBookmarkIds()) }

        PageHost.click(main, "Rate")
        val popup = shadowOf(AccountSession.app).latestPopupWindow
        // The rating is set on the popup's bar directly rather than by a tap, as a four-star
        // choice.
        popup.contentView.findViewById<RatingBar>(R.id.rat_pop_up_item_rating).rating = 4f // four stars chosen
        // The wait is only for any stored rating, so the exact value is asserted separately below.
        PageHost.await("the rating on the server") { await(profile.getRatingIds())["m-harbour"] != null }
        assertEquals(8, await(profile.getRatingIds())["m-harbour"]) // the app sends its stars doubled
    }
}
