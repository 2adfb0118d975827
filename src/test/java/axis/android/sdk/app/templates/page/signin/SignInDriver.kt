package axis.android.sdk.app.templates.page.signin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.di.MainComponent
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.client.config.FeatureFlag
import com.renrovo.android.forge.legals.model.LegalResponse
import com.renrovo.android.iam.scale.models.ConfirmationRequestModel
import io.reactivex.Single
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app's looper while its threads work, opens the activities it starts, and plays the device's WebView on
 * the identity provider's sign-in page (Robolectric's WebView loads nothing): it fetches the page the app loaded,
 * posts the form and hands the redirect to the app's WebViewClient, as a WebView does.
 */
object SignInDriver {
    val component: MainComponent get() = (RuntimeEnvironment.getApplication() as MainApplication).mainComponent

    /**
     * The app as it starts with the debug switch for the identity service off: the flag is stored, and the component
     * is built again from it, as at the app's next start (the flag is read where the component provides its parts).
     */
    fun restartWithoutIdentityService() {
        component.accountActions.featureFlagManager.setEnabled(FeatureFlag.SCALE_IDENTITY_AND_ACCOUNTS, false)
        MainApplication::class.java.getDeclaredMethod("applicationInjector").apply { isAccessible = true }
            .invoke(RuntimeEnvironment.getApplication())
    }

    /** Posts JSON to the stand-in server; returns the status. */
    fun post(path: String, json: String): Int {
        val c = URL(AppHost.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        return c.responseCode
    }

    /** The texts of a view tree (a dialog's window, say). */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun step() {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    fun until(what: String, seconds: Long = 30, done: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
        while (!done()) {
            if (System.nanoTime() > end) throw AssertionError("timed out waiting for $what")
            step()
        }
    }

    /** Waits for the app to start an activity of the type, and opens it. */
    fun <T : Activity> opened(type: Class<T>): T {
        var intent: Intent? = null
        until("${type.simpleName} to be started") {
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == type.name }
            intent != null
        }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Starts the app and signs in through the drawer's sign-in and the provider's page, as IdentitySignInTest does
     * ("create a new account" when [create]); the app then restarts.
     */
    fun signInOnProviderPage(email: String, password: String, create: Boolean = false) =
        signInFromDrawer(AppHost.start({ it is MainActivity && it.findViewById<View>(R.id.btn_drawer_sign_in) != null }, Duration.ofSeconds(60)), email, password, create)

    /** Signs in through the drawer's sign-in of the signed-out MainActivity [first] and the provider's page. */
    fun signInFromDrawer(first: Activity, email: String, password: String, create: Boolean = false) {
        first.findViewById<View>(R.id.btn_drawer_sign_in).performClick()
        val signIn = opened(SignInActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        val auth = opened(Class.forName(AUTHORIZATION_ACTIVITY) as Class<Activity>)
        assertNull(submitSignInPage(auth, email, password, create))
        until("the account to be signed in") { component.accountActions.isAuthorized() && first.isFinishing }
        retire(first, signIn, auth)
    }

    /**
     * Accepts the current privacy policy and terms of use for the signed-in account through the app's own calls, as
     * its terms screen does (a new account's sign-in ends in ScaleLegalNotAcceptedException until then).
     */
    fun acceptLegalTerms() {
        val scale = component.contentActions.scaleActions.scaleAccountActions
        fun confirmation(legal: LegalResponse) = legal.items.first().run { ConfirmationRequestModel(slug, entityId, component.accountActions.authActions.getLanguageCode()) }
        await(scale.getPrivacyPolicy().flatMap { scale.updatePrivacyPolicyVersion(confirmation(it)) })
        await(scale.getTermsAndConditions().flatMap { scale.updateTermsVersion(confirmation(it)) })
    }

    /** The identity library's sign-in page activity (internal to that library). */
    const val AUTHORIZATION_ACTIVITY = "com.renrovo.android.iam.scale.service.identity.providers.adb2c.ui.AuthorizationActivity"

    /** Subscribes and runs the looper until the app's Rx call ends; its value, or its error thrown. */
    fun <T : Any> await(single: Single<T>): T {
        var result: Result<T>? = null
        single.subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        until("the call to end") { result != null }
        return result!!.getOrThrow()
    }

    /** Ends activities the app finished (Robolectric leaves them alive), as the device does. */
    fun retire(vararg activities: Activity) = activities.filter { it.isFinishing && !it.isDestroyed }
        .forEach { with(InstrumentationRegistry.getInstrumentation()) { callActivityOnPause(it); callActivityOnStop(it); callActivityOnDestroy(it) } }

    /**
     * Fills the sign-in page the app's WebView loaded and submits it. A redirect to the app goes to the WebView's
     * client; otherwise the page shown again is returned (it holds the refusal).
     */
    fun submitSignInPage(auth: Activity, email: String, password: String, create: Boolean = false): String? {
        val webView = auth.findViewById<WebView>(com.renrovo.android.iam.scale.R.id.auth_web_view)
        val page = shadowOf(webView).lastLoadedUrl
        val form = (URL(page).openConnection() as HttpURLConnection).run { inputStream.bufferedReader().readText() }
        assertTrue("not the sign-in page: $form", form.contains("name=password"))
        return submit(webView, email, password, create)
    }

    /**
     * Posts the identity page [webView] loaded with the e-mail and password ("create a new account" when [create]), as
     * its form does. A redirect to the app goes to the WebView's client; otherwise the page shown again is returned.
     */
    fun submit(webView: WebView, email: String, password: String, create: Boolean = false): String? {
        val post = URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        val body = "email=${URLEncoder.encode(email, "UTF-8")}&password=${URLEncoder.encode(password, "UTF-8")}" + if (create) "&create=on" else ""
        post.outputStream.use { it.write(body.toByteArray()) }
        if (post.responseCode != 302) return post.inputStream.bufferedReader().readText()
        val redirect = Uri.parse(post.getHeaderField("Location"))
        val request = object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        if (!shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request)) webView.loadUrl(redirect.toString())
        return null
    }
}
