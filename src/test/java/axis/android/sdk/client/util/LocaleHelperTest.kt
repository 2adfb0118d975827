/*
 * Initialises LocaleHelper in init, which runs for each test instance, with a store over a
 * preferences file that starts empty. persistLanguageCode stores a code, and attachContext builds
 * a context in the stored language. updateConfiguration turns a code into a context whose
 * configuration carries the matching locale.
 */
package axis.android.sdk.client.util

import android.app.Application
import android.content.Context
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager
import axis.android.sdk.client.config.sharedpreferences.SharedPreferencesWrapper
import axis.android.sdk.client.ui.providers.ResourceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

/** The language code the app keeps, and the locale a code becomes in the configuration contexts are made with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocaleHelperTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    init {
        LocaleHelper.init(PreferenceStoreManager(
            SharedPreferencesWrapper(context.getSharedPreferences("locale_test", Context.MODE_PRIVATE)), ResourceProvider(context)))
    }

    @Test
    fun noStoredLanguageIsUsEnglishAndAStoredOneIsWhatActivitiesAreAttachedWith() {
        assertEquals("en-US", LocaleHelper.getPersistedLanguageCode())
        // Persisting null keeps the default and returns en-US.
        assertEquals("en-US", LocaleHelper.persistLanguageCode(null))

        LocaleHelper.persistLanguageCode("pt-BR")
        val attached = LocaleHelper.attachContext(context)
        assertEquals(Locale("pt", "BR"), attached.resources.configuration.locales[0])
        // Attaching also changes the JVM default locale, which is left as pt-BR after the test.
        assertEquals(Locale("pt", "BR"), Locale.getDefault())
        assertSame("a context already in that language is kept", attached, LocaleHelper.attachContext(attached))
    }

    @Test
    fun codesOfOneToThreePartsBecomeTheirLocaleAndLongerOnesUsEnglish() {
        assertEquals(Locale("ar"), locale("ar"))
        // A three-part code maps to language, country and variant.
        assertEquals(Locale("de", "DE", "1901"), locale("de-DE-1901"))
        // A code of four parts falls back to Locale.US.
        assertEquals(Locale.US, locale("a-b-c-d"))
    }

    private fun locale(code: String) = LocaleHelper.updateConfiguration(context, code).resources.configuration.locales[0]
}
