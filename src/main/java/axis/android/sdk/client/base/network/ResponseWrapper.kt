/*
 * Routes network errors to a ResponseListener; the two-argument form also records an analytics
 * error event.
 */
package axis.android.sdk.client.base.network

import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.base.network.util.NetworkUtils

/**
 *
 * Simplified wrapper for handling responses from network operations
 *
 */
class ResponseWrapper(private val responseListener: ResponseListener,
                      private val analyticsActions: AnalyticsActions) {

    fun handleError(throwable: Throwable) {
        val errorResponse = NetworkUtils.getErrorResponse(throwable)

        // If NetworkUtils extracts an error response, its three parts go to the listener;
        // otherwise the raw throwable does.
        errorResponse?.let { (errCode, errMsg, errCauseMsg) ->
            responseListener.onError(errCode, errMsg, errCauseMsg)
        } ?: responseListener.onError(throwable)
    }

    fun handleError(throwable: Throwable, analyticsUiModel: AnalyticsUiModel?) {
        handleError(throwable)
        // Uses the caller's model, or a new AnalyticsUiModel when none is given, tagged with the
        // throwable; the event is sent after the listener has been called.
        analyticsActions.createErrorEvent(analyticsUiModel?.throwable(throwable)
                ?: AnalyticsUiModel().throwable(throwable))
    }
}
