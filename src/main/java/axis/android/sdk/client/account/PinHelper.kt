/*
 * Serves PIN handling on top of AccountActions: it reports whether a PIN is enabled and forwards
 * change requests. It also checks PIN length against a maximum that depends on whether Scale SSO
 * is enabled.
 */
package axis.android.sdk.client.account

import io.reactivex.Completable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PinHelper @Inject constructor(private val accountActions: AccountActions) {

    companion object {
        private const val MAX_PIN_LENGTH_ROCKET = 4
        private const val MAX_PIN_LENGTH_SCALE = 5
    }

    fun isPinEnabled(): Boolean = accountActions.accountModel.isPinEnabled

    fun getMaxPinLength() = if (accountActions.isScaleSsoEnabled()) MAX_PIN_LENGTH_SCALE else MAX_PIN_LENGTH_ROCKET

    fun changePin(pin: String, password: String, email: String): Completable =
        accountActions.changePin(email, password, pin)

    fun changePin(pin: String): Completable =
        accountActions.changePin(TokenRequestUtils.changePinRequest(pin))

    /**
     * Only the exact maximum length passes: a 4-character PIN is valid only when Scale SSO is off.
     */
    fun isValidPinLength(pin: String) = pin.isNotEmpty() && pin.length == getMaxPinLength()
}
