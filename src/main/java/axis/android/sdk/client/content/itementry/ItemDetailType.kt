/*
 * Maps item type strings from item data to enum constants and groups them into movie-like and
 * show-like sets. Parsing goes through a map keyed by each constant's display string, so matching
 * is exact and case-sensitive. The helper predicates compare raw strings directly and need no enum
 * conversion.
 */
package axis.android.sdk.client.content.itementry

import axis.android.sdk.common.log.AxisLogger

import java.util.EnumSet

/**
 * Represents values for the item type field.
 */
enum class ItemDetailType(val value: String) {
    MOVIE_DETAIL("Movie Detail"),
    MOVIE_DETAIL_FEATURED("Movie Detail Featured"),
    EPISODE_DETAIL("Episode Detail"),
    EPISODE_DETAIL_FEATURED("Episode Detail Featured"),
    PROGRAM_DETAIL("Program Detail"),
    PROGRAM_DETAIL_FEATURED("Program Detail Featured"),
    SEASON_DETAIL("Season Detail"),
    SEASON_DETAIL_FEATURED("Season Detail Featured"),
    SHOW_DETAIL("Show Detail"),
    SHOW_DETAIL_FEATURED("Show Detail Featured"),
    CHANNEL_DETAIL("Channel Detail"),
    CHANNEL_DETAIL_FEATURED("Channel Detail Featured"),
    CUSTOM_ASSET_DETAIL("Custom Asset Detail");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Built once from every constant; keys are the display strings such as "Season Detail".
         */
        private val lookup = values().associateBy(ItemDetailType::value)
        @JvmStatic
        fun fromString(value: String?): ItemDetailType? {
            // A null or unknown key returns null.
            val type = lookup[value]
            // Only a non-null unknown value is logged, e.g. "Movie" logs and returns null, while
            // null returns null silently.
            if (type == null && value != null) {
                AxisLogger.instance().e("Unknown item detail type: $value")
            }
            return type
        }

        /**
         * Program, channel and custom asset types are grouped here with movies.
         */
        @JvmStatic
        val movieTypes = EnumSet.of(
            MOVIE_DETAIL,
            MOVIE_DETAIL_FEATURED,
            PROGRAM_DETAIL,
            PROGRAM_DETAIL_FEATURED,
            CHANNEL_DETAIL,
            CHANNEL_DETAIL_FEATURED,
            CUSTOM_ASSET_DETAIL
        )
        /**
         * Episodes count as show types alongside seasons and shows.
         */
        @JvmStatic
        val showTypes = EnumSet.of(
            SEASON_DETAIL,
            SEASON_DETAIL_FEATURED,
            SHOW_DETAIL,
            SHOW_DETAIL_FEATURED,
            EPISODE_DETAIL,
            EPISODE_DETAIL_FEATURED
        )

        @JvmStatic
        fun isSeasonDetail(value: String?): Boolean {
            // True for either the plain or featured form; "season detail" in lowercase or null
            // gives false.
            return SEASON_DETAIL.value == value || SEASON_DETAIL_FEATURED.value == value
        }

        @JvmStatic
        fun isEpisodeDetail(value: String?): Boolean {
            return EPISODE_DETAIL.value == value || EPISODE_DETAIL_FEATURED.value == value
        }

        @JvmStatic
        fun isShowDetail(value: String?): Boolean {
            return SHOW_DETAIL.value == value || SHOW_DETAIL_FEATURED.value == value
        }
    }
}
