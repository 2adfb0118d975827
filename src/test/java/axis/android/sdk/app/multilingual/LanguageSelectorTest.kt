/*
 * Opens the language selector from the drawer, checks that it offers English and Arabic, picks
 * Arabic and confirms in the follow-up dialog. It then checks the stored language code, the
 * resources' configuration, the default locale, the config model's switching flag and the restart
 * into StartupActivity. Both dialogs are found through the fragment manager and polled with until,
 * which advances the main looper between tries so posted work and dialog creation can run.
 */
package axis.android.sdk.app.multilingual

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.multilingual.ui.LanguageSelectorDialogFragment
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.startup.ui.StartupActivity
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.app.ui.dialogs.ErrorDialogFragment
import axis.android.sdk.client.app.PreferenceStoreManagerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Locale

/** Language selector: from the drawer's language row (the device's English at the first start), a language chosen from the config's languages is stored, the app's configuration follows, the app restarts. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class LanguageSelectorTest {

    @Test
    fun choosingAndConfirmingALanguageStoresItAppliesItAndRestartsTheStart() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val main = AppHost.start({ it is MainActivity && AppHost.visibleTexts(it).contains("Movies") }, Duration.ofSeconds(60)) as MainActivity

        // the drawer's language row: at the first start it names the device's English, which the config lists
        PageHost.drawer(main, "English")
        // Polls until the selector fragment has an AlertDialog, whose list view holds the
        // languages on offer.
        val selector = until { dialogOf<LanguageSelectorDialogFragment>(main) }
        assertEquals(listOf("English", "Arabic"), (0 until selector.listView.adapter.count).map { selector.listView.adapter.getItem(it) })
        // Position 1 is Arabic in the list just asserted; the row's view is not needed, so null is
        // passed.
        selector.listView.performItemClick(null, 1, 1)
        val confirm = until { dialogOf<ErrorDialogFragment>(main) }
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work the confirm button posts to the main looper before the stored and applied
        // language are read.
        shadowOf(Looper.getMainLooper()).idle()

        // Store and resources are expected to hold the full tag ar-SA, while the default locale is
        // checked only by its language part.
        assertEquals("ar-SA", PreferenceStoreManagerProvider.getInstance(app).languageCode)
        assertEquals("ar-SA", app.resources.configuration.locales[0].toLanguageTag())
        assertEquals("ar", Locale.getDefault().language)
        assertTrue(app.mainComponent.configActions.configModel.isLanguageBeingSwitched)
        assertEquals(StartupActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /**
     * Takes the last fragment of type T, so a dialog that was reopened wins over an older one;
     * returns null until that fragment has an AlertDialog.
     */
    private inline fun <reified T : DialogFragment> dialogOf(main: MainActivity): AlertDialog? =
        main.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()?.dialog as? AlertDialog

    /**
     * Returns the first non-null result of get, trying before each pause; each round sleeps 20 ms
     * and idles the main looper by 50 ms, and the call fails after 30 s of wall time.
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
