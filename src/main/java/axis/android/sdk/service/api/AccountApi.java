package axis.android.sdk.service.api;

import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.model.Account;
import axis.android.sdk.service.model.AccountDevices;
import axis.android.sdk.service.model.AccountNonce;
import axis.android.sdk.service.model.AccountUpdateRequest;
import axis.android.sdk.service.model.AddPaymentMethodRequest;
import axis.android.sdk.service.model.ChangePasswordRequest;
import axis.android.sdk.service.model.ChangePinRequest;
import axis.android.sdk.service.model.Device;
import axis.android.sdk.service.model.DeviceAuthorizationCode;
import axis.android.sdk.service.model.DeviceRegistrationRequest;
import axis.android.sdk.service.model.Entitlement;
import axis.android.sdk.service.model.MediaFile;
import axis.android.sdk.service.model.PaymentMethod;
import axis.android.sdk.service.model.ProfileCreationRequest;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.ProfileSummary;
import axis.android.sdk.service.model.ProfileUpdateRequest;
import axis.android.sdk.service.model.Purchase;
import axis.android.sdk.service.model.PurchaseRequest;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Wrapper around /account endpoint
 */
public interface AccountApi {
    /**
     * Update account info
     *
     * PATCH /account
     *
     * @param body Account update data (required)
     * @return Observable&lt;Response&lt;Object&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Settings"
    })

    @PATCH("account")
    Observable<Response<Object>> updateAccount(
            @Body AccountUpdateRequest body, @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang") String
            language
    );

    /**
     * Add a payment method
     *
     * POST /account/billing/methods
     *
     * @param body Payment method to add (required)
     * @return Observable&lt;Response&lt;PaymentMethod&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Commerce"
    })

    @POST("account/billing/methods")
    Observable<Response<PaymentMethod>> addPaymentMethod(
            @Body AddPaymentMethodRequest body, @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang")
            String language
    );

    /**
     * Authorize a device
     *
     * POST /account/devices/authorization
     *
     * @param body Device authorization request (required)
     * @return Observable&lt;Response&lt;Device&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })

    @POST("account/devices/authorization")
    Observable<Response<Device>> authorizeDevice(
            @Body DeviceAuthorizationCode body, @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang")
            String language
    );

    /**
     * Cancel a subscription
     *
     * DELETE /account/billing/subscriptions/{id}
     *
     * @param id Subscription entitlement ID (required)
     * @return Observable&lt;Response&lt;Object&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Commerce"
    })

    @DELETE("account/billing/subscriptions/{id}")
    Observable<Response<Object>> cancelSubscription(
            @Path("id") String id, @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang") String language
    );

    /**
     * create profiles
     *
     * POST /account/profiles
     *
     * @param body Profile creation request (required)
     * @return Observable&lt;Response&lt;ProfileDetail&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })

    @POST("account/profiles")
    Observable<Response<ProfileDetail>> createProfile(
            @Body ProfileCreationRequest body, @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang")
            String language
    );

    /**
     * delete profiles with id
     *
     * DELETE /account/profiles/{id}
     *
     * @param id Profile id. (required)
     * @return Observable&lt;Response&lt;Object&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })

    @DELETE("account/profiles/{id}")
    Observable<Response<Object>> deleteProfileWithId(
            @Path("id") String id, @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang") String language
    );

    /**
     * Deregister a device
     *
     * DELETE /account/devices/{id}
     *
     * @param id Device ID (required)
     * @return Observable&lt;Response&lt;Object&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })

    @DELETE("account/devices/{id}")
    Observable<Response<Object>> deregisterDevice(
            @Path("id") String id, @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang") String language
    );

    /**
     * Generate one-time nonce to be included as
     * parameter on playable api calls
     *
     * GET /account/nonce
     *
     * @return Observable&lt;Response&lt;AccountNonce&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })

    @GET("account/nonce")
    Observable<Response<AccountNonce>> generateNonce(
            @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang") String language
    );

    /**
     * Get account information
     *
     * GET /account
     *
     * @return Observable&lt;Response&lt;Account&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })

    @GET("account")
    Observable<Response<Account>> getAccount(
            @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang") String language
    );

    /**
     * Get registered device
     *
     * GET /account/devices/{id}
     *
     * @param id Device ID (required)
     * @return Observable&lt;Response&lt;Device&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })

    @GET("account/devices/{id}")
    Observable<Response<Device>> getDevice(
            @Path("id") String id, @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang") String language
    );

    /**
     * Get all registered devices
     *
     * GET /account/devices
     *
     * @return Observable&lt;Response&lt;AccountDevices&gt;&gt;
     */

    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })
    @GET("account/devices")
    Observable<Response<AccountDevices>> getDevices(
            @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang") String language
    );

    /**
     * Get list of user's entitlements
     *
     * GET /account/entitlements
     *
     * @return Observable&lt;Response&lt;List&lt;Entitlement&gt;&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })

    @GET("account/entitlements")
    Observable<Response<List<Entitlement>>> getEntitlements(
            @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang") String language
    );

    /**
     * Get an item's media files
     *
     * GET /account/items/{id}/videos
     *
     * @param id       Item Id (required)
     * @param delivery Delivery method filter (optional)
     * @param sub      Subscription id for media segment entitlement (e.g. widevine_l3) (optional)
     * @return Observable&lt;Response&lt;List&lt;MediaFile&gt;&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })

    @GET("account/items/{id}/videos")
    Observable<Response<List<MediaFile>>> getItemMediaFiles(
            @Path("id") String id, @Query("delivery") CollectionFormats.CSVParams delivery,
            @Query("resolution") String resolution, @Query("formats") CollectionFormats.CSVParams formats,
            @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams
            segments, @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang") String language
    );

    /**
     * Get an item's media files, and guard those that are premium
     *
     * GET /account/items/{id}/videos-guarded
     *
     * @param id       Item Id (required)
     * @param delivery Delivery method filter (optional)
     * @param sub      Subscription id for media segment entitlement (e.g. widevine_l3) (optional)
     * @return Observable&lt;Response&lt;List&lt;MediaFile&gt;&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Playback"
    })

    @GET("account/items/{id}/videos-guarded")
    Observable<Response<List<MediaFile>>> getItemMediaFilesGuarded(
            @Path("id") String id, @Query("delivery") CollectionFormats.CSVParams delivery,
            @Query("resolution") String resolution, @Query("formats") CollectionFormats.CSVParams formats,
            @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams
            segments, @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang") String language
    );

    /**
     * get profiles with id
     *
     * GET /account/profiles/{id}
     *
     * @param id Profile id. (required)
     * @return Observable&lt;Response&lt;ProfileSummary&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })

    @GET("account/profiles/{id}")
    Observable<Response<ProfileSummary>> getProfileWithId(
            @Path("id") String id, @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang") String language
    );

    /**
     * Get details about a payment method
     *
     * GET /account/billing/methods/{id}
     *
     * @param id Payment method ID (required)
     * @return Observable&lt;Response&lt;PaymentMethod&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })

    @GET("account/billing/methods/{id}")
    Observable<Response<PaymentMethod>> getPaymentMethod(
            @Path("id") String id, @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang") String language
    );

    /**
     * Get all saved payment methods
     *
     * GET /account/billing/methods
     *
     * @return Observable&lt;Response&lt;List&lt;PaymentMethod&gt;&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })

    @GET("account/billing/methods")
    Observable<Response<List<PaymentMethod>>> getPaymentMethods(
            @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang") String language
    );

    /**
     * Get list of received purchases
     *
     * GET /account/billing/purchases
     *
     * @return Observable&lt;Response&lt;List&lt;Purchase&gt;&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Commerce"
    })

    @GET("account/billing/purchases")
    Observable<Response<List<Purchase>>> getPurchases(
            @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang") String language
    );

    /**
     * Make a purchase
     *
     * POST /account/billing/purchases
     *
     * @param body Purchase request (required)
     * @return Observable&lt;Response&lt;Entitlement&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Commerce"
    })

    @POST("account/billing/purchases")
    Observable<Response<Entitlement>> makePurchase(
            @Body PurchaseRequest body, @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang") String
            language
    );

    /**
     * Register a device
     *
     * POST /account/devices
     *
     * @param body Device data (required)
     * @return Observable&lt;Response&lt;Device&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })

    @POST("account/devices")
    Observable<Response<Device>> registerDevice(
            @Body DeviceRegistrationRequest body, @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang")
            String language
    );

    /**
     * Remove a payment method
     *
     * DELETE /account/billing/methods/{id}
     *
     * @param id Payment method ID (required)
     * @return Observable&lt;Response&lt;Object&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Commerce"
    })

    @DELETE("account/billing/methods/{id}")
    Observable<Response<Object>> removePaymentMethod(
            @Path("id") String id, @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang") String language
    );

    /**
     * Rename an existing device
     *
     * PUT /account/devices/{id}/name
     *
     * @param id   Device ID (required)
     * @param name New device name (required)
     * @return Observable&lt;Response&lt;Object&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })

    @PUT("account/devices/{id}/name")
    Observable<Response<Object>> renameDevice(
            @Path("id") String id, @Query("name") String name, @Query("ff") CollectionFormats.CSVParams fieldFilter,
            @Query("lang") String language
    );

    /**
     * Request email verification
     *
     * POST /account/request-email-verification
     *
     * @return Observable&lt;Response&lt;Object&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })

    @POST("account/request-email-verification")
    Observable<Response<Object>> requestEmailVerification(
            @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang") String language
    );

    /**
     * change password
     *
     * PUT /account/password
     *
     * @return Observable&lt;Response&lt;Object&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Settings"
    })

    @PUT("account/password")
    Observable<Response<Object>> changePassword(
            @Body ChangePasswordRequest body, @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang")
            String language
    );

    /**
     * change pin
     *
     * PUT /account/pin
     *
     * @return Observable&lt;Response&lt;Object&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Settings"
    })

    @PUT("account/pin")
    Observable<Response<Object>> changePin(
            @Body ChangePinRequest body, @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang") String
            language
    );

    /**
     * Update/change a subscription's plan
     *
     * PUT /account/billing/subscriptions/{id}
     *
     * @param id     Subscription entitlement ID (required)
     * @param planId Plan ID (required)
     * @return Observable&lt;Response&lt;Object&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Commerce"
    })

    @PUT("account/billing/subscriptions/{id}")
    Observable<Response<Object>> updateSubscription(
            @Path("id") String id, @Query("planId") String planId,
            @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang") String language
    );

    /**
     * Update a profile with id
     *
     * PATCH /account/profiles/{id}
     *
     * @return Observable&lt;Response&lt;Object&gt;&gt;
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })

    @PATCH("account/profiles/{id}")
    Observable<Response<Object>> updateProfileWithId(
            @Path("id") String id, @Body ProfileUpdateRequest body,
            @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang") String language
    );
}
