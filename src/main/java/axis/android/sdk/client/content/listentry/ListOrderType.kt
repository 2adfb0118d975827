/*
 * Sort directions whose toString gives "asc" or "desc".
 */
package axis.android.sdk.client.content.listentry

enum class ListOrderType constructor(private val value: String) {

    DESCENDING("desc"),
    ASCENDING("asc");

    override fun toString() = value
}
