/*
 * Keeps up to five recent search terms as one comma-joined preference string. Each add reads the
 * stored list, moves a repeated term to the end, drops the oldest entry when full, appends, then
 * writes back. get returns the list newest first.
 */
package axis.android.sdk.client.enhancedsearch

import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager

import javax.inject.Inject

class RecentSearchesControllerImpl @Inject constructor(private val preferences: PreferenceStoreManager) : RecentSearchesController {

    override fun add(searchText: String) {
        // Empty text is ignored, so no blank entry is saved.
        if(searchText.isEmpty()) return

        val searches = fetchRecentSearchesFromStorage()
        searches.apply {
            // The duplicate is removed before the size check, so re-adding a stored term never
            // evicts another: [a,b,c,d,e] plus c gives [a,b,d,e,c].
            removeIfAlreadyExists(searches, searchText)
            removeIfExceedingMaxCount(searches)
            add(searchText)
            saveRecentSearches(searches)
        }
    }

    override fun clear() = preferences.clearRecentSearches()

    override fun get() = fetchRecentSearchesFromStorage().reversed()

    private fun fetchRecentSearchesFromStorage() : MutableList<String> {
        val searches = mutableListOf<String>()
        preferences.recentSearches?.let {
            searches.addAll(it.split(COMMA_DELIMITER).toMutableList())
        }
        return searches
    }

    private fun saveRecentSearches(searchSet: List<String>) {
        searchSet.joinToString(separator = COMMA_DELIMITER)
                .let {
                    preferences.recentSearches = it
                }
    }

    private fun removeIfExceedingMaxCount(recentSearches: MutableList<String>){
        // Uses >= because the new term is appended after this check, so a full list of five stays
        // at five.
        if(recentSearches.size >= MAX_RECENT_SEARCH_COUNT){
            recentSearches.remove(recentSearches.first())
        }
    }

    private fun removeIfAlreadyExists(recentSearches: MutableList<String>, searchText: String){
        if(recentSearches.contains(searchText)){
            recentSearches.remove(searchText)
        }
    }

    companion object {
        private const val MAX_RECENT_SEARCH_COUNT = 5
        private const val COMMA_DELIMITER = ","
    }
}
