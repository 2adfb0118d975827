/*
 * Maps each token scope to the text value that toString returns.
 */
package axis.android.sdk.client.account.auth

enum class AccessTokenScope(val templateValue: String) {
    CATALOG("Catalog"),
    COMMERCE("Commerce"),
    SETTINGS("Settings");

    override fun toString(): String {
        return templateValue
    }
}
