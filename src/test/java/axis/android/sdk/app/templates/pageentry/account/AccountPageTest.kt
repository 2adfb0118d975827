package axis.android.sdk.app.templates.pageentry.account

import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.profile.AccountSession
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.navigation.api.Screen
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.Duration

/** Job 10: signed in, the app's account page shows the account's e-mail, its profiles and the parental control row. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class AccountPageTest {

    @Test
    fun theAccountPageShowsTheDetailsAndProfiles() {
        AccountSession.signUp("fay@example.com", "secret1")
        val main = AppHost.start({ it is MainActivity }, Duration.ofSeconds(60))

        AccountSession.app.mainComponent.pageNavigator.changePage(Screen.forPath("/account"))
        AccountSession.loop(60_000) { AppHost.visibleTexts(main).contains("fay@example.com") }
        val rows = generateSequence(find(main.window.decorView) { it is TextView && it.text.toString() == "fay@example.com" }) { it.parent as? View }
            .first { it is RecyclerView } as RecyclerView
        val seen = mutableSetOf<String>()
        AccountSession.loop(seen = { seen }) {
            rows.scrollBy(0, 100)
            seen.addAll(AppHost.visibleTexts(main))
            seen.containsAll(listOf("Fay", "Parental control"))
        }
    }

    private fun find(view: View, test: (View) -> Boolean): View? = if (test(view)) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), test) } }
}
