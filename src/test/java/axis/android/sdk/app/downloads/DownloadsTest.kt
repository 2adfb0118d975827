package axis.android.sdk.app.downloads

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.player.AppPlayerFragment
import axis.android.sdk.app.player.PlayerActivity
import axis.android.sdk.app.profile.AccountSession
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.app.templates.page.scale.ui.ScalePreferenceFragment
import axis.android.sdk.downloads.db.DownloadDatabase
import axis.android.sdk.player.viewmodel.PlayerViewModel
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import java.time.Duration

/**
 * Downloads: on a Wi-Fi device, a signed-in user (the drawer names her profile) downloads two movies from their detail pages (the server serves the
 * files), follows each in the download panel (whose tap opens my downloads), sees both completed in my downloads (by the
 * bottom bar's Downloads tab), plays one offline from the download cache and deletes the other: its cached file and its
 * record go. The page's Options delete all; the empty page's Browse goes back to the root page browsed from, its Options the settings.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h740dp", shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class DownloadsTest {

    @Test
    fun aSignedInUserDownloadsTwoMoviesPlaysOneOfflineDeletesTheOtherThenAll() {
        val device = DownloadDevice()
        AccountSession.signUp("dora@example.test", "secret1")
        val main = PageHost.main()
        // the drawer, opened from the toolbar's menu, names the signed-in profile in its header
        shadowOf(main).clickMenuItem(R.id.hamburger)
        val slider = main.findViewById<View>(R.id.material_drawer_slider_layout)
        PageHost.await("the profile's name in the drawer") { "Dora" in AppHost.visibleTexts(slider) || false.also { AppHost.frames(main, Duration.ofMillis(200)) } }
        // the download panel above the bottom bar, and each state its heading has told
        val panel = main.findViewById<View>(R.id.download_panel)
        val headings = mutableListOf<String>()
        main.findViewById<TextView>(R.id.txt_download_panel_heading).doAfterTextChanged { headings += "$it" }
        fun download(title: String, like: String) {
            PageHost.drawer(main, "Movies")
            PageHost.click(main, title)
            // the page swiped down to what is like it and back up to Download, which takes the touch below the toolbar
            PageHost.awaitText(main, like)
            headings.clear()
            PageHost.click(main, "Download")
            PageHost.await("$title downloaded") { device.runStartedServices(); "Download completed" in AppHost.visibleTexts(main) && AppHost.visibleTexts(panel) == listOf("Downloaded", title) }
            assertTrue("the panel told $headings", "Downloading" in headings)
        }

        download("The Quiet Harbour", like = "Clockwork Garden")
        // the panel's tap opens my downloads, and the panel goes
        PageHost.click(PageHost.find(panel) { it.isClickable }!!)
        PageHost.awaitText(main, "My downloads")
        assertEquals(emptyList<String>(), AppHost.visibleTexts(panel))

        download("Clockwork Garden", like = "Salt and Stone")
        // the bottom bar's Downloads tab, an icon that says its name
        PageHost.clickIcon(main.findViewById(R.id.bottom_navigation), "Downloads")
        PageHost.awaitText(main, "My downloads")
        PageHost.awaitText(main, "The Quiet Harbour")
        // each row shows its state's control only, below the title: the title keeps the width beside the picture
        assertEquals(List(2) { "Download options" }, AppHost.visibleTexts(main).filter { it.startsWith("Download ") })
        for (title in listOf("The Quiet Harbour", "Clockwork Garden")) {
            val row = row(main, title)
            assertEquals("$title's width", row.width - row.findViewById<View>(R.id.img_container).width, row.findViewById<View>(R.id.item_title).width)
        }
        val cache = File(PageHost.app.filesDir, "downloads/content")
        val cached = { cache.walk().filter { it.name.endsWith(".exo") }.sumOf { it.length() } }
        assertEquals(2 * 64 * 1024L, cached())

        moreOptions(main, "The Quiet Harbour", R.id.action_play)
        val started = shadowOf(main).nextStartedActivity
        val player = Robolectric.buildActivity(PlayerActivity::class.java, started).setup().get()
        val fragment = player.supportFragmentManager.findFragmentByTag("player_fragment") as AppPlayerFragment
        PageHost.await("the offline player") { fragment.playerView.player != null }
        val viewModel = ViewModelProvider(player)[PlayerViewModel::class.java]
        assertTrue(viewModel.isOfflinePlayback)
        assertEquals(AppHost.baseUrl() + "media/m-harbour/download-sd.mp4", viewModel.playbackMediaMeta.playbackUrl)
        assertTrue(viewModel.getPlaybackMediaSource(player) is ProgressiveMediaSource)

        moreOptions(main, "Clockwork Garden", R.id.action_delete)
        PageHost.await("the delete dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        PageHost.await("the row gone") { device.runStartedServices(); "Clockwork Garden" !in AppHost.visibleTexts(main) }
        assertTrue("The Quiet Harbour" in AppHost.visibleTexts(main))
        assertEquals(64 * 1024L, cached())
        DownloadDatabase.getInstance(PageHost.app).readableDatabase.rawQuery("SELECT id FROM downloads", null).use {
            assertEquals(listOf("m-harbour"), generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList())
        }

        // the page's Options, with nothing pending: Delete all, confirmed, deletes every download
        assertEquals(listOf("Delete all", "Download settings"), options(main, R.id.action_delete_all))
        PageHost.await("the delete-all dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        PageHost.await("the list emptied") { device.runStartedServices(); "The Quiet Harbour" !in AppHost.visibleTexts(main) }
        assertEquals(0L, cached())
        DownloadDatabase.getInstance(PageHost.app).readableDatabase.rawQuery("SELECT id FROM downloads", null).use { assertEquals(0, it.count) }
        // with no downloads: offline, the page says why it offers no Browse; online, Browse goes back to the page the user browsed from (the root of its pages, Movies)
        device.online(false)
        PageHost.awaitText(main, main.getString(R.string.dlg_msg_offline_limited_browsing))
        assertFalse("Browse" in AppHost.visibleTexts(main))
        device.online(true)
        PageHost.click(main, "Browse")
        PageHost.awaitText(main, "All movies")
        // and the empty page's Options offer the download settings only, which open the preferences page
        PageHost.clickIcon(main.findViewById(R.id.bottom_navigation), "Downloads")
        PageHost.awaitText(main, "Browse")
        assertEquals(listOf("Download settings"), options(main, R.id.action_download_settings))
        PageHost.await("the preferences page") { (main.supportFragmentManager.findFragmentByTag("current_fragment") as? ScalePreferenceFragment)?.isResumed == true }
    }

    /** Taps the page's Options and picks [item] from its menu; returns the titles the menu showed. */
    private fun options(main: android.app.Activity, item: Int): List<String> {
        val before = ShadowPopupMenu.getLatestPopupMenu()
        PageHost.click(main, "Options")
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        assertTrue("the tap on Options opened no menu", menu != null && menu !== before)
        val shown = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.filter { it.isVisible }.map { "${it.title}" }
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
        return shown
    }

    /** The row of my downloads that shows [title]. */
    private fun row(main: android.app.Activity, title: String): View {
        var row = PageHost.find(main.window.decorView) { it is TextView && it.isShown && it.text == title }!!
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** Taps the more-options control of the row showing [title] and picks [item] from its menu. */
    private fun moreOptions(main: android.app.Activity, title: String, item: Int) {
        val before = ShadowPopupMenu.getLatestPopupMenu()
        PageHost.click(PageHost.find(row(main, title)) { it is TextView && it.isShown && it.text == "Download options" }!!)
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        assertTrue("the tap on Download options opened no menu", menu != null && menu !== before)
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
    }
}
