/*
 * Builds Retrofit builders preconfigured for the API. Each one gets a scalars converter, a Gson
 * converter whose Gson handles Joda DateTime and LocalDate, and an RxJava 2 call adapter. The
 * no-argument getRetrofitBuilder uses the CDN base URL, while the overload takes any URL. Both go
 * through createRetrofitBuilder, which subclasses can override.
 */
package axis.android.sdk.client.base.network;

import axis.android.sdk.client.base.network.gson.DateTimeTypeAdapter;
import axis.android.sdk.client.base.network.gson.LocalDateTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * <category name=Utility>
 *     A class which creates Retrofit.Builder with CDN/ Origin base URL configuration.
 * </category>
 */
public class AxisRetrofit {

    private final String baseUrl;
    private final String baseUrlCdn;

    public AxisRetrofit(final String baseUrl, String baseUrlCdn) {
        this.baseUrl = baseUrl;
        this.baseUrlCdn = baseUrlCdn;
    }

    public Retrofit.Builder getRetrofitBuilder() {
        // Defaults to the CDN host rather than the origin host held in baseUrl.
        return createRetrofitBuilder(baseUrlCdn);
    }

    public Retrofit.Builder getRetrofitBuilder(final String baseUrl) {
        return createRetrofitBuilder(baseUrl);
    }

    protected Retrofit.Builder createRetrofitBuilder(final String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonCustomConverterFactory.create(providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

    }

    public Gson providesGson() {

        // A new Gson is built on every call. Pretty printing only changes the layout of serialized
        // output.
        return new GsonBuilder()
                .setPrettyPrinting()
                .registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter())
                .registerTypeAdapter(LocalDate.class, new LocalDateTypeAdapter())
                .create();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBaseUrlCdn() {
        return baseUrlCdn;
    }
}
