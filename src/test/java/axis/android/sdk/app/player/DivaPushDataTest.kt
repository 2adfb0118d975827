package axis.android.sdk.app.player

import android.view.View
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.player.diva.DivaPlayerActivity
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import com.renrovo.divacorelib.pushengine.PlayByPlayBodyChp
import com.renrovo.divacorelib.pushengine.PlayByPlayBodyPbpCom
import com.renrovo.divacorelib.pushengine.PlayByPlayItemType
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.ui.DivaFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Player SDK playback's push-engine data: the player SDK follows the settings' push configuration to the video's play-by-play collection, whose chapters reach its
 * chapters service and whose key moments its highlights' source and its commentary (none yet: its placeholder's words).
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class DivaPushDataTest {

    @Test
    fun thePlayerSdkLoadsTheVideosChaptersAndKeyMomentsFromThePushEngine() {
        val activity = PlayerHost.watchMovie<DivaPlayerActivity>(PageHost.main(), "The Quiet Harbour").get()
        PlayerHost.until("the player SDK's fragment") { activity.supportFragmentManager.fragments.any { it is DivaFragment } }
        val modules = activity.supportFragmentManager.fragments.filterIsInstance<DivaFragment>().single().modulesProvider!!

        val items = { modules.pushService.playByPlayItemsFlow.replayCache.lastOrNull().orEmpty() }
        PlayerHost.until("the play-by-play items") { items().isNotEmpty() }
        val served = PlayerHost.http("GET", "diva5/push/full/m-harbour/PlayByPlay_Full.json", null).asJsonObject.getAsJsonArray("c")
            .map { it.asJsonObject["i"].asJsonObject }
        assertEquals(served.filter { it["Type"].asString == "CHP" }.map { it["Body"].asJsonObject["Title"].asString },
            items().filter { it.type == PlayByPlayItemType.CHP }.map { (it.body as PlayByPlayBodyChp).title })
        // the key moments the highlights module filters into highlights, by the settings' filters
        assertEquals(served.filter { it["Type"].asString == "PBP" }.map { it["Body"].asJsonObject["Text"].asString },
            items().filter { it.type == PlayByPlayItemType.PBP }.map { (it.body as PlayByPlayBodyPbpCom).text })
        // the chapters reach the chapters service (which cuts them to the media's duration: none here, the server serves no media bytes)
        assertEquals(items().filter { it.type == PlayByPlayItemType.CHP }, modules.chaptersService.chapterItems)
        // the key moments all lie ahead of what was watched: the commentary's panel shows its placeholder's words
        PageHost.click(activity, "Commentary")
        val panel = activity.findViewById<View>(R.id.viewPager)
        PlayerHost.until("the commentary") { AppHost.visibleTexts(panel).isNotEmpty() }
        assertEquals(listOf("First message will be displayed shortly after the start of the session"), AppHost.visibleTexts(panel)) // the dictionary's diva_noplaybyplay
    }
}
