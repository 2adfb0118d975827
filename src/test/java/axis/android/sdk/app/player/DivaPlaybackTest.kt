package axis.android.sdk.app.player

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.player.diva.DivaPlayerActivity
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import androidx.core.graphics.ColorUtils
import android.widget.TextView
import com.renrovo.divamobilelib.R
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divamobilelib.ui.DivaFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Job 19: Watch on a movie's page opens DivaPlayerActivity with the item's video id; it builds the player SDK from the server's settings and dictionary, and
 * the SDK reads the video's metadata from the server. Below the player, its tabs: a tap on each opens its panel. Signed out, the refusal's words show over
 * the player, and each control takes a finger's touch.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h740dp", shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class DivaPlaybackTest {

    @Test
    fun thePlayerSdkPlaysTheServersVideoMetadata() {
        val activity = PlayerHost.watchMovie<DivaPlayerActivity>(PageHost.main(), "Paper Planets").get()

        PlayerHost.until("the player SDK's fragment") { activity.supportFragmentManager.fragments.any { it is DivaFragment } }
        val diva = activity.supportFragmentManager.fragments.filterIsInstance<DivaFragment>().single()
        val configuration = diva.modulesProvider!!.configuration
        assertEquals("m-planets", configuration.videoId)
        assertEquals("Go Live", configuration.dictionary.getTranslation("diva_go_live"))
        assertEquals("#0071F9", configuration.setting.colours.base2)

        val metadata = { diva.modulesProvider?.videoMetadataService?.videoMetadata }
        PlayerHost.until("the video metadata") { metadata() != null }
        val served = PlayerHost.http("GET", "diva5/videodata/v2/m-planets", null).asJsonObject
        assertEquals(served["title"].asString, metadata()!!.title)
        // the sources of the settings' platform priority (DASH, then HLS), as the server gives them
        assertEquals(served.getAsJsonArray("sources").map { it.asJsonObject["uri"].asString }, metadata()!!.sources.map { it.uri })

        // the tabs below the player: the key moments' commentary and highlights, the data panels' overlay, the settings' shop
        val tabs = activity.findViewById<View>(R.id.tabWidget)
        val player = activity.findViewById<View>(R.id.player_wrapper)
        val panel = activity.findViewById<View>(R.id.viewPager)
        PlayerHost.until("the tabs") { AppHost.visibleTexts(tabs) == listOf("Commentary", "Highlights", "Facts", "Shop") }
        val tab = PageHost.find(tabs) { it is TextView } as TextView
        assertTrue("the tabs' words stand out from what lies behind them", ColorUtils.calculateContrast(tab.currentTextColor, behind(tab)) >= 4.5)
        assertTrue("the tabs lie below the player", top(tabs) >= top(player) + player.height)
        assertTrue("no end-of-play board before the end", "Replay" !in AppHost.visibleTexts(player))
        // a tap on a tab slides its panel in
        val open = { tab: String -> PageHost.click(activity, tab); AppHost.frames(activity, Duration.ofSeconds(1)) }
        open("Highlights")
        PageHost.awaitText(activity, "Long") // the card of the highlights the settings' long filter keeps
        open("Facts")
        PlayerHost.until("the overlay's page") { AppHost.baseUrl() + "diva5/datapanels/rendering/m-planets.facts.html?templateName=mobilePortrait" in pages(panel) }
        open("Shop")
        PlayerHost.until("the shop's page") { AppHost.baseUrl() + "diva5/shop/m-planets?templateName=mobilePortrait" in pages(panel) }
        open("Commentary")
        // the moment at the video's start, not the one ahead of it
        assertEquals(listOf("The paper sun goes up over the hall"), AppHost.visibleTexts(panel))

        // signed out: the refusal's words over the player, beside the controls' own (no closed list's words); each control a finger can touch (the loader
        // stands in play / pause's place)
        PlayerHost.until("the refusal's words") { "Sign in to watch this video." in AppHost.visibleTexts(player) }
        assertEquals(listOf("Sign in to watch this video.", "10", "10", "00:00", "00:00"), AppHost.visibleTexts(player))
        touchControls(activity, R.id.seek_prev_button, R.id.seek_next_button, R.id.fullscreen_btn)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        touchControls(activity, R.id.back_button)
    }

    /** The colour drawn behind [view]: the nearest background colour among it and the views around it. */
    private fun behind(view: View): Int = (view.background as? ColorDrawable)?.color ?: behind(view.parent as View)

    private fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]

    /** The pages the web views in [view] have loaded. */
    private fun pages(view: View): List<String?> =
        if (view is WebView) listOf(view.url) else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { pages(group.getChildAt(it)) } }.orEmpty()
}

/** Taps each of the player's [controls] (ids in its controls view) as a finger does: PageHost.click fails when another view lies over one. */
internal fun touchControls(activity: Activity, vararg controls: Int) {
    val view = activity.findViewById<View>(R.id.controls_view)
    controls.forEach { PageHost.click(view.findViewById(it)) }
}
