/*
 * Pairs a play-by-play event with adjustable absolute start and end times.
 */
package com.renrovo.divamobilelib.models

import com.renrovo.divacorelib.pushengine.PlayByPlay

data class HighlightAdvancedModel(
    val playByPlay: PlayByPlay,
    var startTimeAbsolute: Long,
    var endTimeAbsolute: Long
)
