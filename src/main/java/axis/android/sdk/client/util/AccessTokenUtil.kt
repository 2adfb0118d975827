/*
 * Reads claims from the middle, base64url-encoded JSON segment of an access token's value to judge
 * expiry and to build a cache key. decodeToken splits the value on dots, decodes the second
 * segment and parses it. getHasTokenExpired compares the "exp" claim with the current time, and
 * getTokenKey joins the token type with the scope or, failing that, the subject claim. A missing
 * claim or JSON that fails to parse gives null, not a result.
 */
package axis.android.sdk.client.util

import android.util.Base64
import axis.android.sdk.common.util.TimeUtils
import axis.android.sdk.service.model.AccessToken
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

object AccessTokenUtil {
    private const val TOKEN_EXPIRATION_TIME_KEY = "exp"
    private const val SCALE_TOKEN_SCOPE_KEY = "scope"
    private const val TOKEN_SUB_KEY = "sub"

    fun AccessToken.getHasTokenExpired(): Boolean? {
        return decodeToken(this.value)
            ?.get(TOKEN_EXPIRATION_TIME_KEY)?.asLong?.let {
                // "exp" is in seconds, so exp 1000 becomes 1,000,000 ms. A refreshable token is
                // never reported expired.
                !refreshable && TimeUtils.currentTimeMillis() > TimeUnit.SECONDS.toMillis(it)
            }
    }

    fun AccessToken.isTokenValid(): Boolean? {
        // A null from getHasTokenExpired stays null here.
        return getHasTokenExpired()?.let{ !it }
    }

    /**
     * Returns a key to identify collections in a cache with for example collection scope.
     * <p/>
     * Combines type and scope into something like [type]-[scope].
     *
     * @return Token key
     */
    fun AccessToken.getTokenKey(): String? {
        return value.takeIf { it.isNotEmpty() }?.let{ decodeTokenKey(type.toString(), it) }
    }

    fun createTokenKey(tokenType: String, scope: String): String {
        return "$tokenType-$scope"
    }

    private fun decodeTokenKey(tokenType: String, encodedValue: String): String? {
        // Scope wins over "sub". With a type whose text is "T", scope "catalogue.read" gives
        // "T-Catalog".
        return decodeToken(encodedValue)?.let { getScopeFromTokenJson(it) ?: it[TOKEN_SUB_KEY]?.asString }
                ?.let { scope -> createTokenKey(tokenType, scope) }
    }

    private fun decodeToken(token: String): JsonObject? {
        val authToken = token.split(".")
        val decodeLocation = Base64.decode(authToken[1], Base64.URL_SAFE).toString(StandardCharsets.UTF_8)
        return try {
            JsonParseUtil.fromJson(decodeLocation, JsonObject::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    private fun getScopeFromTokenJson(jsonObject: JsonObject): String? {
        return jsonObject[SCALE_TOKEN_SCOPE_KEY]?.asString?.let { type ->
            if (type == "catalogue.read") "Catalog" else type
        }
    }
}
