/*
 * Checked exception that pairs a message, and optionally a cause, with an AxisServiceError; the
 * error is fixed at construction and returned unchanged by getAxisServiceError, and is null if a
 * caller passed null.
 */
package axis.android.sdk.client.base.exception;

import axis.android.sdk.client.base.network.AxisServiceError;

public class AxisApiException extends Exception {

    private final AxisServiceError axisServiceError;

    public AxisApiException(String detailMessage, AxisServiceError axisServiceError) {
        super(detailMessage);
        this.axisServiceError = axisServiceError;
    }

    public AxisApiException(String detailMessage, Throwable cause, AxisServiceError axisServiceError) {
        super(detailMessage, cause);
        this.axisServiceError = axisServiceError;
    }

    public AxisServiceError getAxisServiceError() {
        return axisServiceError;
    }
}
