/*
 * Either still loading or a loaded season's items; Loading uses Nothing, so it fits any item type.
 */
package axis.android.sdk.client.page.episodes

sealed class SeasonState<out EpisodeData> {
    object Loading : SeasonState<Nothing>()
    data class Season<EpisodeData>(val items: List<EpisodeData>) : SeasonState<EpisodeData>()
}
