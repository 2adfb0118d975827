package axis.android.sdk.app.templates.page.scale

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.templates.page.signin.SignInDriver
import io.reactivex.Single
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper while the app works; when the app opens the identity provider's page, fills it in as a user
 * would (Robolectric's WebView loads nothing): posts the form and hands the redirect to the app's WebView client.
 */
object IdentityPage {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    var email = "lee@example.com"
    var create = true
    /** The last identity page the app opened. */
    var lastPage: String? = null

    fun <T : Any> await(single: Single<T>): T {
        var result: Result<T>? = null
        single.subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        return until { result }.getOrThrow()
    }

    fun <T : Any> until(get: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            get()?.let { return it }
            shadowOf(app).peekNextStartedActivity()?.takeIf { it.component?.className?.endsWith(".AuthorizationActivity") == true }
                ?.let { fillIn(shadowOf(app).nextStartedActivity) }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        throw AssertionError("timed out")
    }

    @Suppress("UNCHECKED_CAST")
    private fun fillIn(intent: Intent) {
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val web = until { page.findViewById<WebView>(com.renrovo.android.iam.scale.R.id.auth_web_view)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        lastPage = shadowOf(web).lastLoadedUrl
        check(SignInDriver.submit(web, email, "secret1", create) == null) { "the sign-in page refused $email" }
        create = false
    }
}
