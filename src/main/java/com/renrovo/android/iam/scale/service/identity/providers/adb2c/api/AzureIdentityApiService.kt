package com.renrovo.android.iam.scale.service.identity.providers.adb2c.api

import com.renrovo.android.iam.scale.service.identity.providers.adb2c.models.AzureTokenResponse
import com.google.gson.JsonObject

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * interacts with the Azure AD B2C API, providing endpoints for token exchange
 * and authentication-related operations.
 */
internal interface AzureIdentityApiService {
    /**
     * Both token calls post to the same token endpoint; only the form fields, and grant_type in
     * particular, tell the server whether a code is being exchanged or a token refreshed. The
     * paths begin with a slash, so Retrofit resolves them against the host root of the base URL
     * and drops any path the base URL carries.
     */
    companion object {
        /**
         * Standard OAuth 2.0 grant_type value for a refresh, used as the default of refreshToken
         * so callers pass only tenant, policy, client and refresh token.
         */
        const val TOKEN_REFRESH_GRANT = "refresh_token"
    }

    /**
     * Requests a token from Azure AD B2C using the authorization code.
     *
     * The received code is exchanged for an access token and a refresh token.
     *
     * @param tenantDirectory Specifies the full name of your onMicrosoft tenant directory.
     * @param policy Identifies the policy name of your configuration used to sign up and sign in.
     * @param clientId Identifies the client ID of your registered application.
     * @param scope Indicates the web APIs the app has permissions to access.
     * @param redirectUri Redirects URI of the application.
     * @param codeVerifier A code_verifier, which is now generated from PKCE.
     * @param code Code obtained from authorization.
     * @param grantType Represents the type of token request used in the OpenID Connect protocol.
     *
     * @return AzureTokenResponse containing the access token.
     */
    @FormUrlEncoded
    @POST("/tfp/{tenantDirectory}/{policy}/oAuth2/v2.0/token")
    suspend fun requestToken(
        @Path("tenantDirectory") tenantDirectory: String,
        @Path("policy") policy: String,
        @Field("client_id") clientId: String,
        @Field("scope") scope: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("code") code: String,
        @Field("grant_type") grantType: String
    ): AzureTokenResponse

    /**
     * To refresh a token, your app can make a request to the Azure AD B2C token endpoint.
     *
     * @param tenantDirectory Specifies the full name of your onMicrosoft tenant directory.
     * @param policy Identifies the policy name of your configuration used to sign up and sign in.
     * @param clientId Identifies the client ID of your registered application.
     * @param refreshToken A refresh token obtained along with an access_token.
     * @param grantType Represents the type of token request used in the OpenID Connect protocol.
     * @return AzureTokenResponse containing the access token.
     */
    @FormUrlEncoded
    @POST("/tfp/{tenantDirectory}/{policy}/oAuth2/v2.0/token")
    suspend fun refreshToken(
        @Path("tenantDirectory") tenantDirectory: String,
        @Path("policy") policy: String,
        @Field("client_id") clientId: String,
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String = TOKEN_REFRESH_GRANT
    ): AzureTokenResponse

    /**
     * Fetches the OpenID configuration details of the b2c tenant.
     *
     * @param tenant The tenant specifies the subdirectory of the b2c tenant.
     * @param policy The policy specifies the user flow that the client should use to acquire the token.
     */
    @GET("/tfp/{tenant}/v2.0/.well-known/openid-configuration")
    suspend fun getOpenIdConfiguration(
        @Path("tenant") tenant: String,
        @Query(value = "p") policy: String
    ): JsonObject
}
