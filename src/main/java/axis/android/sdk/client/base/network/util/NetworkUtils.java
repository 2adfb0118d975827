package axis.android.sdk.client.base.network.util;

import androidx.core.util.Pair;

import axis.android.sdk.client.base.exception.AxisApiException;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.base.network.AxisServiceError;
import axis.android.sdk.client.util.JsonParseUtil;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.network.HttpResponseCode;
import axis.android.sdk.common.util.ControlAssistance;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.ServiceError;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;

import kotlin.Triple;

import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Static helpers that turn Retrofit and OkHttp failures into service errors and response codes.
 */
public final class NetworkUtils {
    /**
     * Only AxisApiException carries a service error. Any other throwable gives null.
     */
    public static AxisServiceError getAxisServiceError(Throwable throwable) {
        if (throwable instanceof AxisApiException) {
            return ((AxisApiException) throwable).getAxisServiceError();
        } else {
            return null;
        }
    }

    /**
     * Get error response from a throwable
     *
     * @param throwable to get error response from
     * @return pair of service error and http response code
     */
    public static Pair<ServiceError, HttpResponseCode>
    getServiceErrorWithResponse(Throwable throwable) {
        AxisServiceError apiError = getAxisServiceError(throwable);
        if (apiError != null) {
            // The pair can still hold a null ServiceError when the error body did not parse.
            return new Pair<>(apiError.getServiceError(),
                              getResponseCode(apiError.getResponseCode()));
        }

        return null;
    }

    /**
     * Parse a service error from an error body
     *
     * @param errorBody to get error response from
     * @return serviceError, or null if parsing fails
     */
    public static ServiceError getServiceErrorWithResponse(String errorBody) {
        ServiceError serviceError = null;
        try {
            // Any parse failure is logged and swallowed. Null means an absent or unparseable body.
            serviceError = JsonParseUtil.fromJson(errorBody,
                                                  ServiceError.class);
        } catch (Exception e) {
            AxisLogger.instance().e("Unexpected Error : ", e);
        }
        return serviceError;
    }

    /**
     * Get service error code from an error body
     *
     * @param errorBody to get ServiceError error code from
     * @return integer if exists, -1 otherwise
     */
    public static int getServiceErrorCode(String errorBody) {
        ServiceError error = getServiceErrorWithResponse(errorBody);
        // -1 stands for both "no error parsed" and "error without a code".
        return (error != null && error.getCode() != null) ? error.getCode() : -1;

    }

    /**
     * Get error message, service error code and http response code from a throwable
     *
     * @param throwable to get message from
     * @return Triple if a service error exists, null otherwise
     */
    public static Triple<String, Integer, HttpResponseCode>
    getErrorResponse(Throwable throwable) {
        Pair<ServiceError, HttpResponseCode> error = getServiceErrorWithResponse(throwable);
        // Null unless the throwable carries a parsed ServiceError.
        if (error != null && error.first != null) {
            return new Triple<>(error.first.getMessage(), error.first.getCode(), error.second);
        }
        return null;
    }

    /**
     * Get error message from a throwable
     *
     * @param throwable to get message from
     * @return string if message exists, null otherwise
     */
    public static String getErrorMessage(Throwable throwable) {
        Triple<String, Integer, HttpResponseCode> triple = getErrorResponse(throwable);
        return triple != null ? triple.getFirst() : null;
    }

    /**
     * Get HttpResponseCode from integer value.
     */
    public static HttpResponseCode getResponseCode(int responseCode) {
        // Unknown codes map to UNIDENTIFIED_RESPONSE, so this overload never returns null.
        HttpResponseCode response = HttpResponseCode.fromInteger(responseCode);
        if (response != null) {
            return response;
        } else {
            AxisLogger.instance().e(MessageFormat.format("UNIDENTIFIED_RESPONSE : {0}",
                                                         responseCode));
            return HttpResponseCode.UNIDENTIFIED_RESPONSE;
        }
    }

    /**
     * Get HttpResponseCode from a throwable
     */
    public static HttpResponseCode getResponseCode(Throwable throwable) {
        // Unlike the int overload, this returns null for any throwable that is not an
        // AxisApiException.
        AxisServiceError apiError = getAxisServiceError(throwable);
        if (apiError != null) {
            return getResponseCode(apiError.getResponseCode());
        }

        return null;
    }

    /**
     * Get response body from OkHttp
     */
    public static String getResponseBody(ResponseBody responseBody) {
        BufferedSource source = responseBody.source();
        try {
            // Buffer the entire body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();

            // Clone buffer before reading from it
            return buffer.clone().readString(StandardCharsets.UTF_8);

        } catch (IOException e) {
            AxisLogger.instance().e(e.getMessage());
        }

        // Reached only after an IOException.
        return null;
    }

    /**
     * Returns null when the response has no error body. ResponseBody.string() reads and closes the
     * body, so the error body is consumed here.
     */
    public static Throwable convertResponseError(retrofit2.Response httpResponse) {
        if (httpResponse.errorBody() != null) {
            try {
                ServiceError serviceError = ApiHandler.getServiceError(httpResponse.errorBody().string());
                String errorMessage = null;
                AxisServiceError axisServiceError = new AxisServiceError(serviceError, getErrorResponseCode(httpResponse),
                        getResponsePath(httpResponse));
                if (serviceError != null) {
                    errorMessage = serviceError.getMessage();
                }
                return new AxisApiException(errorMessage, axisServiceError);
            } catch (IOException | NullPointerException e) {
                AxisLogger.instance().e("unWrapResponse", e);
                // The caught exception is returned as is, not wrapped in AxisApiException.
                return e;
            }
        }
        return null;
    }

    private static int getErrorResponseCode(retrofit2.Response response) {
        // The raw HTTP status when an error body exists, else 0.
        return response.errorBody() != null ? response.raw().code() : 0;
    }

    /**
     * Only HttpException carries a status. Any other throwable gives 0.
     */
    public static int getErrorResponseCode(Throwable throwable) {
        int errorCode = 0;

        if (throwable instanceof HttpException) {
            errorCode = ((HttpException) throwable).code();
        }

        return errorCode;
    }

    /**
     * URL of the failed request, or null when there is no error body.
     */
    private static String getResponsePath(retrofit2.Response httpResponse) {
        String path = null;
        if (httpResponse.errorBody() != null) {
            if (httpResponse.raw().request().url() != null) {
                path = String.valueOf(httpResponse.raw().request().url());
            }
        }
        return path;
    }

    /**
     * Retrofit requires a base URL ending in '/', so one is appended to valid URLs. Empty or
     * invalid input is only logged and returned unchanged, null included.
     */
    public static String validateBaseUrl(String baseUrl) {
        if (StringUtils.isNotNullNorEmpty(baseUrl)) {
            if (ControlAssistance.isValidUrl(baseUrl)) {
                if (!baseUrl.endsWith("/")) {
                    baseUrl += "/";
                }
            } else {
                AxisLogger.instance().e("Invalid Base Url");
            }

        } else {
            AxisLogger.instance().e("Base Url should not be empty");
        }

        return baseUrl;
    }

    /**
     * serviceError must be non-null. The message is null when it holds no ServiceError.
     */
    public static Throwable getThrowableFromServiceError(AxisServiceError serviceError) {
        return new AxisApiException(serviceError.getServiceError() != null ?
                serviceError.getServiceError().getMessage() : null, serviceError);
    }

}
