/*
 * Turns a push-message JSON object into an immutable ShopData record, or null when it is not a
 * usable shop message. parse first calls parseHead to check the envelope: a non-empty Id, a
 * parseable UTC TimeCode, a Type of "shop" and a Body object. Those values come back as a Tuple5,
 * and any failure rejects the whole message. parse then reads the display fields from Body and
 * rejects companion actions that have no extId. Optional values that are missing get defaults
 * instead.
 */
package com.renrovo.divamobilelib.services.PushEngine

import com.renrovo.divamobilelib.events.Tuple5
import com.renrovo.divamobilelib.utils.TimeAbsolute
import com.renrovo.divamobilelib.utils.TimeSpan2
import java.util.Date
import org.json.JSONObject

/**
 * Text fields taken from Body hold an empty string when their key is absent, because optString
 * returns "" for missing keys.
 */
data class ShopData(
    val id: String,
    val timeCode: Date,
    val type: String,
    val refBody: String,

    /** Date value, or null if expire date cannot be parsed. */
    val expireDate: Date?,
    /** In ms. */
    val displayDuration: Long,
    val extId: String?,
    val title: String,
    val description: String,
    val imageUrl: String,
    val actionIcon: String,
    val actionText: String,
    val actionType: ActionType,
    val actionUrl: String,
    val template: String,
    val position: String
) {
    companion object {
        /**
         * @return a Tuple5 of Id, TimeCode, Type, RefBody, Body
         * or null if it's not a valid shop data.
         */
        private fun parseHead(json: JSONObject): Tuple5<String, Date, String, String, JSONObject>? {
            // optString gives "" for a missing Id, so takeIf turns both missing and empty Ids into
            // a rejection.
            val id = json.optString(KEY_ID).takeIf { it.isNotEmpty() } ?: return null
            val timeCode  = TimeAbsolute.parseUTCString(json.optString(KEY_TIME_CODE), null) ?: return null
            // The match ignores case, so "Shop" is accepted and kept with the input's own casing.
            val type = json.optString(KEY_TYPE)
                .takeIf { it.equals(TYPE, true) } ?: return null
            // RefBody is not required; when it is absent the value is "".
            val refBody = json.optString(KEY_REF_BODY)
            val body = json.optJSONObject(KEY_BODY) ?: return null
            return Tuple5(id, timeCode, type, refBody, body)
        }

        /**
         * @return parsed data, or null if it can't be parsed.
         */
        fun parse(json: JSONObject): ShopData? {
            val (
                id,
                timeCode,
                type,
                refBody,
                body
            ) = parseHead(json) ?: return null

            val actionType = ActionType.parse(body.optString(KEY_ACTION_TYPE))
            // An empty extId counts as absent, so a companion action with "extId": "" is rejected
            // on the next line.
            val extId = body.optString(KEY_EXT_ID).takeIf { it.isNotEmpty() }
            if (actionType == ActionType.companion && extId == null) {
                // "companion" actions require an extId
                return null
            }
            // A missing or unparseable expireDate leaves the field null but does not reject the
            // message.
            val expireDate = TimeAbsolute.parseUTCString(body.optString(KEY_EXPIRE_DATE), null)
            // When the duration can't be parsed, Long.MAX_VALUE is used instead of rejecting the
            // message.
            val displayDuration = TimeSpan2.parseMillis(body.optString(KEY_DISPLAY_DURATION), false, 1) ?: Long.MAX_VALUE
            return ShopData(
                id = id!!,
                timeCode = timeCode!!,
                type = type!!,
                refBody = refBody!!,
                expireDate = expireDate,
                displayDuration = displayDuration,
                extId = extId,
                title = body.optString(KEY_TITLE),
                description = body.optString(KEY_DESCRIPTION),
                imageUrl = body.optString(KEY_IMAGE_URL),
                actionIcon = body.optString(KEY_ACTION_ICON),
                actionText = body.optString(KEY_ACTION_TEXT),
                actionType = actionType,
                actionUrl = body.optString(KEY_ACTION_URL),
                template = body.optString(KEY_TEMPLATE),
                position = body.optString(KEY_POSITION)
            )
        }

        private const val TYPE = "shop"
        /**
         * Envelope keys are capitalized, while the Body keys from template onward are camelCase.
         */
        private const val KEY_BODY = "Body"
        private const val KEY_REF_BODY = "RefBody"
        private const val KEY_TYPE = "Type"
        private const val KEY_TIME_CODE = "TimeCode"
        private const val KEY_ID = "Id"
        private const val KEY_TEMPLATE = "template"
        private const val KEY_ACTION_URL = "actionUrl"
        private const val KEY_ACTION_TYPE = "actionType"
        private const val KEY_ACTION_TEXT = "actionText"
        private const val KEY_ACTION_ICON = "actionIcon"
        private const val KEY_IMAGE_URL = "imageUrl"
        private const val KEY_DESCRIPTION = "description"
        private const val KEY_TITLE = "title"
        private const val KEY_EXT_ID = "extId"
        private const val KEY_POSITION = "position"
        private const val KEY_DISPLAY_DURATION = "displayDuration"
        private const val KEY_EXPIRE_DATE = "expireDate"
    }
}
