/*
 * Holds the metadata for one playable item as a mutable data class, so its fields can be
 * reassigned after construction and it gets equality, hashing and copy from Kotlin.
 */
package axis.android.sdk.client.analytics.model

import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

/**
 * Text fields default to empty strings, while numeric, boolean, scope and custom fields default to
 * null. Genres and images start as new empty collections for each instance and cannot be set to
 * null.
 */
data class NextPlaybackItem(
    var id: String? = "",
    var type: String? = "",
    var title: String? = "",
    var contextualTitle: String? = "",
    var shortDescription: String? = "",
    var tagline: String? = "",
    var path: String? = "",
    var watchPath: String? = "",
    var scopes: List<String?>?= null,
    var releaseYear: Int? = null,
    var episodeCount: Int? = null,
    var availableEpisodeCount: Int? = null,
    var availableSeasonCount: Int? = null,
    var seasonNumber: Int? = null,
    var episodeNumber: Int? = null,
    var episodeName: String? = "",
    var showId: String? = "",
    var seasonId: String? = "",
    var hasClosedCaptions: Boolean? = null,
    var averageUserRating: BigDecimal? = null,
    var badge: String? = "",
    var genres: List<String?> = ArrayList(),
    var duration: Int? = null,
    var customId: String? = "",
    var images: Map<String, String?> = HashMap(),
    var customFields: Any? = null,
)
