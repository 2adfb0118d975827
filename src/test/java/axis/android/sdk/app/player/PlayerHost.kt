package axis.android.sdk.app.player

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.client.config.FeatureFlag
import axis.android.sdk.app.templates.page.signin.SignInDriver
import axis.android.sdk.client.base.exception.ScaleLegalNotAcceptedException
import com.google.gson.JsonElement
import com.renrovo.android.iam.scale.models.PolicyType
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.time.Duration

/** The player tests' host steps: the main looper run while the app works, a signed-in account, and plain requests to the stand-in server. */
object PlayerHost {
    val app get() = RuntimeEnvironment.getApplication() as MainApplication

    fun step() {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    fun until(what: String, seconds: Long = 30, done: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
        while (!done()) {
            check(System.nanoTime() < end) { "timed out waiting for $what" }
            step()
        }
    }

    /**
     * Signs a new account in as the app does: the identity provider's page opens (the server's form, posted here as a
     * browser would) and its redirect goes back to the page's web client.
     */
    fun signIn(email: String, password: String = "secret1") {
        var done = false
        var error: Throwable? = null
        app.mainComponent.contentActions.scaleActions.scaleAccountActions.signIn(PolicyType.SIGN_IN).subscribe({ done = true }, { error = it })
        var started: Intent? = null
        until("the sign-in page") { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(started!!.component!!.className) as Class<Activity>
        val page = Robolectric.buildActivity(type, started).setup().get()
        step()
        val web = webView(page.window.decorView)!!
        check(SignInDriver.submit(web, email, password, create = true) == null) { "the sign-in page refused $email" }
        until("the sign-in") { done || error != null }
        error?.let { if (it is ScaleLegalNotAcceptedException) SignInDriver.acceptLegalTerms() else throw it }
    }

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    /** A token of the content API for the account, as the account's other devices get one. */
    fun token(email: String, scope: String, type: String, password: String = "secret1"): String =
        http("POST", "authorization", null, """{"email":"$email","password":"$password","scopes":["$scope"]}""")
            .asJsonArray.map { it.asJsonObject }.first { it["type"].asString == type }["value"].asString

    fun http(method: String, path: String, token: String?, body: String? = null): JsonElement {
        val request = Request.Builder().url(AppHost.baseUrl() + path)
            .method(method, body?.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        OkHttpClient().newCall(request.build()).execute().use { response ->
            val text = response.body?.string().orEmpty()
            check(response.isSuccessful) { "$method $path: ${response.code} $text" }
            return if (text.isBlank()) JsonObject() else JsonParser.parseString(text)
        }
    }

    /** The app with the player SDK's playback off (the Debug settings' switch): Watch opens the app's own player. */
    fun withoutPlayerSdk(): MainActivity {
        app.mainComponent.accountActions.featureFlagManager.setEnabled(FeatureFlag.DIVA_PLAYBACK, false)
        return PageHost.main()
    }

    /**
     * Opens the item's page at [path] and presses its Watch button ([button]), as a user does; opens the player activity
     * the app starts (the player SDK's, or the app's own without it).
     */
    fun <T : Activity> watch(main: MainActivity, path: String, button: String = "Watch"): ActivityController<T> {
        PageHost.open(main, path)
        PageHost.click(main, button)
        return player(main)
    }

    /** Opens the movie [title] from the drawer's Movies page and presses its Watch button, as a user does; opens the player activity the app starts. */
    fun <T : Activity> watchMovie(main: MainActivity, title: String): ActivityController<T> {
        PageHost.drawer(main, "Movies")
        PageHost.click(main, title)
        PageHost.click(main, "Watch")
        return player(main)
    }

    /** The player activity [main] starts (after Watch), opened as the system would. */
    fun <T : Activity> player(main: MainActivity): ActivityController<T> {
        var started: Intent? = null
        until("the player") { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(started!!.component!!.className) as Class<T>, started).setup()
    }
}
