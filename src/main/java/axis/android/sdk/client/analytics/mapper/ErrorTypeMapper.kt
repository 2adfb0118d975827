/*
 * Turns a throwable into an analytics error type by checking its kind in a fixed order: an
 * AxisApiException that carries a response code is sorted by that code, then a Retrofit
 * HttpException, then any other RuntimeException, and anything else, null included, becomes
 * unknown.
 */
package axis.android.sdk.client.analytics.mapper

import axis.android.sdk.client.base.exception.AxisApiException
import axis.android.sdk.client.base.network.util.NetworkUtils
import axis.android.sdk.common.network.HttpResponseCode
import com.renrovo.scale.analytics.definition.event.ErrorEvent
import retrofit2.HttpException

object ErrorTypeMapper {

    private const val SERVER_ERROR_START = "5"
    private const val CLIENT_ERROR_START = "4"

    const val PLAYBACK_SERVER_ERROR_CODE = 3

    fun getErrorType(throwable: Throwable?): ErrorEvent.Type {
        val serviceError = NetworkUtils.getAxisServiceError(throwable)
        // With no service error the code falls back to 0, whose text "0" matches neither prefix,
        // so the 500-or-unidentified branch below yields UNKNOWN_ERROR.
        val responseCode = serviceError?.responseCode ?: 0

        return when {
            throwable is AxisApiException &&
                NetworkUtils.getResponseCode(throwable) != null -> {

                @Suppress("ComplicatedCondition")
                when (NetworkUtils.getResponseCode(throwable)!!) {
                    HttpResponseCode.REMOVED,
                    HttpResponseCode.NOT_FOUND -> ErrorEvent.Type.RESOURCE_ERROR

                    HttpResponseCode.INTERNAL_SERVER_ERROR,
                    HttpResponseCode.UNIDENTIFIED_RESPONSE -> {
                                        // The HTTP status is sorted by its first digit: 503
                                        // becomes "503", which starts with "5" and gives
                                        // SERVER_ERROR, while 404 gives CLIENT_ERROR.
                                        if (responseCode.toString().startsWith(SERVER_ERROR_START)) {
                ErrorEvent.Type.SERVER_ERROR
                } else if (responseCode.toString().startsWith(CLIENT_ERROR_START)) {
                ErrorEvent.Type.CLIENT_ERROR
                } else {
                ErrorEvent.Type.UNKNOWN_ERROR
                }
                }

                    HttpResponseCode.UNKNOWN_ERROR -> ErrorEvent.Type.UNKNOWN_ERROR

                    else -> ErrorEvent.Type.CLIENT_ERROR
                }
            }
            (throwable is HttpException) -> ErrorEvent.Type.SERVER_ERROR
            (throwable is RuntimeException) -> ErrorEvent.Type.SYSTEM_ERROR
            else -> ErrorEvent.Type.UNKNOWN_ERROR
        }
    }
}
