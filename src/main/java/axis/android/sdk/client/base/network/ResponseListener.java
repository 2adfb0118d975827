/*
 * Callback for failed calls, reported either as a message with HTTP codes or as a throwable.
 */
package axis.android.sdk.client.base.network;

import axis.android.sdk.common.network.HttpResponseCode;

public interface ResponseListener {


    void onError(String message, Integer httpCode, HttpResponseCode responseCode);

    void onError(Throwable throwable);
}
