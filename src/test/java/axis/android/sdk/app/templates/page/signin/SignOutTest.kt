/*
 * Signs an account out through the drawer and checks that its session ends both on the server and
 * in the app. An account is registered, signed in on the provider page and given the legal terms,
 * and its access token is kept. The token is checked against the userinfo endpoint: 200 while
 * signed in, 401 after sign-out. The sign-out item is found by its upper-cased label in the
 * scrolled drawer, and the confirm dialog is found among the activity's DialogFragments. A second
 * account then signs in from the signed-out activity, in the same run, and must keep a session the
 * server accepts.
 */
package axis.android.sdk.app.templates.page.signin

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.signin.SignInDriver.acceptLegalTerms
import axis.android.sdk.app.templates.page.signin.SignInDriver.component
import axis.android.sdk.app.templates.page.signin.SignInDriver.post
import axis.android.sdk.app.templates.page.signin.SignInDriver.signInFromDrawer
import axis.android.sdk.app.templates.page.signin.SignInDriver.signInOnProviderPage
import axis.android.sdk.app.templates.page.signin.SignInDriver.texts
import axis.android.sdk.app.templates.page.signin.SignInDriver.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Locale

/**
 * Sign out: "sign out" in the drawer, confirmed, ends the session on the identity service and signs the app out; another
 * account then signs in in the same run and keeps its session.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class SignOutTest {

    /**
     * Sends a GET to userinfo with the bearer token and returns the HTTP status. A null token is
     * sent as the text "null".
     */
    private fun userInfoStatus(token: String?) = (URL(AppHost.baseUrl() + "identity/v1/saff-prod/userinfo").openConnection() as HttpURLConnection)
        .apply { setRequestProperty("Authorization", "Bearer $token") }.responseCode

    /**
     * Returns the drawer row to click, or null while the label is not on screen or has no
     * RecyclerView ancestor.
     */
    private fun signOutItem(activity: Activity): View? {
        // The label is matched upper-cased in Locale.ROOT, so a label "Sign out" matches the text
        // "SIGN OUT".
        val label = activity.getString(R.string.txt_sign_out).uppercase(Locale.ROOT)
        // Searches depth first and returns the first TextView whose text equals the label.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == label) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var item = find(activity.window.decorView)
        // Climbs from the label to the child of the RecyclerView, which is the row itself. If a
        // parent is not a View, the result is null.
        while (item != null && item.parent !is RecyclerView) item = item.parent as? View
        return item
    }

    @Test
    fun signingOutEndsTheSessionOnTheServerAndInTheApp() {
        assertEquals(200, post("identity/v1/saff-prod/auth/register", """{"username": "eve@example.com", "password": "secret5"}"""))
        // Registered above, the account signs in without create, and the app then restarts.
        signInOnProviderPage("eve@example.com", "secret5")
        // Until its legal terms are accepted, a new account's sign-in ends in
        // ScaleLegalNotAcceptedException.
        acceptLegalTerms()
        // The token is kept, so the server can be asked after sign-out whether this same session
        // still holds.
        val token = component.accountActions.sessionManager.getAccountAccessToken()
        assertEquals(200, userInfoStatus(token))

        // Waits for a MainActivity whose window shows "Eve", the signed-in state.
        val main = AppHost.start({ it is MainActivity && texts(it.window.decorView).contains("Eve") }, Duration.ofSeconds(60))
        shadowOf(main).clickMenuItem(R.id.hamburger)
        val drawer = main.findViewById<RecyclerView>(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view)
        // A RecyclerView creates views only for the rows it shows, so the drawer is scrolled to
        // its last row, where sign-out sits, before the search.
        drawer.scrollToPosition(drawer.adapter!!.itemCount - 1)
        until("the drawer's sign-out item") { signOutItem(main) != null }
        signOutItem(main)!!.performClick()
        // The sign-out question is the dialog of a DialogFragment. Each pass takes the first
        // showing dialog whose texts hold this title.
        val question = main.getString(R.string.dlg_title_logout)
        var dialog: Dialog? = null
        until("the sign-out question") {
            dialog = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .mapNotNull { it.dialog }.firstOrNull { it.isShowing && texts(it.window!!.decorView).contains(question) }
            dialog != null
        }
        // android.R.id.button1 is an AlertDialog's positive button, which confirms the sign-out.
        dialog!!.findViewById<View>(android.R.id.button1).performClick()

        until("the app to be signed out") { !component.accountActions.isAuthorized() }
        // AppHost.follow waits for the signed-out MainActivity, the one with the drawer's sign-in
        // button.
        val signedOut = AppHost.follow({ it is MainActivity && it.findViewById<View>(R.id.btn_drawer_sign_in) != null }, Duration.ofSeconds(60))
        // The old token is now refused, so the session ended on the server and not only in the
        // app.
        assertEquals(401, userInfoStatus(token))
        assertFalse(component.accountActions.sessionManager.isAccountAuthorized)

        // another account signs in in the same run; the app restarts into its session, which holds
        assertEquals(200, post("identity/v1/saff-prod/auth/register", """{"username": "ann@example.com", "password": "secret7"}"""))
        // The second account signs in from the activity already running and does not start the app
        // afresh.
        signInFromDrawer(signedOut, "ann@example.com", "secret7")
        acceptLegalTerms()
        val second = AppHost.follow({ it is MainActivity && texts(it.window.decorView).contains("Ann") }, Duration.ofSeconds(60))
        // The app runs for two seconds of frames, so a session lost soon after the restart would
        // fail the checks below.
        AppHost.frames(second, Duration.ofSeconds(2))
        assertTrue(component.accountActions.isAuthorized())
        // The new token is accepted by the server.
        assertEquals(200, userInfoStatus(component.accountActions.sessionManager.getAccountAccessToken()))
    }
}
