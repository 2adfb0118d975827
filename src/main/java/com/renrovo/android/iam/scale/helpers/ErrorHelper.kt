/*
 * Converts failed Retrofit calls into ErrorInfo values or error strings. For an HttpException,
 * both ofException overloads take the HTTP status and try to read an error code and description
 * from the error body. If that parsing fails, the status description, or "invalid_", becomes the
 * error and the raw body becomes the description. Any other exception maps to
 * ErrorInfo.CODE_GENERIC with its message.
 */
package com.renrovo.android.iam.scale.helpers

import com.renrovo.android.iam.core.common.HttpStatusType
import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.scale.models.ErrorInfo
import com.renrovo.android.iam.scale.models.ErrorResponse
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

internal object ErrorHelper {
    fun ofException(exception: Exception): ErrorInfo {
        if (exception is HttpException) {
            val response = exception.response()
            if (response != null) {
                val code = response.code()
                // string() reads and closes the body stream, so the body is read once here and the
                // same text is reused by both the parse and the fallback.
                val body = response.errorBody()?.string()
                if (body != null) {
                    try {
                        val json = JSONObject(body)
                        // getString throws if either key is missing or is not a string, so
                        // otherwise valid JSON without both fields falls to the catch below.
                        val error = json.getString("error")
                        val description = json.getString("error_description")
                        return ErrorInfo(code, error, description)
                    } catch (error: Exception) {
                        return ErrorInfo(
                            code,
                            HttpStatusType.from(code)?.description ?: "invalid_",
                            body
                        )
                    }
                }
                // This is reached when there is no error body; exception.message() is the
                // response's status message, unlike the Throwable message used below.
                return ErrorInfo(code, "invalid_", exception.message())
            }
            return ErrorInfo(ErrorInfo.CODE_GENERIC, "invalid_", exception.message)
        } else {
            return ErrorInfo(ErrorInfo.CODE_GENERIC, "invalid_", exception.message)
        }
    }

    fun ofException(
        exception: Exception,
        converter: DataConverter
    ): ErrorInfo {
        if (exception is HttpException) {
            // exception.code() gives the status even when response() is null, whereas the first
            // overload falls back to CODE_GENERIC in that case.
            val code = exception.code()
            val body = exception.response()?.errorBody()?.string()
            if (body != null) {
                try {
                    val model = converter.deserialize(body, ErrorResponse::class.java)
                    return ErrorInfo(
                        code,
                        model.error,
                        model.description
                    )
                } catch (error: Exception) {
                    return ErrorInfo(
                        code,
                        HttpStatusType.from(code)?.description ?: "invalid_",
                        body
                    )
                }
            }
            return ErrorInfo(code, "invalid_", exception.message())
        }
        return ErrorInfo(ErrorInfo.CODE_GENERIC, "invalid_", exception.message)
    }

    fun <T> ofResponse(
        response: Response<T>,
        converter: DataConverter,
        alt: String? = null
    ): String? {
        // Falls back to the raw error body when it cannot be parsed as an ErrorResponse
        return response.errorBody()?.string()?.let { body ->
            try {
                // The parsed model is serialised again, so callers get the model's JSON rather
                // than the raw body. With no error body and a null alt, the result is "Response
                // Error.".
                converter.deserialize(body, ErrorResponse::class.java).toJson()
            } catch (error: Exception) {
                body
            }
        } ?: alt ?: "Response Error."
    }
}
