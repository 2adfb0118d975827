package axis.android.sdk.client.analytics.api;

import axis.android.sdk.client.analytics.model.AxisEventPayload;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Analytics API interface.
 */
public interface AxisAnalyticsApi {

    /**
     * Send analytics event.
     *
     * @param eventPayload event payload
     * @param partitionKey partition key
     * @return completable of the request
     */
    @POST("capture-request/{partitionKey}")
    Completable sendAnalyticsEvent(@Body AxisEventPayload eventPayload, @Path("partitionKey") String partitionKey);
}
