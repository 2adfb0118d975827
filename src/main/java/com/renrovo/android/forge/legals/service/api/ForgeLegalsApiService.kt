package com.renrovo.android.forge.legals.service.api

import com.renrovo.android.forge.legals.model.LegalResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Interface defining the API calls for the Forge Legals service using Retrofit.
 *
 * This service provides methods to fetch policies and terms and conditions related
 * to the Forge platform. These operations are suspend functions for
 * coroutine-based asynchronous programming.
 */
interface ForgeLegalsApiService {

    /**
     * Fetches the Terms and Conditions for the specified language.
     *
     * @param language The language in which to fetch the terms and conditions. Default is "en-GB".
     * @param limit The maximum number of results to return. Default is 1.
     * 
     * @return A [LegalResponse] containing the terms and conditions.
     */
    @GET("/v2/content/{language}/terms")
    suspend fun getTermsAndCondition(
        @Path("language") language: String = "en-GB",
        @Query("\$limit") limit: Int? = 1
    ): LegalResponse

    /**
     * Fetches the Privacy Policy for the specified language.
     *
     * @param language The language in which to fetch the privacy policy. Default is "en-GB".
     * @param limit The maximum number of results to return. Default is 1.
     * 
     * @return A [LegalResponse] containing the privacy policy.
     */
    @GET("/v2/content/{language}/policies")
    suspend fun getPrivacyPolicy(
        @Path("language") language: String = "en-GB",
        @Query("\$limit") limit: Int? = 1
    ): LegalResponse
}
