/*
 * Turns a JSON object into a PushTransportItem, where only the nested object i is required.
 */
package com.renrovo.divacorelib.pushengine

import com.renrovo.divacorelib.utils.TimeAbsolute
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

object PushTransportItemParser{
    @Throws(JSONException::class)
    fun parse(json: JSONObject):PushTransportItem
    {
        val t = json.optString("t")
        // A missing or unparsable t falls back to the current time instead of failing. optString
        // gives an empty string when s or k is absent.
        val timestamp = TimeAbsolute.parseUTCString(t, null) ?:  Date()
        val s = json.optString("s")
        val k = json.optString("k")
        // Throws JSONException when i is missing or is not an object.
        val i = json.getJSONObject("i")

        return PushTransportItem(timestamp,s, k, i)
    }
}
