/*
 * Dagger module that builds ConnectivityManager from the Application given to its constructor and
 * a ConnectivityModel taken from the injection graph.
 */
package axis.android.sdk.common.network.di;

import android.app.Application;

import axis.android.sdk.common.network.ConnectivityManager;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ConnectivityModule {
    private final Application application;

    public ConnectivityModule(Application application) {
        this.application = application;
    }

    /**
     * Singleton scope makes the component build one manager and hand the same one to every
     * injection point.
     */
    @Provides
    @Singleton
    ConnectivityManager provideConnectivityManager(ConnectivityModel model) {
        return new ConnectivityManager(application, model);
    }
}
