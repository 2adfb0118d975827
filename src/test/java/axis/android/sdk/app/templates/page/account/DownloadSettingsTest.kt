/*
 * A Robolectric UI test that drives the app from sign-up through a finished movie download to the
 * download settings page, and on to its delete-all control. AppHost and PageHost start the app,
 * navigate and tap, and DownloadDevice runs the services the app has started. The private find and
 * until helpers reach fragments and dialogs that appear asynchronously, searching nested fragment
 * managers and advancing the main looper between polls. The order matters: the download must
 * complete before the Downloads tab can list it, and both settings must change before a fresh
 * SessionManager reads them back.
 */
package axis.android.sdk.app.templates.page.account

import android.os.Looper
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.downloads.DownloadDevice
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.profile.AccountSession
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.app.templates.page.account.ui.DownloadSettingsFragment
import axis.android.sdk.app.ui.dialogs.DownloadVideoQualityDialogFragment
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.app.PreferenceStoreManagerProvider
import axis.android.sdk.client.config.FeatureFlag
import axis.android.sdk.common.playback.model.VideoQuality
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import java.time.Duration

/** Preferences: the download settings page; what it stores is what a restarted app's session reads; its delete-all deletes the downloads. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h740dp", shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class DownloadSettingsTest {

    @Test
    fun theNetworkSwitchAndTheQualityChoiceAreStoredShownAndReadBackAndDeleteAllDeletesTheDownloads() {
        // The cast to MainApplication gives access to mainComponent for the feature flag and to
        // filesDir for counting cached files.
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // The device exists before the download starts, so the await predicates below can run the
        // services the app started, on every poll.
        val device = DownloadDevice()
        AccountSession.signUp("dana@example.test", "secret1")
        // The predicate only accepts a MainActivity whose visible texts include Movies, so the
        // cast that follows holds once the wait succeeds within 60 seconds.
        val main = AppHost.start({ it is MainActivity && AppHost.visibleTexts(it).contains("Movies") }, Duration.ofSeconds(60)) as MainActivity
        PageHost.open(main, "/movie/m-harbour")
        PageHost.click(main, "Download")
        // On each poll, the app's started services run before the completion text is checked, so
        // the wait does not depend on some other code executing them.
        PageHost.await("the download") { device.runStartedServices(); "Download completed" in AppHost.visibleTexts(main) }
        // without the identity service's preferences, the preferences page is the download settings: my downloads' Options open it
        app.mainComponent.accountActions.featureFlagManager.setEnabled(FeatureFlag.SCALE_IDENTITY_AND_ACCOUNTS, false)
        // The Downloads tab is found by its icon inside the bottom navigation view, not by text on
        // the page.
        PageHost.clickIcon(main.findViewById(R.id.bottom_navigation), "Downloads")
        PageHost.awaitText(main, "The Quiet Harbour")
        PageHost.click(main, "Options")
        // checkNotNull turns a missing popup into a readable failure rather than a null
        // dereference further on.
        val menu = checkNotNull(ShadowPopupMenu.getLatestPopupMenu()) { "the tap on Options opened no menu" }
        // The menu's own click listener is called with the settings item, just as a tap on that
        // item would call it.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_download_settings))
        // The page counts as present only once its view exists, since requireView below would
        // throw on a fragment with no view yet.
        val page = until { find<DownloadSettingsFragment>(main.supportFragmentManager)?.takeIf { it.view != null } }
        val view = page.requireView()
        val network = view.findViewById<CompoundButton>(R.id.network_toggle)
        // This is a lambda, so the label is read again after each change instead of being captured
        // once.
        val networkText = { view.findViewById<TextView>(R.id.network_type).text.toString() }
        // At rest, the switch's label shows the default-network text.
        assertEquals(main.getString(R.string.txt_default_network), networkText())

        // A single tap turns the switch off, and the label moves to the mobile-data text; this
        // stored false is what downloadUsingWifiOnly reads later.
        PageHost.click(network)
        assertFalse(network.isChecked)
        assertEquals(main.getString(R.string.txt_network_data), networkText())

        PageHost.click(view.findViewById<android.view.View>(R.id.video_preference))
        // The dialog fragment's dialog can be null or still building, so until waits for an
        // AlertDialog.
        val dialog = until { find<DownloadVideoQualityDialogFragment>(main.supportFragmentManager)?.dialog as? AlertDialog }
        dialog.findViewById<RadioGroup>(R.id.radio_quality)!!.check(R.id.btn_high)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the dialog's result reach the page before its label is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(main.getString(R.string.txt_quality_high), view.findViewById<TextView>(R.id.video_type).text.toString())

        // A new SessionManager over the app's preference store reads what a restarted app would
        // read, not the page's in-memory state.
        val restarted = SessionManager(PreferenceStoreManagerProvider.getInstance(app))
        assertFalse(restarted.downloadUsingWifiOnly)
        assertEquals(VideoQuality.HIGH, restarted.downloadQuality)

        // the delete-all control, by its word, and the dialog's Delete: the downloads go, and so does the control
        PageHost.click(main, "Delete all downloads")
        // Only a dialog that is currently showing counts, so an earlier dialog that has already
        // closed is not confirmed by mistake.
        val confirm = until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // This counts the .exo files under filesDir/downloads/content, and it is recounted on
        // every poll.
        val cached = { File(app.filesDir, "downloads/content").walk().count { it.name.endsWith(".exo") } }
        // Both the Downloads deleted text and a file count of 0 must hold, so the test does not
        // pass on a message alone.
        PageHost.await("the downloads deleted") { device.runStartedServices(); "Downloads deleted" in AppHost.visibleTexts(main) && cached() == 0 }
        assertFalse(view.findViewById<android.view.View>(R.id.delete_downloads).isShown)
    }

    /**
     * Returns the first fragment of type T in a depth-first walk of the manager and all its child
     * managers, or null if there is none.
     */
    private inline fun <reified T : Fragment> find(manager: FragmentManager): T? = all(manager).filterIsInstance<T>().firstOrNull()

    /**
     * Each fragment is followed by its own children, depth-first: fragments A (with child B) and C
     * give [A, B, C].
     */
    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * Polls get for up to 30 seconds of wall time, and a null result means not yet. After each
     * miss it sleeps 20 ms and advances the main looper by 50 ms, so posted and delayed work can
     * run. It throws AssertionError on timeout.
     */
    private fun <T : Any> until(get: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            get()?.let { return it }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        throw AssertionError("timed out")
    }
}
