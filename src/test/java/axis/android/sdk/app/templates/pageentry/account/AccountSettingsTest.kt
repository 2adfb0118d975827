/*
 * Runs under AppHostRunner: it signs up through AccountSession, takes AccountSession.scale and the
 * account model from the app's main component, then awaits each call and checks the model after
 * it. The rating change and the account deletion each first request a write token and chain the
 * action after it with andThen. The rating clear is awaited on its own. The steps must run in this
 * order, because the last one deletes the account the earlier ones changed.
 */
package axis.android.sdk.app.templates.pageentry.account

import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.profile.AccountSession
import axis.android.sdk.app.profile.AccountSession.await
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.account.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Account page's account actions behind the page's rows: the parental rating set with a PIN and cleared again, and the
 * account deleted after a settings sign-in.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class AccountSettingsTest {

    @Test
    fun theParentalRatingNeedsThePinAndTheAccountCanBeDeleted() {
        AccountSession.signUp("gus@example.com", "secret1")
        val scale = AccountSession.scale
        val account = AccountSession.app.mainComponent.accountActions.accountModel

        // andThen starts the rating call only after the write-token request has completed.
        await(scale.requestWriteToken().andThen(scale.setContentRatingWithPin("12345", "M")))
        assertTrue(account.isParentalControlEnabled)
        assertEquals("M", account.account!!.minRatingPlaybackGuard)

        // One call clears both the PIN and the guard rating, so the two checks below read the same
        // model afterwards.
        await(scale.deleteContentRatingAndPin())
        assertFalse(account.isPinEnabled)
        assertNull(account.account!!.minRatingPlaybackGuard)

        await(scale.requestWriteToken().andThen(scale.deleteAccount()))
        // signIn returns an HTTP status, and a 401 for the same credentials shows that the account
        // no longer exists.
        assertEquals(401, signIn("gus@example.com", "secret1"))
    }
}
