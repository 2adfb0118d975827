/*
 * Builds a PushConfig from a JSON object and fills in defaults for missing top-level values: cache
 * false, an empty root and "2-2" as the split pattern. Timeouts and paths are copied key by key
 * from their nested objects when those are present. If a nested object is absent, its map stays
 * empty.
 */
package com.renrovo.divacorelib.pushengine

import org.json.JSONObject

object PushConfigParser {
    fun parse(json: JSONObject): PushConfig {
        val cache = json.optBoolean("cache", false)
        val root = json.optString("root", "")
        val scopeSplitPattern = json.optString("scopeSplitPattern", "2-2")

        // Scopes are not read from the configuration
        val scopes = emptyMap<String, String>()

        val timeouts = mutableMapOf<String, Int>()
        val timeoutsObject = json.optJSONObject("timeouts")
        if (timeoutsObject != null) {
            val keys = timeoutsObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // optInt gives 0 when a value cannot be read as a number, so such a timeout is
                // stored as 0 and not skipped.
                val value = timeoutsObject.optInt(key)
                timeouts[key] = value
            }
        }

        val paths = mutableMapOf<String, String>()
        val pathsObject = json.optJSONObject("paths")
        if(pathsObject != null) {
            val keys = pathsObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // optString turns values that are not strings, such as numbers, into their string
                // form.
                val value = pathsObject.optString(key)
                if(value != null) {
                    paths[key] = value
                }
            }
        }
        return PushConfig(cache, root, scopeSplitPattern, scopes, timeouts, paths)
    }
}
