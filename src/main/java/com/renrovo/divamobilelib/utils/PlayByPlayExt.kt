/*
 * Pairs a cluster of play-by-play events with a horizontal position, in percent and pixels.
 */
package com.renrovo.divamobilelib.utils

import com.renrovo.divacorelib.pushengine.PlayByPlay

data class PlayByPlayExt(val leftPerc: Double, val leftPx: Double, val cluster: MutableList<PlayByPlay>)
