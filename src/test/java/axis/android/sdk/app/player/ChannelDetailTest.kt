package axis.android.sdk.app.player

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.channeldetail.ChannelDetailFragment
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.Duration

/** Job 18's channel detail: the channel's page plays the channel's stream from the server in its embedded player. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ChannelDetailTest {

    @Test
    fun theChannelPagePlaysTheChannelInItsEmbeddedPlayer() {
        val main = AppHost.start({ it is MainActivity }, Duration.ofSeconds(60)) as MainActivity
        val streams = PlayerHost.http("GET", "items/c-sport/videos?delivery=stream", null).asJsonArray.map { it.asJsonObject["url"].asString }

        val navigator = PlayerHost.app.mainComponent.pageNavigator
        navigator.changePageWithRoute("/channel/c-sport", false, navigator.lookupPageRouteWithPath("/channel/c-sport"))
        PlayerHost.until("the channel page") { fragments(main.supportFragmentManager).any { it is ChannelDetailFragment } }
        val page = fragments(main.supportFragmentManager).filterIsInstance<ChannelDetailFragment>().single()
        PlayerHost.until("the embedded player") { page.view?.let(::playerView)?.player != null }

        val url = page.playerViewModel.playbackMediaMeta.playbackUrl
        assertTrue("$url not among $streams", url in streams)
    }

    private fun playerView(view: View): PlayerView? = view as? PlayerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { playerView(group.getChildAt(it)) } }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
