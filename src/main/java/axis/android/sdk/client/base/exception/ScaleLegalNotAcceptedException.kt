/*
 * Exception with no constructor arguments whose message is fixed by overriding the getter.
 */
package axis.android.sdk.client.base.exception

class ScaleLegalNotAcceptedException: Exception() {
    override val message
        get() = "User has either not accepted the Scale Terms & Conditions and Privacy Policy or is not the latest"
}
