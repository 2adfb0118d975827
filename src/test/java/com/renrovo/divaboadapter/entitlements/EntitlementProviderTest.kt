/*
 * Tests the entitlement provider's signed request and answer exchange through a fake request
 * handler. The fake keeps each POST and replies only when the test calls answer or fail, so each
 * test can inspect the request before choosing the reply. The fake signs answers with the same
 * secret the provider holds, or with a given forged signature. request() starts a call and returns
 * a reader for its result. The last test runs EntitlementManager on top of the provider and checks
 * the play source it keeps after each outcome.
 */
package com.renrovo.divaboadapter.entitlements

import android.app.Application
import android.os.Looper
import com.renrovo.divaboadapter.sessionid.SessionIdManager
import com.renrovo.divaboadapter.videometadata.VideoMetadataMapper
import com.renrovo.divacorelib.entitlement.EntitlementError
import com.renrovo.divacorelib.entitlement.EntitlementManager
import com.renrovo.divacorelib.entitlement.EntitlementRequestType
import com.renrovo.divacorelib.entitlement.EntitlementResponse
import com.renrovo.divacorelib.entitlement.EntitlementSignature
import com.renrovo.divacorelib.metadataextensions.toVideoMetadataClean
import com.renrovo.divacorelib.utils.HttpRequestWrapper
import com.renrovo.divacorelib.utils.StringResolverService
import com.renrovo.test.TestData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EntitlementProviderTest {

    /** Keeps each POST and answers it when the test says so. */
    private class Server : RequestHandler {
        /**
         * Empty until the first post, which lets a test prove the provider never posted.
         */
        var url = ""
        var body: Map<String, Any?> = emptyMap()
        /**
         * The provider's reply path; answer and fail invoke it, and either throws if nothing has
         * been posted yet.
         */
        private var callback: HttpRequestWrapper.LambdaCb? = null

        override fun post(url: String, postParams: Map<String, Any?>, callback: HttpRequestWrapper.LambdaCb): Call {
            this.url = url
            this.body = postParams
            this.callback = callback
            // The returned Call only satisfies the interface; replies reach the provider solely
            // through the stored callback.
            return OkHttpClient().newCall(Request.Builder().url(url).build())
        }

        /** Answers with the fields given, signed with the request's challenge unless a signature is given. */
        fun answer(fields: Map<String, String>, signature: String? = null) {
            val request = Request.Builder().url(url).build()
            val response = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK").build()
            // Signs with the challenge the provider put in the request, so an unforged answer
            // matches what the provider expects.
            val sign = signature ?: EntitlementSignature.responseHash(SECRET, body["Challenge"] as String, fields)
            // The body is the fields plus the Signature entry, serialized as JSON.
            callback!!.invoke(null, response, JSONObject(fields + ("Signature" to sign)).toString())
        }

        fun fail() {
            // A transport error with no response or body, standing for a failed connection.
            callback!!.invoke(IOException("offline"), null, null)
        }
    }

    private val server = Server()
    /**
     * The same mapping as DivaBoAdapterTest, so the first source is the Widevine one with its
     * content key.
     */
    private val metadata = VideoMetadataMapper(TestData.getAdapterSetting().videoData.videoPlatformsPriority.default)
        .fromFeedPublisher(TestData.getFeedPublisherVideoMetadata(), false).toVideoMetadataClean()
    /**
     * Takes the entitlement URL template with a placeholder filled from the source's DRM provider,
     * the heartbeat URL, a configured interval of 180000 ms, the shared secret and the fake server
     * as handler.
     */
    private val provider = EntitlementProvider(
        StringResolverService(RuntimeEnvironment.getApplication()), { "user-token" },
        "https://entitlement.test/open/{v.source.drm.provider}", "https://heartbeat.test/beat", 180000L,
        SessionIdManager(), null, SECRET, server
    )

    /**
     * Returns a reader rather than the result, because the callback fires only after the test
     * answers.
     */
    private fun request(type: EntitlementRequestType = EntitlementRequestType.Entitlement): () -> EntitlementResponse? {
        var result: EntitlementResponse? = null
        provider.request(type, metadata, metadata.sources.first()) { result = it }
        return { result }
    }

    @Test
    fun signsTheRequestAndAcceptsASignedAnswer() {
        val result = request()

        assertEquals("https://entitlement.test/open/azure", server.url)
        assertEquals(1, server.body["Type"])
        assertEquals("user-token", server.body["User"])
        // the source's content key makes it a token request for its DRM type
        assertEquals("Token", server.body["AuthType"])
        assertEquals("widevine", server.body["DRMType"])
        assertEquals("ae6bfa3a-4eec-4206-8eba-7eddcd5f1384", server.body["ContentKeyData"])
        // The request signature covers every body field except the signature itself.
        val signature = EntitlementSignature.requestHash(SECRET, server.body["Challenge"] as String, server.body - "Signature")
        assertEquals(signature, server.body["Signature"])

        server.answer(mapOf("Response" to "OK", "ContentUrl" to "https://cdn.test/video.mpd", "HeartBeatTime" to "30",
            "LicenseURL" to "https://license.test/wv", "AuthToken" to "drm-token"))

        val success = result() as EntitlementResponse.Success
        assertEquals("https://cdn.test/video.mpd", success.result.contentUrl)
        assertEquals("https://license.test/wv", success.result.drmData.licenseUrl)
        assertEquals("drm-token", success.result.drmData.token)
        // the server's heartbeat time, in seconds, replaces the configured interval
        assertEquals(30000L, provider.configuration.heartBeatInterval)
    }

    @Test
    fun refusesUnsignedRefusedAndFailedAnswers() {
        val forged = request()
        server.answer(mapOf("Response" to "OK", "ContentUrl" to "https://cdn.test/other.mpd"), signature = "forged")
        // Code 21 marks an answer whose signature does not match.
        assertEquals(21, ((forged() as EntitlementResponse.Error).error.code))

        val refused = request(EntitlementRequestType.HeartBeat)
        assertEquals("https://heartbeat.test/beat", server.url)
        assertEquals(2, server.body["Type"])
        server.answer(mapOf("Response" to "KO", "ResponseCode" to "403"))
        // On a refused answer the ResponseCode value becomes the error code.
        assertEquals(403, ((refused() as EntitlementResponse.Error).error.code))

        val failed = request()
        server.fail()
        // Code 22 marks a transport failure.
        assertEquals(22, ((failed() as EntitlementResponse.Error).error.code))
    }

    @Test
    fun anUnreachableEntitlementServerIsAnErrorNotAnEndlessWait() {
        // the provider's own HTTP client, posting to a port where nothing listens
        val offline = EntitlementProvider(StringResolverService(RuntimeEnvironment.getApplication()), { "user-token" },
            "http://127.0.0.1:1/open", "", 180000L, SessionIdManager(), null, SECRET)
        // No handler is given, so the provider's own HTTP client makes the call.
        var result: EntitlementResponse? = null
        offline.request(EntitlementRequestType.Entitlement, metadata, metadata.sources.first()) { result = it }
        val end = System.currentTimeMillis() + 15_000
        // idleFor advances the main looper's clock as well as running its work; the 15-second cap
        // keeps a hang from blocking the suite.
        while (result == null && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(22, ((result as EntitlementResponse.Error).error.code))
    }

    @Test
    fun managerRefusesWithoutMetadataPlaysTheEntitledSourceAndReportsARefusal() {
        // Unconfined, so each check runs up to the provider's post before returning.
        val manager = EntitlementManager(provider, CoroutineScope(Dispatchers.Unconfined))
        var error: EntitlementError? = null
        // no metadata yet: nothing to check, so it is refused without asking the provider
        manager.check { error = it }
        // With no metadata the manager refuses with code -1.
        assertEquals(-1, error!!.code)
        // The URL is still empty, so the provider was never asked.
        assertEquals("", server.url)

        manager.receiveVideoMetadataUpdate(metadata)
        manager.check { error = it }
        server.answer(mapOf("Response" to "OK", "ContentUrl" to "https://cdn.test/entitled.mpd"))
        assertNull(error)
        // The play source takes the entitled ContentUrl as its URI and keeps the source's name.
        assertEquals("https://cdn.test/entitled.mpd", manager.getPlayInfoVideoSource()!!.uri)
        assertEquals("Mobile-DASH", manager.getPlayInfoVideoSource()!!.name)

        manager.check { error = it }
        server.answer(mapOf("Response" to "KO", "ResponseCode" to "401"))
        assertEquals(401, error!!.code)
        assertEquals(401, manager.entitlementError!!.code)
        // A refusal is stored on the manager and leaves it with no source to play.
        assertNull(manager.getPlayInfoVideoSource())
    }

    private companion object {
        /**
         * Shared by the provider and the fake's signatures; if they differed every answer would
         * fail with code 21.
         */
        const val SECRET = "secret"
    }
}
