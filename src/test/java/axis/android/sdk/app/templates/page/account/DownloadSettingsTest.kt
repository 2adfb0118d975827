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
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.account.ui.DownloadSettingsFragment
import axis.android.sdk.app.ui.dialogs.DownloadVideoQualityDialogFragment
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.app.PreferenceStoreManagerProvider
import axis.android.sdk.client.config.FeatureFlag
import axis.android.sdk.common.playback.model.VideoQuality
import axis.android.sdk.navigation.api.PageKey
import axis.android.sdk.navigation.api.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Job 14: the download settings page; what it stores is what a restarted app's session reads. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class DownloadSettingsTest {

    @Test
    fun theNetworkSwitchAndTheQualityChoiceAreStoredShownAndReadBack() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val main = AppHost.start({ it is MainActivity && AppHost.visibleTexts(it).contains("Movies") }, Duration.ofSeconds(60)) as MainActivity
        // without the identity service's preferences, the preferences page is the download settings
        app.mainComponent.accountActions.featureFlagManager.setEnabled(FeatureFlag.SCALE_IDENTITY_AND_ACCOUNTS, false)
        app.mainComponent.pageNavigator.changePage(Screen.forPageKey(PageKey.ACCOUNT_PREFERENCES))
        val page = until { find<DownloadSettingsFragment>(main.supportFragmentManager)?.takeIf { it.view != null } }
        val view = page.requireView()
        val network = view.findViewById<CompoundButton>(R.id.network_toggle)
        val networkText = { view.findViewById<TextView>(R.id.network_type).text.toString() }
        assertEquals(main.getString(R.string.txt_default_network), networkText())

        network.performClick()
        assertFalse(network.isChecked)
        assertEquals(main.getString(R.string.txt_network_data), networkText())

        view.findViewById<android.view.View>(R.id.video_preference).performClick()
        val dialog = until { find<DownloadVideoQualityDialogFragment>(main.supportFragmentManager)?.dialog as? AlertDialog }
        dialog.findViewById<RadioGroup>(R.id.radio_quality)!!.check(R.id.btn_high)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(main.getString(R.string.txt_quality_high), view.findViewById<TextView>(R.id.video_type).text.toString())

        val restarted = SessionManager(PreferenceStoreManagerProvider.getInstance(app))
        assertFalse(restarted.downloadUsingWifiOnly)
        assertEquals(VideoQuality.HIGH, restarted.downloadQuality)
    }

    private inline fun <reified T : Fragment> find(manager: FragmentManager): T? = all(manager).filterIsInstance<T>().firstOrNull()

    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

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
