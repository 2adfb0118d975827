package axis.android.sdk.service;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds the OkHttp client builder and the Retrofit builder the API services are created from.
 * Subclasses configure both, then call {@link #createService(Class)} for each API interface.
 */
public class ApiClient {

    private OkHttpClient.Builder okBuilder;
    private Retrofit.Builder adapterBuilder;

    public ApiClient() {
        okBuilder = new OkHttpClient.Builder();
    }

    /**
     * Creates the service of the given API interface with a client built from the current
     * OkHttp builder.
     *
     * @param serviceClass the Retrofit interface
     * @param <S> the service type
     * @return the service
     */
    public <S> S createService(Class<S> serviceClass) {
        return adapterBuilder
                .client(okBuilder.build())
                .build()
                .create(serviceClass);
    }

    /**
     * Takes over the settings (interceptors, cache, timeouts) of the given client.
     *
     * @param okClient the client to start from
     */
    public void configureFromOkclient(OkHttpClient okClient) {
        this.okBuilder = okClient.newBuilder();
    }

    public Retrofit.Builder getAdapterBuilder() {
        return adapterBuilder;
    }

    public void setAdapterBuilder(Retrofit.Builder adapterBuilder) {
        this.adapterBuilder = adapterBuilder;
    }

    public OkHttpClient.Builder getOkBuilder() {
        return okBuilder;
    }
}
