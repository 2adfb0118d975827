/*
 * Supplies network dependencies to the dependency graph: two validated base URLs feed a single
 * AxisRetrofit, which is combined with the HTTP client, session and feature flags into one
 * ApiHandler, alongside a main-thread Handler.
 */
package axis.android.sdk.client.base.di;

import android.os.Handler;
import android.os.Looper;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.base.network.AxisHttpClient;
import axis.android.sdk.client.base.network.AxisRetrofit;
import axis.android.sdk.client.base.network.util.NetworkUtils;
import axis.android.sdk.client.config.FeatureFlagManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApiModule {

    private final String baseUrl;
    private final String baseUrlCdn;

    public ApiModule(String baseUrl, String baseUrlCdn) {
        // Both URLs pass through NetworkUtils.validateBaseUrl once, at construction, so every
        // AxisRetrofit built from this module receives the validated values rather than the raw
        // arguments.
        this.baseUrl = NetworkUtils.validateBaseUrl(baseUrl);
        this.baseUrlCdn = NetworkUtils.validateBaseUrl(baseUrlCdn);
    }

    @Provides
    @Singleton
    AxisRetrofit providesAxisRetrofit() {
        return new AxisRetrofit(baseUrl, baseUrlCdn);
    }

    @Provides
    @Singleton
    ApiHandler providesApiHandler(AxisHttpClient axisHttpClient,
            AxisRetrofit retrofit,
            SessionManager sessionManager,
            FeatureFlagManager featureFlagManager) {
        return new ApiHandler(axisHttpClient, retrofit, sessionManager, featureFlagManager);
    }

    @Provides
    @Singleton
    Handler providesHandler() {
        // Bound to the main looper, so any work posted to this Handler runs on the UI thread.
        return new Handler(Looper.getMainLooper());
    }

}
