/*
 * Builds a PushSentinel from a JSON object. getInt and getString throw JSONException when p, s or
 * g is missing or cannot be converted, so no partial sentinel is made.
 */
package com.renrovo.divacorelib.pushengine

import org.json.JSONException
import org.json.JSONObject

object PushSentinelParser{
   @Throws(JSONException::class)
   fun parse(json:JSONObject):PushSentinel
   {
        val p_ = json.getInt("p")
        val s_ = json.getInt("s")
        val g_ = json.getString("g")

        return PushSentinel(
            p_,
            s_,
            g_
        )
   }
}
