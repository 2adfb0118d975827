/*
 * Names the two token types, account and profile; each one prints its template text.
 */
package axis.android.sdk.client.account.auth

enum class AccessTokenType(val templateValue: String) {
    // Account Token
    USER_ACCOUNT("UserAccount"),
    // Profile Token
    USER_PROFILE("UserProfile");

    override fun toString(): String {
        return templateValue
    }
}
