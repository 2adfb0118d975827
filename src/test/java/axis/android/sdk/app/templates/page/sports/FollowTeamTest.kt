/*
 * Follows a team as a signed-in user and checks the result in three places. AccountSession signs
 * up an account, and PageHost opens the home's Sport tab. The page is scrolled until the team
 * "City" shows, and its detail page is opened. Following is confirmed on the server through the
 * profile's follow ids, and then in the button's label. The Following page, opened from the
 * drawer, must list the team under a heading as wide as its parent.
 */
package axis.android.sdk.app.templates.page.sports

import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.profile.AccountSession
import axis.android.sdk.app.profile.AccountSession.await
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.app.templates.page.following.FollowingListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.Duration

/** Sports follow: a signed-in user opens a team from the Sport page's Teams row and follows it; the followed list page, from the drawer, then shows it. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class FollowTeamTest {

    @Test
    fun aSignedInUserFollowsATeamAndTheFollowedListShowsIt() {
        AccountSession.signUp("fran@example.com", "secret1")
        // The test reads the follow ids through these profile actions, the same ones the app uses.
        val profile = AccountSession.app.mainComponent.contentActions.profileActions
        val main = PageHost.main()
        PageHost.click(main, "Sport") // the home's tab
        // Each pass runs 200 ms of frames, scrolls the shown rv_list down 100 px and checks for
        // "City". The Teams row comes into view only after several passes.
        PageHost.await("the Sport page's Teams row, below its other rows, swiped to as a user does") {
            AppHost.frames(main, Duration.ofMillis(200))
            (PageHost.find(main.window.decorView) { it.id == R.id.rv_list && it.isShown } as RecyclerView?)?.scrollBy(0, 100)
            AppHost.visibleTexts(main).contains("City")
        }
        PageHost.click(main, "City")
        // The page in the app's content slot, under the tag current_fragment, must be a
        // SportsDetailFragment.
        PageHost.await("the team page") { main.supportFragmentManager.findFragmentByTag("current_fragment") is SportsDetailFragment }
        PageHost.awaitText(main, "Follow")

        main.findViewById<android.view.View>(R.id.follow).performClick()
        // The follow reaches the server asynchronously, so the test polls the account's follow ids
        // until "t-city" appears.
        PageHost.await("the follow on the server") { "t-city" in await(profile.getFollowIds()) }
        // The button's label turns to "Unfollow" once the team is followed.
        PageHost.awaitText(main, "Unfollow")

        PageHost.drawer(main, "Following")
        // The drawer's Following item puts a FollowingListFragment in the current_fragment slot.
        PageHost.await("the followed list page") { main.supportFragmentManager.findFragmentByTag("current_fragment") is FollowingListFragment }
        PageHost.awaitText(main, "City")
        val heading = PageHost.find(main.window.decorView) { it is android.widget.TextView && it.text.toString() == "Teams you follow" }!!
        // The heading's width equals its parent's, so the heading spans the whole grid and does
        // not sit in one of its cells.
        assertEquals("the heading across the grid", (heading.parent as android.view.View).width, heading.width)
    }
}
