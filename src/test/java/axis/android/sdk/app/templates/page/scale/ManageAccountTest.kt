/*
 * Signs in through the scale account actions and awaits the Single with IdentityPage.await. That
 * wait also fills in the provider's page when the app opens it. If the sign-in fails because the
 * legal terms are not accepted, they are accepted instead. The test then builds an account entry
 * view model by hand, asks it for the change-password page and waits in IdentityPage.until for the
 * manage-account fragment and the success toast. That wait likewise fills in the provider page,
 * this time as a sign-in form, because fillIn clears create after its first use. Finally it checks
 * that the last provider URL named the change-password policy and that the session is still
 * authorized.
 */
package axis.android.sdk.app.templates.page.scale

import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.scale.IdentityPage.await
import axis.android.sdk.app.templates.page.scale.IdentityPage.until
import axis.android.sdk.app.templates.page.scale.ui.ScaleManageAccountFragment
import axis.android.sdk.app.templates.pageentry.account.viewmodel.AccountEntryViewModel
import axis.android.sdk.app.templates.page.signin.SignInDriver
import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.client.base.exception.ScaleLegalNotAcceptedException
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import com.renrovo.android.iam.scale.models.PolicyType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Legal terms, manage account: the account page's "change password" runs the identity provider's change-password page. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ManageAccountTest {

    @Test
    fun changePasswordOpensTheChangePasswordPolicyAndReportsSuccess() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        try {
            // await rethrows a failed Single's own exception through Result.getOrThrow, so the
            // legal-terms failure can be caught here by its type.
            await(app.mainComponent.contentActions.scaleActions.scaleAccountActions.signIn(PolicyType.SIGN_IN))
        } catch (notAccepted: ScaleLegalNotAcceptedException) {
            SignInDriver.acceptLegalTerms()
        }
        val main = AppHost.start({ it is MainActivity && AppHost.visibleTexts(it).contains("Movies") }, Duration.ofSeconds(60)) as MainActivity
        val actions = app.mainComponent.contentActions
        // Built directly with an empty Page and PageEntry instead of being taken from a rendered
        // page; only its change-password action is used.
        val account = AccountEntryViewModel(Page(), PageEntry(), actions, AccountContentHelper(actions.accountActions, actions.profileActions))

        account.openChangePasswordPage()
        until { main.supportFragmentManager.findFragmentByTag("current_fragment") as? ScaleManageAccountFragment }
        // Only a toast whose text equals the success string ends the wait; other toasts leave the
        // poll running.
        until { ShadowToast.getTextOfLatestToast()?.toString()?.takeIf { it == main.getString(R.string.toast_success) } }
        // lastPage is the URL that fillIn recorded; it is passed as the message so a failure shows
        // the URL.
        assertTrue(IdentityPage.lastPage, IdentityPage.lastPage!!.contains("/B2C_1_ChangePassword/oAuth2/v2.0/authorize"))
        assertEquals(true, app.mainComponent.accountActions.isSessionAuthorized())
    }
}
