package axis.android.sdk.app.player

import android.os.Looper
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.start.AppHost
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.time.Duration

/** The player tests' host steps: the main looper run while the app works, and plain requests to the stand-in server. */
object PlayerHost {
    val app get() = RuntimeEnvironment.getApplication() as MainApplication

    fun step() {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    fun until(what: String, seconds: Long = 30, done: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
        while (!done()) {
            check(System.nanoTime() < end) { "timed out waiting for $what" }
            step()
        }
    }

    fun http(method: String, path: String, token: String?, body: String? = null): JsonElement {
        val request = Request.Builder().url(AppHost.baseUrl() + path)
            .method(method, body?.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        OkHttpClient().newCall(request.build()).execute().use { response ->
            val text = response.body?.string().orEmpty()
            check(response.isSuccessful) { "$method $path: ${response.code} $text" }
            return if (text.isBlank()) JsonObject() else JsonParser.parseString(text)
        }
    }
}
