/*
 * Turns failed Retrofit responses and thrown exceptions into ResponseError values, preferring the
 * JSON "message" from the error body and falling back to raw body text or the exception's own
 * message.
 */
package com.renrovo.android.forge.legals.helpers

import com.renrovo.android.iam.core.models.ResponseError

import org.json.JSONObject

import retrofit2.HttpException
import retrofit2.Response

internal object LegalsErrorHelper {
    fun extractResponseError(response: Response<*>): ResponseError? {
        val statusCode = response.code()
        response.errorBody()?.string()?.let { data ->
            try {
                val apiError = JSONObject(data).getString("message")
                return ResponseError(message = apiError, code = statusCode)
            } catch (e: Exception) {
                // A body that is not JSON, or has no message key, is kept whole, e.g. plain text
                // Bad gateway with code 502 becomes that message and code.
                return ResponseError(message = data, code = statusCode)
            }
        }
        return null
    }

    fun ofException(exception: Exception): ResponseError {
        return if (exception is HttpException) {
            exception.response()?.let {
                extractResponseError(it)
            } ?: ResponseError(message = exception.message(), code = exception.code())
        } else {
            ResponseError(message = exception.message)
        }
    }
}
