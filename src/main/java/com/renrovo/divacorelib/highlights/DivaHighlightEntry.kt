/*
 * Holds one highlight clip's time window in milliseconds, with its offsets and display text.
 */
package com.renrovo.divacorelib.highlights

class DivaHighlightEntry(
        val index: Int,
        val startTimeMillis: Long,
        val endTimeMillis: Long,
        val seekOffset: Long,
        val previousHighlightOffset: Long,
        val highlightText: String,
        val isLastEntry: Boolean = false
) {
    /**
     * Clip length in milliseconds, e.g. start 1000 and end 16000 give 15000.
     */
    val duration = endTimeMillis - startTimeMillis
}
