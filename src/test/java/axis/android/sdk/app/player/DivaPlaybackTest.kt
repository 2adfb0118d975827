package axis.android.sdk.app.player

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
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
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.renrovo.divamobilelib.R
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divamobilelib.ui.DivaFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Player SDK playback: Watch on a movie's page opens DivaPlayerActivity with the item's video id; it builds the player SDK from the server's settings and dictionary, and
 * the SDK reads the video's metadata from the server. Below the player, its tabs: a tap on each opens its panel. Signed out, the refusal's words show over
 * the player, and each control takes a finger's touch. A touched highlight's card plays in highlight mode: in portrait and landscape, each word of the
 * header, the badges and the event's info shows whole and apart from the others; full screen, once a tap hides the controls, the event's title shows.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h740dp", shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class DivaPlaybackTest {

    @Test
    fun thePlayerSdkPlaysTheServersVideoMetadata() {
        val controller = PlayerHost.watchMovie<DivaPlayerActivity>(PageHost.main(), "Paper Planets")
        val activity = controller.get()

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
        assertTrue("the tabs' words stand out from what lies behind them", ColorUtils.calculateContrast(tab.currentTextColor, PageHost.behind(tab)) >= 4.5)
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
        // each seek step's words on its button's disc
        listOf(R.id.seek_prev_text to R.id.seek_prev_button, R.id.seek_next_text to R.id.seek_next_button).forEach { (text, button) ->
            val disc = (activity.findViewById<ImageButton>(button).drawable.current as GradientDrawable).color!!.defaultColor
            assertTrue("the seek step's words stand out from its button", ColorUtils.calculateContrast(activity.findViewById<TextView>(text).currentTextColor, disc) >= 4.5)
        }
        touchControls(activity, R.id.seek_prev_button, R.id.seek_next_button)

        // a touched highlight's card plays it in highlight mode. Portrait: below the player, the header's title and the highlight's badge, apart
        // (the event's info stays in the player)
        open("Highlights")
        PageHost.click(activity, "Long")
        PlayerHost.until("highlight mode") { diva.modulesProvider!!.highlightsModule.isHighlightMode }
        AppHost.frames(activity, Duration.ofMillis(500))
        val header = activity.findViewById<View>(R.id.additionalInfo).findViewById<View>(R.id.diva_header_view)
        assertEquals(listOf("Paper Planets", "LONG"), AppHost.visibleTexts(header))
        assertApart(header)
        val badge = header.findViewById<TextView>(R.id.highlight_type_badge_ftv)
        assertEquals("the badge's box is an outline in its words' colour, not a box over them", 0, Color.alpha((badge.background as GradientDrawable).color!!.defaultColor))
        // the card now playing, marked Watching: its words whole, apart from its icon
        val watching = PageHost.find(panel) { it.id == R.id.diva_badge_ftv && it.isShown } as TextView
        assertEquals("Watching", watching.text.toString())
        val box = ((watching.parent as View).background as GradientDrawable).color!!.defaultColor
        assertTrue("the badge's words stand out from its box", ColorUtils.calculateContrast(watching.currentTextColor, box) >= 4.5)
        assertApart(watching.parent as View)
        val width = watching.measuredWidth.also { watching.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED) }
        assertEquals("the badge's words take their own width (one left from before they were set cuts them)", watching.measuredWidth, width)

        // landscape (the full-screen button, then the device turned): the controls' header holds its back button, the title and the badge apart, and
        // no word of the highlight's card in the player lies over them
        touchControls(activity, R.id.fullscreen_btn)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange(Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        AppHost.frames(activity, Duration.ofMillis(500))
        val controlHeader = activity.findViewById<View>(R.id.control_header)
        assertEquals(listOf("LONG", "Paper Planets"), AppHost.visibleTexts(controlHeader).sorted())
        assertApart(controlHeader, activity.findViewById(R.id.highlight_main_info_overview))
        // a tap on the player hides the controls (the media never plays here, so they don't hide by themselves); the card in the player then shows
        // the event's title, whole and apart from its other words; another tap brings the controls back
        val controls = activity.findViewById<View>(R.id.controls_view)
        PageHost.click(controls)
        PlayerHost.until("the controls hidden") { !controls.isShown.also { AppHost.frames(activity, Duration.ofMillis(100)) } }
        val card = activity.findViewById<View>(R.id.highlight_main_info_overview)
        val title = card.findViewById<TextView>(R.id.highlight_event_title)
        PlayerHost.until("the event's title") { title.text.isNotBlank() && title.text.toString().trim() in AppHost.visibleTexts(card) || false.also { AppHost.frames(activity, Duration.ofMillis(100)) } }
        assertApart(card)
        PageHost.click(player)
        touchControls(activity, R.id.back_button)
    }

    /** Fails unless each word and button shown in [roots] is whole on screen and lies apart from the others. */
    private fun assertApart(vararg roots: View) {
        val shown = mutableListOf<View>()
        fun collect(v: View) {
            if (!v.isShown) return
            if ((v is TextView && v.text.isNotBlank()) || (v is ImageView && v.drawable != null)) shown += v
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { collect(g.getChildAt(it)) } }
        }
        roots.forEach { collect(it) }
        val rects = shown.associateWith { Rect().also { r -> it.getGlobalVisibleRect(r) } }
        shown.filterIsInstance<TextView>().forEach {
            assertTrue("'${it.text}' is cut", it.lineCount > 1 || rects[it]!!.width() - it.compoundPaddingLeft - it.compoundPaddingRight >= it.paint.measureText(it.text.toString()))
        }
        shown.forEachIndexed { i, a -> shown.drop(i + 1).forEach { b -> assertFalse("$a ${rects[a]} lies over $b ${rects[b]}", Rect.intersects(rects[a]!!, rects[b]!!)) } }
    }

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
