/*
 * Holds the access, refresh and type parts of a service token and reads claims from the access
 * token's JWT payload. Every claim reader goes through getDecodedPayload, which returns an empty
 * JSONObject for a bad token. Each reader also catches its own errors and gives null, 0 or true
 * instead of throwing.
 */
package com.renrovo.android.iam.core.models

import com.renrovo.android.iam.core.utils.IAMUtils
import org.json.JSONObject

data class ServiceToken(
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String
) {
    /**
     * Joins type and token with a space, so tokenType "Bearer" and accessToken "abc" give "Bearer
     * abc".
     */
    val formattedAccessToken: String
        get() = "$tokenType $accessToken"

    companion object {
        const val KEY_PAYLOAD = "payload"
        const val KEY_EXPIRY = "exp"
        const val KEY_SUB = "sub" //it is the account Id
        const val KEY_SCOPE = "scope"
    }

    fun getDecodedPayload(token: String = accessToken): JSONObject {
        return try {
            IAMUtils.decodeJwt(token).getJSONObject(KEY_PAYLOAD)
        } catch (e: Exception) {
            println("Invalid Token! ${e.message}")
            JSONObject()
        }
    }

    /**
     * The token counts as expired once now reaches expiry minus offset, both in milliseconds. For
     * example, an offset of 60000 expires it one minute early, and an unreadable token has expiry
     * 0, which gives true.
     */
    fun isExpired(token: String = accessToken, offset: Long = 0L): Boolean {
        return try {
            val expiryTime = getExpiry(token)
            val currentTime = System.currentTimeMillis()
            currentTime >= (expiryTime - offset)
        } catch (e: Exception) {
            true
        }
    }

    fun getAccountId(token: String = accessToken): String? {
        return try {
            getDecodedPayload(token).getString(KEY_SUB)
        } catch (e: Exception) {
            null
        }
    }

    fun getScopeId(token: String = accessToken): String? {
        return try {
            getDecodedPayload(token).getString(KEY_SCOPE)
        } catch (e: Exception) {
            null
        }
    }

    fun getExpiry(token: String = accessToken): Long {
        return try {
            // The exp claim is padded on the right with zeros to 13 digits, so a 10-digit seconds
            // value such as 1234567890 becomes 1234567890000 milliseconds, comparable with
            // currentTimeMillis.
            getDecodedPayload(token).getString(KEY_EXPIRY).padEnd(13, '0').toLong()
        } catch (e: Exception) {
            0L
        }
    }

    fun printExpiry(token: String = accessToken, format: String? = null) {
        try {
            val expiryTime = getExpiry(token)
            val formattedDate = format?.let { IAMUtils.formatTime(expiryTime, it) }
                ?: IAMUtils.formatTime(expiryTime)

            println("Expiry time: $formattedDate")

        } catch (e: Exception) {
            println(e.message)
        }
    }
}
