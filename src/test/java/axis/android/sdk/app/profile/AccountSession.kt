package axis.android.sdk.app.profile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import axis.android.sdk.app.MainApplication
import axis.android.sdk.client.base.exception.ScaleLegalNotAcceptedException
import axis.android.sdk.client.scaleidentity.account.ScaleAccountActions
import axis.android.sdk.app.templates.page.signin.SignInDriver
import com.renrovo.android.iam.scale.models.PolicyType
import io.reactivex.Completable
import io.reactivex.Single
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A signed-in account for the job tests, got through the app's own account actions: the app opens the identity
 * provider's sign-in page, which is filled in here as a user would (e-mail, password, "create a new account" the first
 * time). Waits run the main looper while the app's Rx work runs on its threads.
 */
object AccountSession {
    val app: MainApplication get() = RuntimeEnvironment.getApplication() as MainApplication
    val scale: ScaleAccountActions get() = app.mainComponent.contentActions.scaleActions.scaleAccountActions

    var email = ""
    var password = ""
    private var create = false
    /** Activities the app started (other than the sign-in page), oldest first. */
    val started = mutableListOf<Intent>()

    /** Fills the members of a screen the app's component injects (its view model as the app builds it). */
    fun <T : Any> injected(screen: T): T = screen.also { app.androidInjector().inject(it) }

    fun signUp(email: String, password: String) {
        this.email = email
        this.password = password
        create = true
        try {
            await(scale.signIn(PolicyType.SIGN_IN))
        } catch (notAccepted: ScaleLegalNotAcceptedException) {
            SignInDriver.acceptLegalTerms()
        } finally {
            create = false
        }
    }

    fun <T : Any> await(single: Single<T>): T {
        var result: Result<T>? = null
        single.subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        loop { result != null }
        return result!!.getOrThrow()
    }

    fun await(completable: Completable) = await(completable.toSingleDefault(Unit))

    /** Runs the main looper in small steps until [done] holds; fills in any sign-in page the app opens meanwhile. */
    fun loop(timeoutMs: Long = 30_000, seen: () -> Any? = { null }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; seen: ${seen()}" }
            val next = shadowOf(app).nextStartedActivity
            if (next?.component?.className?.endsWith(".AuthorizationActivity") == true) signInPage(next)
            else if (next != null) started.add(next)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun signInPage(intent: Intent) {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val page = Robolectric.buildActivity(type, intent).setup().get()
        var web: WebView? = null
        loop { web = find(page.window.decorView); web?.let { shadowOf(it).lastLoadedUrl } != null }
        SignInDriver.submit(web!!, email, password, create)?.let { error("the sign-in page answered again: $it") }
    }

    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
