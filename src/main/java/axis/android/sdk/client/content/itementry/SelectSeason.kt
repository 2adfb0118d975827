/*
 * Season selector whose toString gives the API value, so FIRST prints "first".
 */
package axis.android.sdk.client.content.itementry

enum class SelectSeason private constructor(private val value: String) {
    FIRST("first");

    override fun toString(): String {
        return value
    }
}
