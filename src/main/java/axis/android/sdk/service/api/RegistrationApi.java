package axis.android.sdk.service.api;

import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.model.AccessToken;
import axis.android.sdk.service.model.RegistrationRequest;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Unlike ProfileApi, register declares no type or scope headers. The reply is a list of
 * AccessToken, so callers should read each token's getType() rather than rely on its position in
 * the list.
 */
public interface RegistrationApi {
    /**
     * A request to register a new user account.
     *
     * @param body (required)
     * @param ff   The Field Filter to apply. (optional)
     * @param lang The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;List&lt;AccessToken&gt;&gt;&gt;
     */
    @POST("register")
    Observable<Response<List<AccessToken>>> register(@Body RegistrationRequest body, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

}
