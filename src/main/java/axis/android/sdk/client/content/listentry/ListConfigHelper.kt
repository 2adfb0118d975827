/*
 * Holds mutable list layout settings, pairing grid, snap, paging and orientation flags with a
 * required per-item configuration object.
 */
package axis.android.sdk.client.content.listentry

data class ListConfigHelper @JvmOverloads constructor(
        var gridItems: Int = 1,
        var listItemConfigHelper: ListItemConfigHelper,
        var isSnapped: Boolean = false,
        var isPrePaginated: Boolean = false,
        var isAdapterUpdatable: Boolean = false,
        var isRetained: Boolean = true,
        var isHorizontal: Boolean = true
)
