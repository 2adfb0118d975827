/*
 * Lists the four highlight kinds with their string values and maps each kind to dictionary keys
 * for its title and badge text.
 */
package com.renrovo.divacorelib.highlights

enum class HighlightType(val value: String) {
    SHORT("short"), MEDIUM("medium"), LONG("long"), LIVE("live");

    /**
     * Both whens are exhaustive, so a new constant must be added to each.
     */
    fun getDivaTitleDictionaryKey(): String {
        return when (this) {
            SHORT -> "diva_highlights_title_short"
            MEDIUM -> "diva_highlights_title_medium"
            LONG -> "diva_highlights_title_long"
            LIVE -> "diva_highlights_title_live"
        }
    }

    fun getDivaBadgeDictionaryKey(): String {
        return when (this) {
            SHORT -> "diva_highlights_badge_short"
            MEDIUM -> "diva_highlights_badge_medium"
            LONG -> "diva_highlights_badge_long"
            LIVE -> "diva_highlights_badge_live"
        }
    }
}
