package axis.android.sdk.service.api;

import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.model.PasswordResetEmailRequest;
import axis.android.sdk.service.model.PasswordResetRequest;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SupportApi {
    /**
     * Initiates the password reset process.
     *
     * @param body A password reset email request object with the recipient email address
     * @param ff   The Field Filter to apply. (optional)
     * @param lang The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;Object&gt;&gt;
     */
    @POST("request-password-reset")
    Observable<Response<Object>> forgotPassword(@Body PasswordResetEmailRequest body, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * Submits a new password as provided in the request body.
     *
     * @param body A password reset request object that contains the new password
     * @param ff   The Field Filter to apply. (optional)
     * @param lang The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;Object&gt;&gt;
     */
    @Headers({
            "type: resetPasswordAuth",
            "scope: "
    })
    @POST("reset-password")
    Observable<Response<Object>> resetPassword(@Body PasswordResetRequest body, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * Submits a request for validation of the email address.
     *
     * @param ff   The Field Filter to apply. (optional)
     * @param lang The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;Object&gt;&gt;
     */
    @Headers({
            "type: verifyEmailAuth",
            "scope: "
    })
    @POST("verify-email")
    Observable<Response<Object>> verifyEmail(@Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

}
