/*
 * Maps highlight filter modes between enum constants, list positions, short strings and the core
 * HighlightType, and falls back to NONE for names it cannot match.
 */
package com.renrovo.divamobilelib.ui

import com.renrovo.divacorelib.highlights.HighlightType
import java.util.Locale

@Deprecated("Instead of using HighlightsMode, it's preferable to use HighlightsType")
enum class HighlightsMode(val value: String) {
    NONE("none"),
    SHORT_FILTER("short_filter"),
    MEDIUM_FILTER("medium_filter"),
    LONG_FILTER("long_filter"),
    LIVE_FILTER("live_filter");

    companion object {

        @JvmStatic
        fun fromString(string: String): HighlightsMode {
            return try {
                // Matches the constant name without regard to case, e.g. "short_filter" gives
                // SHORT_FILTER, but "short" matches nothing and yields NONE.
                valueOf(string.toUpperCase(Locale.ROOT))
            } catch (ex: IllegalArgumentException) {
                NONE
            }
        }

        @JvmStatic
        fun getPosition(string: String): Int {
            // Unlike fromString, this catches every exception, so input that cannot be parsed maps
            // to position 0.
            val mode = try {
                valueOf(string.toUpperCase(Locale.ROOT))
            } catch (ex: Exception) {
                NONE
            }
            return when (mode) {
                NONE -> 0
                SHORT_FILTER -> 1
                MEDIUM_FILTER -> 2
                LONG_FILTER -> 3
                LIVE_FILTER -> 4
            }
        }

        @JvmStatic
        fun fromHighlightsType(type: HighlightType): HighlightsMode {
            // This mapping never returns NONE.
            return when (type) {
                HighlightType.SHORT -> SHORT_FILTER
                HighlightType.MEDIUM -> MEDIUM_FILTER
                HighlightType.LONG -> LONG_FILTER
                HighlightType.LIVE -> LIVE_FILTER
            }
        }

        @JvmStatic
        fun getString(mode: HighlightsMode): String {
            // These strings drop the _filter suffix, so fromString cannot read them back:
            // getString(LONG_FILTER) is "long", which fromString turns into NONE.
            return when (mode) {
                NONE -> "none"
                SHORT_FILTER -> "short"
                MEDIUM_FILTER -> "medium"
                LONG_FILTER -> "long"
                LIVE_FILTER -> "live"
            }
        }
    }
}
