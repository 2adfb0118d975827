/*
 * Converts a DivaLaunchParamsClean's parameter maps into new string maps and its highlight mode
 * into a filter name.
 */
package com.renrovo.divacorelib.models

import java.util.HashMap

//DivaLaunchParamsClean Extensions
fun DivaLaunchParamsClean.parametersToHashMap() : HashMap<String, String> {
    val m = HashMap<String, String>()
    val parameters = this.parameters
    // Null parameters yield an empty map, not null.
    if (parameters != null) {
        for ((k, v) in parameters) {
            m[k] = v
        }
    }
    return m
}

fun DivaLaunchParamsClean.daiImaAdTagParametersToHashMap() : Map<String, String> {
    val m = mutableMapOf<String, String>()
    val parameters = this.daiImaAdTagParameters
    if (parameters != null) {
        for ((k, v) in parameters) {
            // Keys and values pass through toString, so whatever types the map holds become
            // strings.
            m[k.toString()] = v.toString()
        }
    }
    return m
}


fun DivaLaunchParamsClean.highlightsModeToFilter() : String {
    // The when must cover every HighlightsMode, so a new mode needs a branch here.
    return when (this.highlightMode) {
        HighlightsMode.none -> "none"
        HighlightsMode.live -> "live_filter"
        HighlightsMode.short_ -> "short_filter"
        HighlightsMode.medium -> "medium_filter"
        HighlightsMode.long_ -> "long_filter"
    }
}
