package axis.android.sdk.app.templates.page.sports

import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.profile.AccountSession
import axis.android.sdk.app.profile.AccountSession.await
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.app.templates.page.following.FollowingListFragment
import axis.android.sdk.navigation.api.Screen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Sports follow (job 21): a signed-in user follows a team from its page; the followed list page then shows it. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class FollowTeamTest {

    @Test
    fun aSignedInUserFollowsATeamAndTheFollowedListShowsIt() {
        AccountSession.signUp("fran@example.com", "secret1")
        val profile = AccountSession.app.mainComponent.contentActions.profileActions
        val main = PageHost.main()
        assertTrue(PageHost.open(main, "/team/t-city") is SportsDetailFragment)
        PageHost.awaitText(main, "Follow")

        main.findViewById<android.view.View>(R.id.follow).performClick()
        PageHost.await("the follow on the server") { "t-city" in await(profile.getFollowIds()) }
        PageHost.awaitText(main, "Unfollow")

        PageHost.app.mainComponent.pageNavigator.changePage(Screen.forPath("/account/follows"))
        PageHost.await("the followed list page") { main.supportFragmentManager.findFragmentByTag("current_fragment") is FollowingListFragment }
        PageHost.awaitText(main, "City")
    }
}
