/*
 * List sort orders whose toString gives the service value, such as "a-z".
 */
package axis.android.sdk.client.content.listentry

enum class ListOrderByType constructor(private val value: String) {
    A_TO_Z("a-z"),
    DATE_ADDED("date-added"),
    RELEASE_YEAR("release-year"),
    DATE_MODIFIED("date-modified");

    override fun toString() = value
}
