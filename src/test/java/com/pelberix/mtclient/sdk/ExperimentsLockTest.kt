/*
 * Primes a session with the client's default lock, reads home-hero, then changes two experiments
 * on the service at AppHost.baseUrl() and calls update. The test expects the read experiment to
 * keep its first value, the unread one to take the service's new value, and the service to report
 * no open stream. await spins the main looper until the Single emits or 30 seconds pass, and
 * returns null on timeout so the equality assertion fails.
 */
package com.pelberix.mtclient.sdk

import android.os.Looper
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelberix.mtclient.sdk.api.model.Fallbacks
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The experiments client's session lock (its default): served states stay as first served, and no stream opens. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ExperimentsLockTest {

    @Test
    fun lockedSessionKeepsServedStatesThroughAnUpdateAndOpensNoStream() {
        val session = Client("key1", Fallbacks(0, "{}")).apply { init(RuntimeEnvironment.getApplication()) }.session
        session.changed().subscribe { }
        assertEquals(SessionOutcome.PRIMED, await(session.start()))
        // This read marks home-hero as served, which is what the lock then keeps.
        assertTrue(session.experienceState("home-hero").on)

        // Both PUTs go straight to the service; the session sees them only through update.
        server("PUT", "ex/experiments/home-hero?k=key1", """{"on":false}""")
        server("PUT", "ex/experiments/new-player?k=key1", """{"on":true}""")
        // The update primes the session again, which is how new-player, never read before, picks
        // up its new value.
        assertEquals(SessionOutcome.PRIMED, await(session.update()))

        assertTrue("a served experiment stays as served", session.experienceState("home-hero").on)
        assertTrue("one not yet served comes from the update", session.experienceState("new-player").on)
        // The service counts open streams; none were opened.
        assertEquals(0, server("GET", "ex/experiments?k=key1")["streams"].asInt)
    }

    private fun await(start: io.reactivex.Single<SessionOutcome>): SessionOutcome? {
        var outcome: SessionOutcome? = null
        start.subscribe { o -> outcome = o }
        val end = System.nanoTime() + Duration.ofSeconds(30).toNanos()
        while (outcome == null && System.nanoTime() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return outcome
    }

    private fun server(method: String, path: String, body: String? = null): JsonObject {
        val c = URL(AppHost.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        // A body, when given, is sent as JSON; every reply is parsed as a JSON object.
        if (body != null) c.apply { doOutput = true; setRequestProperty("Content-Type", "application/json") }.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
    }
}
