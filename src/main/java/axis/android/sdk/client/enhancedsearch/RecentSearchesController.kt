/*
 * Contract for storing, clearing and listing recent search terms.
 */
package axis.android.sdk.client.enhancedsearch

interface RecentSearchesController {
    fun add(searchText: String)
    fun clear()
    fun get(): List<String>
}
