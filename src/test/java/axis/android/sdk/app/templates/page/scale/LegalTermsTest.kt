package axis.android.sdk.app.templates.page.scale

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.startup.ui.StartupActivity
import axis.android.sdk.app.templates.page.scale.ui.ScaleLegalsFragment
import axis.android.sdk.app.templates.page.scale.ui.ScaleTermsAndPrivacyActivity
import axis.android.sdk.app.templates.page.scale.IdentityPage.await
import axis.android.sdk.app.templates.page.scale.IdentityPage.until
import com.jakewharton.processphoenix.ProcessPhoenix
import com.renrovo.android.iam.scale.models.PolicyType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 15: a new account reads and accepts the privacy policy, is led to the terms, declines them and is signed out. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class LegalTermsTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val scale get() = app.mainComponent.contentActions.scaleActions.scaleAccountActions

    @Test
    fun acceptingThePolicyIsRecordedPerVersionAndDecliningTheTermsSignsOut() {
        await(scale.signIn(PolicyType.SIGN_IN))
        assertNull(await(scale.getAccountSettings()).privacyPolicyConfirmation)

        val screen = Robolectric.buildActivity(ScaleTermsAndPrivacyActivity::class.java).setup().get()
        val policy = legalShowing(screen, "privacy policy")
        policy.requireView().findViewById<TextView>(R.id.btn_accept).performClick()
        val terms = legalShowing(screen, "terms of use")

        val settings = await(scale.getAccountSettings())
        assertEquals("privacy-3", settings.privacyPolicyConfirmation!!.versionId)
        assertTrue(settings.privacyPolicyConfirmation!!.latest)
        assertNull(settings.termsOfUseConfirmation)

        terms.requireView().findViewById<TextView>(R.id.btn_decline).performClick()
        val confirm = until { screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog as? AlertDialog }
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val rebirth = until { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == ProcessPhoenix::class.java.name } }
        assertEquals(StartupActivity::class.java.name, rebirth.getParcelableArrayListExtra<Intent>("phoenix_restart_intents")!!.single().component!!.className)
        assertFalse(app.mainComponent.accountActions.isSessionAuthorized())
    }

    /** The legal page on screen once its text (from the legal texts service) is shown. */
    private fun legalShowing(screen: Activity, text: String): ScaleLegalsFragment = until {
        (screen as ScaleTermsAndPrivacyActivity).supportFragmentManager.findFragmentByTag("current_fragment")
            .let { it as? ScaleLegalsFragment }
            ?.takeIf { it.view?.findViewById<TextView>(R.id.markdown_view)?.text?.contains(text) == true }
    }
}
