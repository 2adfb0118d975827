/*
 * Adds bearer authentication to outgoing OkHttp requests and recovers once from an expired token.
 * Requests mark themselves for authentication with "type" and "scope" headers. intercept strips
 * both and, when both are present, handleAuthenticatedRequest looks up the matching token in the
 * SessionManager, attaches it and inspects the response. A 403 carrying the ACCESS_TOKEN_EXPIRED
 * service error on a refreshable token leads to refreshToken. That method calls the authorization
 * API through ApiHandler, stores the new token via SessionManager and replays the request with it.
 */
package axis.android.sdk.client.base.network;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.auth.AccessTokenType;
import axis.android.sdk.client.base.network.error.ErrorCodeAuthorization;
import axis.android.sdk.client.base.network.util.NetworkUtils;
import axis.android.sdk.client.config.FeatureFlagManager;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.network.HttpResponseCode;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.common.util.UserAgentUtils;
import axis.android.sdk.service.api.AuthorizationApi;
import axis.android.sdk.service.model.AccessToken;
import axis.android.sdk.service.model.ServiceError;
import axis.android.sdk.service.model.TokenRefreshRequest;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AuthInterceptor implements Interceptor {


    private static final String TAG = AuthInterceptor.class.getSimpleName();
    /**
     * Marker header names read from the request and removed from the builder before this
     * interceptor sends the request on.
     */
    private static final String HEADER_KEY_TYPE = "type";
    private static final String HEADER_KEY_SCOPE = "scope";

    private final SessionManager sessionManager;
    private final ApiHandler apiHandler;
    private final FeatureFlagManager featureFlagManager;


    public AuthInterceptor(final SessionManager sessionManager , final ApiHandler apiHandler, FeatureFlagManager featureFlagManager) {
        this.sessionManager = sessionManager;
        this.apiHandler = apiHandler;
        this.featureFlagManager = featureFlagManager;
    }


    @Override
    public Response intercept(final Chain chain) throws IOException {

        final Request request = chain.request();
        final String type = request.header(HEADER_KEY_TYPE);
        final String scope = request.header(HEADER_KEY_SCOPE);
        final Request.Builder authenticatedRequestBuilder = request.newBuilder()
                .removeHeader(HEADER_KEY_TYPE)
                .removeHeader(HEADER_KEY_SCOPE);
        // If either marker is missing or empty, the request goes out without a token but with both
        // markers still removed.
        return !StringUtils.isNotNullNorEmpty(type) || !StringUtils.isNotNullNorEmpty(scope)
                ? chain.proceed(authenticatedRequestBuilder.build())
                : handleAuthenticatedRequest(chain, request,authenticatedRequestBuilder, type, scope );
    }

    private Response handleAuthenticatedRequest(final Chain chain, final Request request,
                                                final Request.Builder authenticatedRequestBuilder,  final String type, final String scope) throws IOException {

        // Only the types "accountAuth" and "profileAuth" map to a token. Any other type value
        // leaves the token null, and the request is sent without an Authorization header.
        AccessToken accessToken = null;
        if (type.equals("accountAuth")) {
            accessToken = sessionManager.getAccessToken(AccessTokenType.USER_ACCOUNT.toString(), scope);
        } else if (type.equals("profileAuth")) {
            accessToken = sessionManager.getAccessToken(AccessTokenType.USER_PROFILE.toString(), scope);
        }

        if (accessToken != null) {
            // header replaces any existing Authorization value rather than adding a second one.
            // This is also what lets refreshToken overwrite it later with the new token.
            authenticatedRequestBuilder.header("Authorization", "Bearer " + accessToken.getValue());
            authenticatedRequestBuilder.header("user-agent", UserAgentUtils.getUserAgent());
        } else {
            AxisLogger.instance().w(TAG, "API request failed : access token is null");
        }

        // Copies the original method and body onto the builder so the rebuilt request keeps them.
        authenticatedRequestBuilder.method(request.method(), request.body());
        Response response = chain.proceed(authenticatedRequestBuilder.build());
        // The body is read here to find the service error code. requireNonNull throws if the
        // response has no body.
        String responseErrorBody = NetworkUtils.getResponseBody(Objects.requireNonNull(response.body()));
        // Refresh needs all four conditions: a 403 status, a token that was actually sent, a token
        // marked refreshable, and the expired-token error code in the body. For example, a 403
        // with any other error code is returned to the caller as is.
        boolean isTokenRefreshable = response.code() == HttpResponseCode.FORBIDDEN.getValue()
                && accessToken != null
                && accessToken.getRefreshable()
                && NetworkUtils.getServiceErrorCode(responseErrorBody) == ErrorCodeAuthorization.ACCESS_TOKEN_EXPIRED.getValue();

        return  isTokenRefreshable ?  refreshToken(chain, authenticatedRequestBuilder, accessToken, response) :  response;

    }


    /**
     * Retries at most once, and the retried response is returned even if it fails again. A refresh
     * that threw is rethrown wrapped in IOException.
     */
    private Response refreshToken(final Chain chain,
                                  final  Request.Builder authenticatedRequestBuilder,
                                  final AccessToken accessToken,
                                  final Response response) throws IOException {
        final TokenRefreshRequest tokenRefreshRequest = new TokenRefreshRequest();
        tokenRefreshRequest.setToken(accessToken.getValue());

        // Runs synchronously on the interceptor's thread. getRefreshResponse does not throw; it
        // reports the outcome through whichever RefreshResponse field it filled.
        final RefreshResponse refreshResponse = getRefreshResponse(tokenRefreshRequest);

        if (refreshResponse.accessToken != null) {
            //Access token refresh success
            authenticatedRequestBuilder.header("Authorization", "Bearer " + refreshResponse.accessToken.getValue());
            return chain.proceed(authenticatedRequestBuilder.build());
        } else if (refreshResponse.serviceError != null) {
            //Access token refresh fail with service error
            final MediaType mediaType = Objects.requireNonNull(response.body()).contentType();
            // On a service error, the caller sees the original response rebuilt with the refresh
            // call's status, headers and request. Its body holds the service error serialized as
            // JSON, with the original content type.
            final ResponseBody responseBody = ResponseBody.create(new Gson().toJson(refreshResponse.serviceError)  , mediaType );
            return response.newBuilder()
                    .code(refreshResponse.httpResponse.code())
                    .body(responseBody)
                    .cacheResponse(refreshResponse.httpResponse.cacheResponse())
                    .networkResponse(refreshResponse.httpResponse.networkResponse())
                    .priorResponse(refreshResponse.httpResponse.priorResponse())
                    .headers(refreshResponse.httpResponse.headers())
                    .request(refreshResponse.httpResponse.request())
                    .build();
        } else {
            //Access token refresh fail with exception/throwable
            throw new IOException(refreshResponse.exception);
        }
    }




    private RefreshResponse getRefreshResponse(final TokenRefreshRequest tokenRefreshRequest) {
        final RefreshResponse refreshResponse = new RefreshResponse();
        try {
            // blockingFirst waits for the first emission of the refresh call, so the retried
            // request only goes out once the new token is known.
            final retrofit2.Response<AccessToken> response = apiHandler.createService(AuthorizationApi.class)
                    .refreshToken(tokenRefreshRequest, featureFlagManager.getEnabledAsApiParams(), sessionManager.getLanguageCode())
                    .blockingFirst();
            if (response.body() != null) {
                // The new token is stored in the session before it is returned, so later lookups
                // through SessionManager can find it.
                addToken(response.body());
                refreshResponse.accessToken = response.body();
            } else if (response.errorBody() != null) {
                refreshResponse.serviceError = NetworkUtils.getServiceErrorWithResponse(response.errorBody().string());
            }
            // Recorded in both the success and the error-body cases. refreshToken uses it only
            // when rebuilding the error response.
            refreshResponse.httpResponse = response.raw();
        } catch (Exception e) {
            refreshResponse.exception = e;
        }
        return refreshResponse;
    }

    private void addToken(final AccessToken accessToken) {
        sessionManager.addToken(accessToken);
    }


    /**
     * Holds the outcome of one refresh attempt. refreshToken checks accessToken first, then
     * serviceError, and otherwise treats the attempt as an exception.
     */
    private static class RefreshResponse {
        AccessToken accessToken;
        Response httpResponse;
        ServiceError serviceError;
        Throwable exception;
    }

}
