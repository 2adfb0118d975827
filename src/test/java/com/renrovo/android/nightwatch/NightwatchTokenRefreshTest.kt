/*
 * Drives the client through an in-process HTTP server that answers 401 to every token except the
 * refreshed one, and counts the tokens it sees and the refreshes the resolver performs. Each test
 * builds its service through service(), which starts the server and points the client's base URL
 * at the server's port. It then runs one bookmarks call through bookmarkIds, which pumps the main
 * looper until a callback lands. The accepting case allows exactly one retry; the refusing case
 * runs the retry limit out.
 */
package com.renrovo.android.nightwatch

import android.app.Application
import android.os.Looper
import com.google.gson.JsonObject
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.models.NwConfig
import com.renrovo.android.nightwatch.models.TokenResolver
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

/**
 * A 401 makes the client refresh the token and retry, at most three times per request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NightwatchTokenRefreshTest {
    /**
     * Port 0 lets the system pick a free port, read back later from server.address.
     */
    private val server: HttpServer = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    /**
     * Synchronized because the server's handler thread adds to this list while the test thread
     * reads it.
     */
    private val seenTokens: MutableList<String?> = Collections.synchronizedList(mutableListOf())
    private val refreshes = AtomicInteger()

    /** Answers 200 only to the token that refreshes hand out when acceptFresh is set. */
    private fun service(acceptFresh: Boolean): NightwatchApiService {
        // The context "/" catches every path, so whichever bookmarks endpoint the client calls
        // reaches this handler.
        server.createContext("/") { exchange ->
            val token = exchange.requestHeaders.getFirst("Authorization")
            seenTokens.add(token)
            // With acceptFresh false even the refreshed token gets a 401, which forces the retry
            // loop to its limit.
            val ok = acceptFresh && token == "Bearer fresh"
            val body = (if (ok) """{"item1":"2024-01-01T00:00:00Z"}""" else """{"message":"expired"}""").toByteArray()
            exchange.sendResponseHeaders(if (ok) 200 else 401, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val resolver = object : TokenResolver {
            override fun getAccessToken() = "Bearer stale"
            override suspend fun refreshToken(): String {
                refreshes.incrementAndGet()
                return "Bearer fresh"
            }
        }
        // Builds the base URL from the bound port, so the client can only reach this server.
        return NightwatchApiService(NwConfig.Builder("http://localhost:${server.address.port}/").build(), resolver)
    }

    private fun bookmarkIds(service: NightwatchApiService): Result<JsonObject> {
        var result: Result<JsonObject>? = null
        service.bookmarksService.getBookmarkGetIDsHandler().execute(object : ResultCallback<JsonObject> {
            override fun onSuccess(response: JsonObject) { result = Result.success(response) }
            override fun onError(throwable: Throwable) { result = Result.failure(throwable) }
        })
        // Waits up to ten seconds, idling the main looper on each pass so anything queued there
        // can run and deliver the callback.
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Throws if the deadline passed without a callback, which turns a hang into a test
        // failure.
        return result!!
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun refreshedTokenIsRetried() {
        val result = bookmarkIds(service(acceptFresh = true))

        assertEquals("2024-01-01T00:00:00Z", result.getOrThrow()["item1"].asString)
        // Trace: the stale token gets a 401, one refresh yields the fresh token, and its retry
        // gets the 200.
        assertEquals(listOf("Bearer stale", "Bearer fresh"), seenTokens.toList())
        assertEquals(1, refreshes.get())
    }

    @Test
    fun givesUpAfterThreeRefreshes() {
        val result = bookmarkIds(service(acceptFresh = false))

        assertTrue(result.isFailure)
        assertEquals("expired", result.exceptionOrNull()!!.message)
        assertEquals(3, refreshes.get())
        // Four requests: the first with the stale token plus one retry after each of the three
        // refreshes; the last 401 body's message becomes the failure.
        assertEquals(4, seenTokens.size)
    }
}
