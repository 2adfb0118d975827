/*
 * Lists item expansion modes, each rendering as its lowercase API string.
 */
package axis.android.sdk.client.content.itementry

enum class ExpandType(private val value: String) {
    ALL("all"),
    CHILDREN("children"),
    PARENT("parent"),
    ANCESTORS("ancestors");

    /**
     * Callers pass toString() to the API, e.g. CHILDREN becomes "children".
     */
    override fun toString(): String {
        return value
    }
}
