package axis.android.sdk.client.rx;

import axis.android.sdk.client.base.network.util.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Rx transformers that unwrap Retrofit responses: a successful response passes its body on, a
 * failed one becomes an error on the stream.
 */
public final class AppTransformers {

    private AppTransformers() {
    }

    /**
     * The error parsed from the response's error body (an AxisApiException carrying the service
     * error), or an HttpException when there is no error body.
     */
    static Throwable toError(Response<?> response) {
        Throwable error = NetworkUtils.convertResponseError(response);
        return error != null ? error : new HttpException(response);
    }

    public static final class Observables {

        private Observables() {
        }

        /**
         * A successful response emits its body; one without a body (204) emits nothing, so the
         * stream just completes.
         */
        public static <T> ObservableTransformer<Response<T>, T> unWrapResponseWithErrorOnStream() {
            return upstream -> upstream.flatMap(response -> {
                if (!response.isSuccessful()) {
                    return Observable.error(toError(response));
                }
                T body = response.body();
                return body != null ? Observable.just(body) : Observable.empty();
            });
        }
    }

    public static final class Singles {

        private Singles() {
        }

        /**
         * A Single must emit a value, so a successful response without a body is an error as well.
         */
        public static <T> SingleTransformer<Response<T>, T> unWrapResponseWithErrorOnStream() {
            return upstream -> upstream.flatMap(response -> {
                T body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return Single.error(toError(response));
                }
                return Single.just(body);
            });
        }
    }
}
