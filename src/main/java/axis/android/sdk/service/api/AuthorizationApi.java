package axis.android.sdk.service.api;

import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.model.AccessToken;
import axis.android.sdk.service.model.AccountTokenByCodeRequest;
import axis.android.sdk.service.model.AccountTokenRequest;
import axis.android.sdk.service.model.DeviceAuthorizationCode;
import axis.android.sdk.service.model.DeviceRegistrationRequest;
import axis.android.sdk.service.model.ProfileTokenRequest;
import axis.android.sdk.service.model.SingleSignOnRequest;
import axis.android.sdk.service.model.TokenRefreshRequest;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Wrapper around /authorization endpoint
 */
public interface AuthorizationApi {

    /**
     * Generate a device authorization code
     *
     * POST /authorization/device/code
     *
     * @param body Device registration request (required)
     */

    @POST("authorization/device/code")
    Observable<Response<DeviceAuthorizationCode>> generateDeviceAuthorizationCode(
            @Body DeviceRegistrationRequest body, @Query("ff") CollectionFormats.CSVParams fieldFilter,
            @Query("lang") String language
    );


    /**
     * Generate account access tokens
     *
     * POST /authorization
     *
     * @param body Authentication request (required)
     * @return Observable&lt;Response&lt;List&lt;AccessToken&gt;&gt;&gt;
     */

    @POST("authorization")
    Observable<Response<List<AccessToken>>> getAccountToken(
            @Body AccountTokenRequest body, @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang")
            String language
    );

    /**
     * Generate account access tokens using device auth code
     *
     * POST /authorization/device
     *
     * @param body Account token by code request (required)
     * @return Observable&lt;Response&lt;List&lt;AccessToken&gt;&gt;&gt;
     */

    @POST("authorization/device")
    Observable<Response<List<AccessToken>>> getAccountTokenByCode(
            @Body AccountTokenByCodeRequest body, @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang")
            String language
    );

    /**
     * Generate profile access tokens
     *
     * POST /authorization/profile
     *
     * @param body Profile token request (required)
     * @return Observable&lt;Response&lt;List&lt;AccessToken&gt;&gt;&gt;
     */
    @Headers({"type: accountAuth", "scope: Catalog"})

    @POST("authorization/profile")
    Observable<Response<List<AccessToken>>> getProfileToken(
            @Body ProfileTokenRequest body, @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang")
            String language
    );

    /**
     * Request new access token
     *
     * POST /authorization/refresh
     *
     * @param body Token refresh request (required)
     * @return Observable&lt;Response&lt;AccessToken&gt;&gt;
     */
    @POST("authorization/refresh")
    Observable<Response<AccessToken>> refreshToken(
            @Body TokenRefreshRequest body, @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang")
            String language
    );

    /**
     * Single sign on
     *
     * POST /authorization/sso
     *
     * @return Observable&lt;Response&lt;List&lt;AccessToken&gt;&gt;&gt;
     */
    @POST("authorization/sso")
    Observable<Response<List<AccessToken>>> singleSignOn(
            @Body SingleSignOnRequest body, @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang")
            String language
    );

    /**
     * Sign out
     *
     * DELETE /authorization
     *
     * @return Observable&lt;Response&lt;Object&gt;&gt;
     */

    @DELETE("authorization")
    Observable<Response<Object>> signOut(@Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang") String
            language);
}
