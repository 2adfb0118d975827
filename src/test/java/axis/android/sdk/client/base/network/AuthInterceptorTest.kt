/*
 * Runs a JDK HttpServer on a free local port with two handlers. The /account handler answers
 * according to the bearer token it receives, and /authorization/refresh exchanges only the stale
 * token for the fresh one. The first test builds ApiHandler over a session that holds only the
 * stale token and calls AccountApi, so the request gets 403, the token is refreshed and the
 * request is sent again. The second test writes tokens straight into the preference store before
 * building a SessionManager, to see which tokens survive loading. Tokens are JWT-shaped strings
 * whose payload carries exp, scope and a jti that only tells them apart.
 */
package axis.android.sdk.client.base.network

import android.content.Context
import org.robolectric.RuntimeEnvironment
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.config.FeatureFlagManager
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager
import axis.android.sdk.client.config.sharedpreferences.SharedPreferencesWrapper
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.client.util.LocaleHelper
import axis.android.sdk.service.api.AccountApi
import axis.android.sdk.service.model.AccessToken
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The session's tokens on the way to the server: looked up by the request's type and scope,
 * refreshed once when the server says they expired, and dropped on load once past their expiry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class AuthInterceptorTest {

    /**
     * Both tokens are unexpired by their exp; stale differs only in being the one the server
     * treats as expired.
     */
    private val stale = jwt(System.currentTimeMillis() / 1000 + 3600, "stale")
    private val fresh = jwt(System.currentTimeMillis() / 1000 + 7200, "fresh")
    private val accountAuthHeaders = mutableListOf<String?>()
    private val markerHeaders = mutableListOf<String?>()
    private lateinit var server: HttpServer
    private lateinit var preferences: PreferenceStoreManager

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, which is read back later from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/account") { exchange ->
            val auth = exchange.requestHeaders.getFirst("Authorization")
            // Every request's header is recorded, so the test can check the exact sequence of
            // tokens sent.
            accountAuthHeaders += auth
            // Records any header named type; the test expects none to reach the server.
            markerHeaders += exchange.requestHeaders.getFirst("type")
            val (code, body) = when (auth) {
                "Bearer $fresh" -> 200 to """{"id":"a1","email":"user@example.test"}"""
                "Bearer $stale" -> 403 to """{"code":1,"message":"Access token expired"}"""
                else -> 401 to """{"code":2,"message":"Unauthorized"}"""
            }
            respond(exchange, code, body)
        }
        server.createContext("/authorization/refresh") { exchange ->
            val request = JsonParser.parseString(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            // Only the stale token can be refreshed; any other token gets 403, so a refresh
            // attempted with the fresh token would fail.
            if (request.asJsonObject["token"]?.asString == stale) {
                respond(exchange, 200, """{"value":"$fresh","refreshable":true,"type":"UserAccount"}""")
            } else {
                respond(exchange, 403, """{"code":3,"message":"Invalid token"}""")
            }
        }
        server.start()
        val context = RuntimeEnvironment.getApplication()
        preferences = PreferenceStoreManager(
            SharedPreferencesWrapper(context.getSharedPreferences("auth-test", Context.MODE_PRIVATE)),
            ResourceProvider(context))
        LocaleHelper.init(preferences)
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun sendsTheTokenOfTheRequestTypeAndRefreshesAnExpiredOneOnce() {
        val session = SessionManager(preferences)
        // The session's only token is the stale one, marked refreshable.
        session.addToken(accessToken(stale, refreshable = true))
        val featureFlags = FeatureFlagManager(preferences)
        val baseUrl = "http://127.0.0.1:${server.address.port}/"
        val apiHandler = ApiHandler(AxisHttpClient(RuntimeEnvironment.getApplication(), null),
            AxisRetrofit(baseUrl, baseUrl), session, featureFlags)

        val response = apiHandler.createService(AccountApi::class.java)
            .getAccount(featureFlags.getEnabledAsApiParams(), "en").blockingFirst()

        assertEquals(200, response.code())
        assertEquals("a1", response.body()!!.id)
        // Exactly two calls reach /account: first the stale token, answered with 403, then the
        // fresh one; a third entry would mean the refresh ran again.
        assertEquals(listOf("Bearer $stale", "Bearer $fresh"), accountAuthHeaders)
        assertTrue("marker headers stay in the app", markerHeaders.all { it == null })
        // The fresh token replaces the stale one in the session under its type and the Catalog
        // scope from its payload.
        assertEquals(fresh, session.getAccessToken("UserAccount", "Catalog")!!.value)
    }

    @Test
    fun tokensPastTheirExpiryAreDroppedWhenTheSessionLoads() {
        // Its exp lies one minute in the past, under the Settings scope.
        val expired = jwt(System.currentTimeMillis() / 1000 - 60, "expired", scope = "Settings")
        // Keys are type and scope joined by a hyphen, the form the session looks tokens up by.
        preferences.accessTokens = mapOf(
            "UserAccount-Settings" to accessToken(expired, refreshable = false),
            "UserAccount-Catalog" to accessToken(fresh, refreshable = false))

        val session = SessionManager(preferences)

        assertNull(session.getAccessToken("UserAccount", "Settings"))
        assertEquals(fresh, session.getAccessToken("UserAccount", "Catalog")!!.value)
        // The remaining Catalog token alone keeps the account authorized.
        assertTrue(session.isAccountAuthorized)
    }

    private fun respond(exchange: com.sun.net.httpserver.HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun accessToken(value: String, refreshable: Boolean) =
        AccessToken().value(value).refreshable(refreshable).type(AccessToken.TypeEnum.USERACCOUNT)

    /**
     * The header is an encoded empty JSON object and the signature is a literal, so only the
     * payload carries meaning.
     */
    private fun jwt(expSeconds: Long, id: String, scope: String = "Catalog"): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val payload = """{"exp":$expSeconds,"scope":"$scope","jti":"$id"}"""
        return "${encoder.encodeToString("{}".toByteArray())}.${encoder.encodeToString(payload.toByteArray())}.sig"
    }
}
