/*
 * Primes a session against the service at AppHost.baseUrl(), reads one experience, tracks three
 * custom events, then polls the service's ev/batch endpoint until it holds anything. loopUntil
 * here never fails by itself: after 30 seconds it returns and leaves the assertions below to
 * report what is missing.
 */
package com.pelberix.mtclient.sdk

import android.os.Looper
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.pelberix.mtclient.sdk.api.model.Fallbacks
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The experiments client's events: a served experiment and valid custom events reach /ev/batch in one batch; reserved and malformed types don't. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ExperimentsEventsTest {

    @Test
    fun servedAndTrackedEventsReachTheServiceAndReservedOrMalformedTypesDoNot() {
        val session = Client("key1", Fallbacks(0, "{}")).apply { init(RuntimeEnvironment.getApplication()) }.session
        var outcome: SessionOutcome? = null
        session.start().subscribe { o -> outcome = o }
        loopUntil { outcome != null }

        // Reading home-hero is what produces the sdk/served event.
        session.experienceState("home-hero")
        // The 1025-character payload is expected to be dropped while the event itself still
        // arrives.
        session.track("click", payload = "x".repeat(1025))
        // Neither this reserved type nor the malformed a/b/c below is expected in the batch.
        session.track("sdk/custom")
        session.track("a/b/c")
        loopUntil { batch().size() > 0 }

        val events = batch().map { it.asJsonObject }
        // The click comes back typed user/click, and the served event comes first.
        assertEquals(listOf("sdk/served", "user/click"), events.map { it["type"].asString })
        assertEquals("s-home-hero", events[0].getAsJsonObject("data")["sid"].asString)
        assertFalse("an oversized payload is dropped", events[1].getAsJsonObject("data").has("payload"))
    }

    /**
     * Reads everything the service has received for key1 as a JSON array.
     */
    private fun batch(): JsonArray = JsonParser.parseString(URL(AppHost.baseUrl() + "ev/batch?k=key1").readText()).asJsonArray

    private fun loopUntil(done: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(30).toNanos()
        while (!done() && System.nanoTime() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }
}
