/*
 * Points ForgeLegalsService at an in-process HTTP server on a free port and checks the path it
 * requests for the terms in a given language. The server answers any path with one fixed legal
 * item whose title is the path it was asked for, so the test reads the request path back from the
 * parsed response. The callback result is polled while idling the main looper, for at most 10
 * seconds.
 */
package com.renrovo.android.forge.legals

import android.app.Application
import android.os.Looper
import com.renrovo.android.forge.legals.model.LegalResponse
import com.renrovo.android.forge.legals.model.LegalsConfig
import com.renrovo.android.forge.legals.model.LegalsRequestModel
import com.renrovo.android.iam.core.models.ResultCallback
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForgeLegalsServiceTest {
    /** Echoes the requested path as the item title. */
    private val server: HttpServer = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        // The root context matches every request path.
        createContext("/") { exchange ->
            val body = ("""{"meta":{"apiVersion":"2","generatedAt":"now"},"items":[{"type":"terms","_entityId":"e1",""" +
                    """"slug":"terms","title":"${exchange.requestURI.path}","fields":{"policy":"","terms":"text"}}]}""").toByteArray()
            // The exact body length is sent, so the client reads a fixed-length response.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // Port 0 lets the system pick a free port, read back through server.address when the
        // service is built.
        start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun requestsTheTermsInTheChosenLanguage() {
        val service = ForgeLegalsService(LegalsConfig.Builder("http://localhost:${server.address.port}/").build())
        var result: Result<LegalResponse>? = null

        service.getTermsAndConditionGetHandler(LegalsRequestModel("ar-SA")).execute(object : ResultCallback<LegalResponse> {
            override fun onSuccess(response: LegalResponse) { result = Result.success(response) }
            override fun onError(throwable: Throwable) { result = Result.failure(throwable) }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val item = result!!.getOrThrow().items.single()
        // The path is built from v2/content, the language code and terms.
        assertEquals("/v2/content/ar-SA/terms", item.title)
        assertEquals("text", item.fields.terms)
    }
}
