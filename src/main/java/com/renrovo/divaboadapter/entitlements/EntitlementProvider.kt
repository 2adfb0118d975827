/*
 * Fetches playback entitlements and heartbeats for a video over HTTP and reports the outcome
 * through a callback. Each request reads DRM-related custom attributes and builds a per-request
 * string resolver for placeholders in the URL and the Other field. It then posts a JSON body
 * signed with a fresh random challenge. The reply is checked against a hash of that same challenge
 * and the shared secret before its status, content URL, DRM license data and any new heartbeat
 * interval are used. The interval is set at construction and may be replaced by later replies.
 */
package com.renrovo.divaboadapter.entitlements

import android.util.Log
import com.renrovo.divaboadapter.sessionid.SessionIdManager
import com.renrovo.divacorelib.entitlement.EntitlementError
import com.renrovo.divacorelib.entitlement.EntitlementRequestType
import com.renrovo.divacorelib.entitlement.EntitlementResponse
import com.renrovo.divacorelib.entitlement.EntitlementResult
import com.renrovo.divacorelib.entitlement.EntitlementSignature
import com.renrovo.divacorelib.entitlement.IEntitlementProvider
import com.renrovo.divacorelib.models.AssetState
import com.renrovo.divacorelib.models.DRMData
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.models.VideoSourceClean
import com.renrovo.divacorelib.utils.HttpRequestWrapper
import com.renrovo.divacorelib.utils.StringResolverService
import java.util.UUID
import okhttp3.Call
import org.json.JSONException
import org.json.JSONObject

class EntitlementProvider(
    private val stringResolver: StringResolverService,
    private val getCurrentUserAccountAccessToken: () -> String?,
    private val tokenEntitlementUrl: String,
    private val heartBeatUrl: String,
    heartBeatInterval: Long = 10_000L,
    private val sessionIdManager: SessionIdManager,
    private val other: String?,
    private val secretTxt: String = "YOUR_SECRET_TXT",
    private val requestHandler: RequestHandler = HttpRequestHandler()
) : IEntitlementProvider() {
    /**
     * Holds the most recently posted call; the response handler reads it to drop replies once the
     * call has been cancelled.
     */
    private var call: Call? = null

    init {
        // A blank heartbeat URL passes -1 together with the "Heartbeat disabled" log; otherwise
        // the constructor's interval, 10_000 by default, is used.
        if (heartBeatUrl.trim().isEmpty()) {
            Log.d(TAG, "Heartbeat disabled")
            setHeartBeatInterval(-1)
        } else {
            setHeartBeatInterval(heartBeatInterval)
            Log.d(TAG, "Heartbeat interval: $heartBeatInterval")
        }
    }

    override fun request(
        requestType: EntitlementRequestType,
        videoMetadata: VideoMetadataClean,
        videoSource: VideoSourceClean,
        callback: (EntitlementResponse) -> Unit
    ) {
        // Only the Entitlement type goes to tokenEntitlementUrl; every other type, including
        // HeartBeat, goes to heartBeatUrl.
        val isEntitlementRequest = requestType is EntitlementRequestType.Entitlement
        val url = if (isEntitlementRequest)
            tokenEntitlementUrl
        else
            heartBeatUrl

        Log.d(TAG, "Entitlement request. Type: $requestType, url: $url")

        val customAttributes = videoMetadata.customAttributes
        // Key data, origin and provider are looked up under a prefix followed by the source's DRM
        // type value, so each DRM type carries its own attributes.
        val contentKeyData =
            customAttributes[CONTENT_KEY_DATA_CUSTOM_ATTRIBUTE_DRM_PREFIX + videoSource.drm.type.value]
        val origin = customAttributes[ORIGIN_CUSTOM_ATTRIBUTE_DRM_PREFIX + videoSource.drm.type.value]
        val provider = customAttributes[PROVIDER_CUSTOM_ATTRIBUTE_DRM_PREFIX + videoSource.drm.type.value]
        val isChromecastString = customAttributes[CHROMECAST_CUSTOM_ATTRIBUTE_KEY]
        // Only a value equal to "true", ignoring case, gives true; a missing attribute gives
        // false.
        val isChromecast = isChromecastString.toBoolean()
        val licenseUrl = videoSource.drm.licenseUrl

        val entitlementsStringResolver = EntitlementsStringResolver(stringResolver, sessionIdManager)
        entitlementsStringResolver.addSessionId(videoMetadata.videoId, isChromecast)
        entitlementsStringResolver.addVideoOrigin(origin)
        entitlementsStringResolver.addVideoProvider(provider)

        // Type is 2 for heartbeats and 1 otherwise, and AuthType is Token only when content key
        // data is present. Other falls back to a template resolved with the session ID added
        // above.
        val body = hashMapOf<String, Any?>(
            "Type" to if (requestType is EntitlementRequestType.HeartBeat) 2 else 1,
            "AuthType" to if (contentKeyData.isNullOrEmpty()) "Open" else "Token",
            "User" to getCurrentUserAccountAccessToken(),
            "VideoId" to videoMetadata.videoId,
            "VideoSource" to videoSource.uri,
            "VideoKind" to "",
            "AssetState" to if (videoMetadata.assetState == AssetState.live) "2" else "3",
            "PlayerType" to "Android",
            "VideoSourceFormat" to videoSource.format,
            "VideoSourceName" to videoSource.name,
            "Other" to entitlementsStringResolver.resolve(
                other ?: "{Run.SessionID}|{p.platform}|{p.platform}_{p.device}"
            ),
        )
        videoSource.drm.let {
            // DRMType and ContentKeyData are sent only when both the key data and the DRM type
            // value are non-empty.
            if (!contentKeyData.isNullOrEmpty() && !it.type.value.isNullOrEmpty()) {
                body["DRMType"] = it.type.value
                body[CONTENT_KEY_DATA_POST_KEY] = contentKeyData
            }
        }

        // The challenge is added to the body before signing, so the signature covers it, and the
        // same challenge is reused to verify the reply.
        val challenge = UUID.randomUUID().toString()
        body["Challenge"] = challenge
        body["Signature"] = EntitlementSignature.requestHash(secretTxt, challenge, body)

        // Mock request if no entitlements url is provided
        if (isEntitlementRequest && url.isNullOrBlank()) {
            // With no entitlement URL, the source's own URI, license URL, token and headers are
            // returned at once without a network call; heartbeats never take this path.
            val drmData = DRMData(
                licenseUrl = videoSource.drm.licenseUrl,
                token = videoSource.drm.token,
                headers = videoSource.drm.headers.associate { it.key to it.value }
            )
            val entitlementResult = EntitlementResult(
                contentUrl = videoSource.uri,
                drmData = drmData
            )
            callback(EntitlementResponse.Success(entitlementResult))
            return
        }

        try {
            // The user access token is left out of the log
            Log.d(TAG, JSONObject(body).apply { remove("User") }.toString(2).replace("\\/", "/"))
        } catch (e: Exception) {
            // Ignore throwable. If data can't be logged that's ok
        }

        // The URL may itself contain placeholders and is resolved with the same per-request
        // parameters as the body.
        call = requestHandler.post(entitlementsStringResolver.resolve(url), body) { e, response, result ->
            Log.d(TAG, "Got response")
            // A reply arriving after the call was cancelled is ignored, and the callback is never
            // invoked for it.
            if (call !== null && call!!.isCanceled()) {
                return@post
            }

            // Transport errors and replies failing validation both report error code 22.
            if (e !== null) {
                Log.d(TAG, "Network error")

                val error = EntitlementError(22)
                callback(EntitlementResponse.Error(error))
                return@post
            }

            val isResponseValid = HttpRequestWrapper.responseValidate(response)
            if (!isResponseValid) {
                Log.d(TAG, "Response is invalid")

                val error = EntitlementError(22)
                callback(EntitlementResponse.Error(error))
                return@post
            }

            try {
                val responseJson = JSONObject(result)
                // Every top-level key is copied as a string in the JSON object's key order, with
                // JSON null turned into an empty string, to feed the response hash.
                val responseParams = LinkedHashMap<String, String>()
                val keys = responseJson.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = if (responseJson.isNull(key)) "" else responseJson.optString(key)
                    responseParams[key] = value
                }

                val computedResponseHash = EntitlementSignature.responseHash(secretTxt, challenge, responseParams.toMap())

                val signature = responseJson.optString("Signature")
                // A mismatch reports code 21, the same code used when the reply cannot be parsed
                // as JSON.
                if (signature != computedResponseHash) {
                    Log.e(TAG, "Entitlement signature verification error")
                    val error = EntitlementError(21)
                    callback(EntitlementResponse.Error(error))
                    return@post
                }

                // DEBUG
                try {
                    // Auth tokens are left out of the log
                    val loggedJson = JSONObject(responseJson.toString()).apply {
                        remove("AuthToken")
                        remove("x-dt-auth-token")
                    }
                    Log.d(TAG, loggedJson.toString(2).replace("\\/", "/"))
                } catch (e: Exception) {
                    // Ignore throwable. If data can't be logged that's ok
                }

                val messageStatus = responseJson.optString("Response")
                Log.d(TAG, "Response is valid. Status: $messageStatus")

                val responseCode = responseJson.optInt("ResponseCode", 0)
                val responseMessage = responseJson.optString("Message")
                val action = responseJson.optInt("Action")
                val contentUrl = responseJson.optString("ContentUrl")
                // HeartBeatTime is multiplied by 1000, so 30 becomes 30000, the same scale as the
                // 10_000 default. It replaces the interval only when positive and a heartbeat URL
                // is configured.
                val heartBeatTime = responseJson.optLong("HeartBeatTime") * 1000
                val actionParameters = responseJson.optString("ActionParameters")

                if (heartBeatTime > 0 && heartBeatUrl.isNotBlank()) {
                    setHeartBeatInterval(heartBeatTime)
                }

                // An empty LicenseURL in the reply keeps the license URL from the video source.
                val drmUrl = responseJson.optString("LicenseURL").let { if (it.isEmpty()) licenseUrl else it }
                val authToken = responseJson.optString("AuthToken", "")
                // Only for this provider value is an x-dt-auth-token header sent, falling back to
                // AuthToken when the reply lacks that key.
                val headers = if (provider == "castlabs") {
                    val xDTAuthToken = responseJson.optString("x-dt-auth-token", authToken)
                    mapOf("x-dt-auth-token" to xDTAuthToken)
                } else {
                    mapOf()
                }

                val drmData = DRMData(drmUrl, authToken, headers)

                // The status is compared case-insensitively, so "OK" and "ok" both succeed. Any
                // other status reports ResponseCode, or 0 when it is absent.
                if (messageStatus.lowercase() == "ok") {
                    val entitlementResult = EntitlementResult(
                        contentUrl = contentUrl,
                        drmData = drmData,
                    )
                    callback(EntitlementResponse.Success(entitlementResult))
                    return@post
                }

                val error = EntitlementError(responseCode)
                callback(EntitlementResponse.Error(error))
            } catch (e: JSONException) {
                e.printStackTrace()

                val error = EntitlementError(21)
                callback(EntitlementResponse.Error(error))
            }
        }
    }

    /**
     * The public keys name custom attributes that callers set on video metadata, plus the body key
     * for content key data.
     */
    companion object {
        private const val TAG = "EntitlementProvider"

        const val CHROMECAST_CUSTOM_ATTRIBUTE_KEY = "internal_isChromecast"
        const val CONTENT_KEY_DATA_CUSTOM_ATTRIBUTE_DRM_PREFIX = "internal_ContentKeyData_"
        const val CONTENT_KEY_DATA_POST_KEY = "ContentKeyData"
        const val ORIGIN_CUSTOM_ATTRIBUTE_DRM_PREFIX = "internal_Origin_"
        const val PROVIDER_CUSTOM_ATTRIBUTE_DRM_PREFIX = "internal_Provider_"
    }
}
