/*
 * Profile types whose toString gives the lowercase value, for example KIDS gives "kids".
 */
package axis.android.sdk.client.account.profile

enum class ProfileType(private val profileTypeValue: String) {

    STANDARD("standard"),
    RESTRICTED("restricted"),
    KIDS("kids");

    override fun toString(): String {
        return profileTypeValue
    }
}
