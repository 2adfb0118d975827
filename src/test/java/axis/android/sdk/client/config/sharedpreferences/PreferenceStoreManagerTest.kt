/*
 * Wraps a raw SharedPreferences file in PreferenceStoreManager and checks the typed download
 * settings against the raw keys underneath. The raw handle is kept so the test can read keys
 * directly and plant a value the store cannot parse. A SessionManager built over the store
 * replaces a null setting with its own default.
 */
package axis.android.sdk.client.config.sharedpreferences

import android.app.Application
import android.content.Context
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.common.playback.model.VideoQuality
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The download settings as stored: unset, set and unreadable values, and the defaults the session falls back to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferenceStoreManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val raw = context.getSharedPreferences("preferences_test", Context.MODE_PRIVATE)
    private val store = PreferenceStoreManager(SharedPreferencesWrapper(raw), ResourceProvider(context))

    @Test
    fun unsetSettingsReadNullAndTheSessionUsesItsDefaults() {
        assertNull(store.downloadUsingWifiOnly)
        assertNull(store.downloadVideoQuality)
        val session = SessionManager(store)
        // With nothing stored, the session defaults to Wi-Fi-only downloads and STANDARD quality.
        assertTrue(session.downloadUsingWifiOnly)
        assertEquals(VideoQuality.STANDARD, session.downloadQuality)
    }

    @Test
    fun storedSettingsReadBackUnderTheirKeysAndNullRemovesThem() {
        store.downloadUsingWifiOnly = false
        store.downloadVideoQuality = VideoQuality.HIGH
        assertEquals(false, store.downloadUsingWifiOnly)
        // The setting is stored under is_default_network, and the fallback of true passed here
        // shows that false was really written.
        assertEquals(false, raw.getBoolean("is_default_network", true))
        // Quality is stored as the enum constant's name.
        assertEquals("HIGH", raw.getString("download_quality", null))
        assertEquals(VideoQuality.HIGH, SessionManager(store).downloadQuality)

        store.downloadVideoQuality = null
        // Setting null removes the key instead of storing an empty value.
        assertTrue(!raw.contains("download_quality"))
        // commit writes synchronously, so the next read sees "ultra", an unknown name that reads
        // back as null instead of throwing.
        raw.edit().putString("download_quality", "ultra").commit()
        assertNull(store.downloadVideoQuality)
    }
}
