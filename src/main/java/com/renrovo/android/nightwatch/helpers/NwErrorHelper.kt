/*
 * Turns failed Retrofit responses and thrown exceptions into ResponseError values that hold a
 * message and, when known, an HTTP status code.
 */
package com.renrovo.android.nightwatch.helpers

import com.renrovo.android.iam.core.models.ResponseError
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

object NwErrorHelper {

    /**
     * Returns null when there is no error body; otherwise it always returns an error that carries
     * the response status code.
     */
    fun extractResponseError(response: Response<*>): ResponseError? {
        val statusCode = response.code()
        var apiError: ResponseError? = null

        // Prefer the "message" field of a JSON error body, fall back to the raw body text
        response.errorBody()?.string()?.let {
            // A body such as {"message":"Not found"} on a 404 yields ("Not found", 404); invalid
            // JSON or a missing key throws, so the raw text is used instead.
            apiError = try {
                val message = JSONObject(it).getString("message")
                ResponseError(message, statusCode)
            } catch (e: Exception) {
                ResponseError(it, statusCode)
            }
        }
        return apiError
    }

    /**
     * Tries the parsed error body first, then falls back to the HttpException's own message and
     * code.
     */
    fun extractResponseError(exception: Exception): ResponseError {
        var apiError: ResponseError? = null
        if (exception is HttpException) {
            exception.response()?.let {
                apiError = extractResponseError(it)
            }
            if (apiError != null) {
                return apiError!!
            } else {
                return ResponseError(exception.message(), exception.code())
            }

        } else {
            // Non-HTTP exceptions carry no status code, so only their message is passed on.
            return ResponseError(exception.message)
        }
    }

}
