/*
 * Declares the Retrofit endpoints for the app config, the version config and page content. Each
 * returns an RxJava stream of Retrofit's Response, which keeps the HTTP status and error body
 * alongside the parsed model. Paths resolve against the Retrofit base URL, except the version
 * config, which takes a full URL.
 */
package axis.android.sdk.service.api

import axis.android.sdk.service.CollectionFormats.CSVParams
import axis.android.sdk.service.model.AppConfig
import axis.android.sdk.service.model.AppVersionConfig
import axis.android.sdk.service.model.Page
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface AppApi {

    /**
     * Retrofit leaves a nullable query parameter out of the request when it is null.
     */
    @GET("config")
    fun getAppConfig(
        @Query("include") include: CSVParams?,
        @Query("device") device: String?,
        @Query("sub") subscriptionCode: String?,
        @Query("segments") segments: CSVParams?,
        @Query("ff") featureFlags: CSVParams?,
        @Query("lang") language: String?
    ): Observable<Response<AppConfig>>

    @GET
    fun getAppVersionConfig(@Url url: String): Single<Response<AppVersionConfig>>

    /**
     * Only path is required; every other query is dropped when null.
     */
    @GET("page")
    fun getPage(
        @Query("path") path: String,
        @Query("list_page_size") listPageSize: Int?,
        @Query("list_page_size_large") listPageSizeLarge: Int?,
        @Query("max_list_prefetch") maxListPrefetch: Int?,
        @Query("item_detail_expand") itemDetailExpand: String?,
        @Query("item_detail_select_season") itemDetailSelectSeason: String?,
        @Query("text_entry_format") textEntryFormat: String?,
        @Query("max_rating") maxRating: String?,
        @Query("device") device: String?,
        @Query("sub") subscriptionCode: String?,
        @Query("segments") segments: CSVParams?,
        @Query("ff") featureFlags: CSVParams?,
        @Query("lang") language: String?
    ): Observable<Response<Page>>
}
