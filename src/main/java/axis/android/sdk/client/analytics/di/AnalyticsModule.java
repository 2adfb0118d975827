/*
 * Dagger module that supplies analytics code with an EventContextProvider and a Retrofit-backed
 * AxisAnalyticsApi. Both are built from values fixed at construction: the analytics base URL and
 * the application info payload.
 */
package axis.android.sdk.client.analytics.di;

import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.api.AxisAnalyticsApi;
import axis.android.sdk.client.analytics.model.ApplicationInfoPayload;
import axis.android.sdk.client.analytics.provider.EventContextProvider;
import axis.android.sdk.client.base.network.AxisHttpClient;
import axis.android.sdk.client.base.network.AxisRetrofit;
import axis.android.sdk.client.base.network.util.NetworkUtils;
import axis.android.sdk.navigation.api.PageModel;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AnalyticsModule {
    private final String analyticsUrl;
    private final ApplicationInfoPayload app;


    public AnalyticsModule(String analyticsUrl, ApplicationInfoPayload app) {
        // The URL passes through NetworkUtils.validateBaseUrl once, here, so every API built later
        // uses the checked value and not the raw argument.
        this.analyticsUrl = NetworkUtils.validateBaseUrl(analyticsUrl);

        this.app = app;
    }

    /**
     * Singleton scope means one component shares one EventContextProvider, which carries the
     * constructor's app payload.
     */
    @Provides
    @Singleton
    EventContextProvider provideEventContextProvider(AccountContentHelper accountContentHelper,
                                                     SessionManager sessionManager, PageModel pageModel) {
        return new EventContextProvider(app, accountContentHelper, sessionManager, pageModel);
    }

    @Provides
    AxisAnalyticsApi provideAxisAnalyticsApi(AxisHttpClient axisHttpClient,
                                             AxisRetrofit axisRetrofit) {
        // This method is unscoped, so each request builds a new HTTP client from the builder
        // AxisHttpClient returns, plus a new Retrofit proxy against the analytics URL.
        return axisRetrofit.getRetrofitBuilder(analyticsUrl)
                .client(axisHttpClient.getOkHttpClient().build())
                .build().create(AxisAnalyticsApi.class);
    }
}
