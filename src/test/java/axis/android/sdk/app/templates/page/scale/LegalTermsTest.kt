package axis.android.sdk.app.templates.page.scale

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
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
import com.jakewharton.processphoenix.ProcessPhoenix
import com.renrovo.android.iam.scale.models.PolicyType
import io.reactivex.Single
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
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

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

    private fun <T : Any> await(single: Single<T>): T {
        var result: Result<T>? = null
        single.subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        return until { result }.getOrThrow()
    }

    /** Runs the main looper until [get] gives a value; signs up on the identity provider's page when the app opens it. */
    private fun <T : Any> until(get: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            get()?.let { return it }
            shadowOf(app).peekNextStartedActivity()?.takeIf { it.component?.className?.endsWith(".AuthorizationActivity") == true }
                ?.let { signUp(shadowOf(app).nextStartedActivity) }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        throw AssertionError("timed out")
    }

    /** What a user does on the sign-in page: "create a new account"; the redirect goes to the app's WebView client. */
    @Suppress("UNCHECKED_CAST")
    private fun signUp(intent: Intent) {
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val web = until { page.findViewById<WebView>(com.renrovo.android.iam.scale.R.id.auth_web_view)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        val form = (URL(shadowOf(web).lastLoadedUrl).openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        }
        form.outputStream.use { it.write("email=lee%40example.com&password=secret1&create=on".toByteArray()) }
        val redirect = Uri.parse(form.getHeaderField("Location"))
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }
}
