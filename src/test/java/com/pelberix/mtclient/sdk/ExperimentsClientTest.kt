/*
 * Runs the experiments Client end to end against the service at AppHost.baseUrl() under
 * AppHostRunner, with server sending raw HTTP calls to that service from the test. One session is
 * started and primed, and a PUT to the service then reaches it through the stream. A start with a
 * user id follows, after which a second Client built on the same application reaches PRIMED
 * without its own start. loopUntil alternates 50 ms sleeps with idling the Robolectric main
 * looper, so work posted back to the main thread runs between checks.
 */
package com.pelberix.mtclient.sdk

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelberix.mtclient.sdk.api.model.Fallbacks
import com.pelberix.mtclient.sdk.session.SessionStatus
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The experiments client: a session primed from the experiments service and kept current by its stream; a restored user's session starts by itself. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ExperimentsClientTest {

    @Test
    fun sessionStartsFromTheServiceAndASyncOnTheStreamRefreshesIt() {
        val client = Client("key1", Fallbacks(0, "{}")).apply { init(RuntimeEnvironment.getApplication()) }
        // Sessions are locked by default, which would keep served states and open no stream;
        // unlocking before start lets the stream update home-hero.
        client.sessionLock = false
        val events = CopyOnWriteArrayList<SessionEvent>()
        // Subscribing before start catches every change event; the CopyOnWriteArrayList can take
        // additions from another thread while loopUntil scans it.
        client.session.changed().subscribe { events.add(it) }
        var outcome: SessionOutcome? = null
        client.session.start().subscribe { o -> outcome = o }

        loopUntil("session start") { outcome != null }
        assertEquals(SessionOutcome.PRIMED, outcome)
        // These values are the service's home-hero state as primed.
        assertTrue(client.session.experienceState("home-hero").on)
        assertEquals("{\"rows\":3}", client.session.experienceState("home-hero").data)

        // The service reports how many streams are open; waiting for one makes the PUT below
        // arrive through the stream.
        loopUntil("stream open") { server("GET", "ex/experiments?k=key1")["streams"].asInt == 1 }
        server("PUT", "ex/experiments/home-hero?k=key1", """{"on":false,"data":"{\"rows\":5}"}""")
        // The change for home-hero comes nested as a child of a session event.
        loopUntil("home-hero update") { events.any { e -> e.children.orEmpty().any { it.source == "home-hero" && it.type == ChangeEventType.UPDATE } } }
        assertFalse(client.session.experienceState("home-hero").on)
        assertEquals("{\"rows\":5}", client.session.experienceState("home-hero").data)

        var identified: SessionOutcome? = null
        // Starting with user id u1, and waiting for it, stores that user before the second Client
        // is built.
        client.session.start(StartOptions("u1")).subscribe { o -> identified = o }
        loopUntil("identified start") { identified != null }
        val restored = Client("key1", Fallbacks(0, "{}")).apply { init(RuntimeEnvironment.getApplication()) }.session
        // No start is called on the restored session; only this read comes before the wait for
        // PRIMED.
        restored.experienceState("home-hero")
        loopUntil("auto start of the restored user") { restored.status == SessionStatus.PRIMED }
    }

    private fun server(method: String, path: String, body: String? = null): JsonObject {
        val c = URL(AppHost.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        // Only calls with a body send one, as JSON.
        if (body != null) c.apply { doOutput = true; setRequestProperty("Content-Type", "application/json") }.outputStream.use { it.write(body.toByteArray()) }
        // Each reply, whatever the method, is parsed as a JSON object.
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
    }

    private fun loopUntil(what: String, done: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(30).toNanos()
        while (!done()) {
            // Fails with the awaited step's name once 30 seconds have passed.
            assertTrue("timed out waiting for $what", System.nanoTime() < end)
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }
}
