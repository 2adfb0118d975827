/*
 * Alert body of a play-by-play item, built from a JSON object by parse. parse reads fields by name
 * and requires non-empty Text, SeekTime and VideoId, throwing when any is missing. It converts
 * SeekTime to epoch milliseconds and Validity to a millisecond span, with a default span when
 * Validity can't be used.
 */
package com.renrovo.divacorelib.pushengine

import com.renrovo.divacorelib.utils.TimeAbsolute
import com.renrovo.divacorelib.utils.TimeSpan2
import org.json.JSONObject

data class PlayByPlayBodyAlert(
    val type: String,
    val text: String,
    val detail: String?,
    val gameTime: String?,
    val seekTime: Long,
    val videoId: String,
    val eventId: String?,
    val validity: Long
) : PlayByPlayBody() {

    companion object {
        val BACK_TYPE = "AlertBack"

        fun parse(json: JSONObject): PlayByPlayBodyAlert {
            var type = json.optString("Type")
            // An empty or reserved type falls back to the generic one
            if (type.isEmpty() || type.equals(BACK_TYPE, ignoreCase = true)) type = "generic"
            if (type.equals(BACK_TYPE, ignoreCase = true)) throw Exception("Can't use reserved $BACK_TYPE type")
            val text = forceMandatory(json, "Text")
            // org.json's optString returns "" for an absent key, so absent optional fields become
            // empty strings, not null.
            val detail = json.optString("Detail")
            val gameTime = json.optString("GameTime")
            // If parseUTCString returns null, the !! throws a NullPointerException; .time gives
            // milliseconds since the epoch.
            val seekTime = TimeAbsolute.parseUTCString(forceMandatory(json, "SeekTime"), null)!!.time
            val videoId = forceMandatory(json, "VideoId")
            val eventId = json.optString("EventId")
            var validity = TimeSpan2.parseMillis(json.optString("Validity"), false, 1)
            // For example, a null or negative parsed validity becomes 2 * 60 * 1000 = 120000 ms,
            // that is two minutes.
            if (validity == null || validity < 0) validity = 2 * 60 * 1000L

            return PlayByPlayBodyAlert(type, text, detail, gameTime, seekTime, videoId, eventId, validity)
        }

        @Throws(Exception::class)
        fun forceMandatory(jsonObject: JSONObject, name: String): String {
            // An absent key and an empty value both give "", so both throw.
            val ret = jsonObject.optString(name)
            if (ret.isEmpty()) throw Exception("$name is mandatory")
            return ret
        }

        /**
         * An exact, case-sensitive match against BACK_TYPE.
         */
        fun isAlertBack(body: PlayByPlayBodyAlert): Boolean {
            return body.type == BACK_TYPE
        }
    }
}
