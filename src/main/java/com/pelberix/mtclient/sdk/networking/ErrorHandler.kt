package com.pelberix.mtclient.sdk.networking

import com.pelberix.mtclient.sdk.JsonUtils
import com.pelberix.mtclient.sdk.RxUtils
import com.pelberix.mtclient.sdk.TAG
import com.pelberix.mtclient.sdk.api.model.ServiceError
import com.pelberix.mtclient.sdk.logs.Xylo
import retrofit2.HttpException

private const val NOT_AVAILABLE_TEXT = "N/A"

/**
 * Helper class to log network errors.
 */
object ErrorHandler {
    /**
     * Parses a network error and dumps out a meaningful log as per the result.
     *
     * @param exception network error
     * @param logger Xylo instance to dump out logs
     */
    internal fun logNetworkError(exception: Throwable, logger: Xylo) {
        // Only HttpException is logged; any other throwable is dropped without a log line.
        if (exception is HttpException) {
            // Null when there is no response or no error body; the JSON text is then handed on as
            // null.
            val errJsonStr =
                exception.response()?.errorBody()?.let { if (exception.response() != null) exception.response()?.errorBody()?.string() else null }
            val err = JsonUtils.deserializeFromJson(errJsonStr, ServiceError::class.java)
            var msg = "HTTP exception. Response code: ${exception.code()}, message: ${exception.message()}"
            if (err != null) {
                // Cause and code are appended only if the service error carries at least one of
                // them; the missing one prints as "N/A".
                val errMessage: String? = err.message
                if (!errMessage.isNullOrEmpty() || err.code != null) {
                    val cause = if (errMessage.isNullOrEmpty()) NOT_AVAILABLE_TEXT else errMessage
                    msg += ", cause: $cause, error code: ${err.code ?: NOT_AVAILABLE_TEXT}"
                }
            }
            logger.e(RxUtils.TAG(), msg)
        }
    }
}
