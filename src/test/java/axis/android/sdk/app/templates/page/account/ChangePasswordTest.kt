package axis.android.sdk.app.templates.page.account

import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.profile.AccountSession
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.account.ui.ChangePasswordFragment
import axis.android.sdk.app.templates.page.account.viewmodels.BaseAccountManageViewModel.State
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/** Job 12: the change-password screen's view model changes the account's password on the server. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ChangePasswordTest {

    @Test
    fun theNewPasswordSignsInAndTheOldOneNoLonger() {
        AccountSession.signUp("ann@example.com", "secret1")
        val screen = AccountSession.injected(ChangePasswordFragment()).changePasswordViewModel

        AccountSession.await(screen.changePassword("secret2", "secret1"))

        assertEquals(State.SUCCESS, screen.state)
        assertEquals(200, signIn("ann@example.com", "secret2"))
        assertEquals(401, signIn("ann@example.com", "secret1"))
    }
}

/** The content API's password sign-in, as the server answers it: 200, or 401 for a wrong password. */
internal fun signIn(email: String, password: String): Int =
    (URL(AppHost.baseUrl() + "authorization").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write("""{"email":"$email","password":"$password","scopes":["Catalog"]}""".toByteArray()) }
        responseCode
    }
