/*
 * Turns successful 204 and 205 responses into 200 responses whose body is an empty JSON object, so
 * JSON converters get something to parse. Every other response passes through unchanged.
 */
package axis.android.sdk.client.base.network

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.BufferedSource

class NoContentInterceptor : Interceptor {

    private val noContentHttpStatusCodes: Array<Int> =
        arrayOf(SUCCESS_CODE_WITH_MESSAGE, SUCCESS_CODE_WITH_RESET_CONTENT)

    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())

        // Only 204 and 205 continue past this check; for example, 200 or 404 returns as is.
        if (!response.isSuccessful || !noContentHttpStatusCodes.contains(response.code)) {
            return response
        }

        val mediaType: MediaType = "application/json".toMediaType()
        val body: ResponseBody = "{}".toResponseBody(mediaType)
        // "{}" is two bytes, so the content length reported is 2.
        val contentLength: Long = body.contentLength()

        // newBuilder keeps the original headers and replaces only the code and the body.
        return response.newBuilder()
            .code(SUCCESS_CODE)
            .body(object : ResponseBody() {
                override fun contentType(): MediaType? = mediaType
                override fun contentLength(): Long = contentLength
                override fun source(): BufferedSource = body.source().buffer
            })
            .build()
    }

}
