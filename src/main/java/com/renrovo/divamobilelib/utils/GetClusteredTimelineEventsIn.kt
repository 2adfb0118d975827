/*
 * Input values that toExt uses to place and cluster events along a timeline.
 */
package com.renrovo.divamobilelib.utils

data class GetClusteredTimelineEventsIn(
        val programDateTime: Long,
        val duration: Long,
        val iconThreshold: Int,
        val isMatchMode : Boolean?,
        val timelineSize: Int,
        val iconSize: Int,
)
