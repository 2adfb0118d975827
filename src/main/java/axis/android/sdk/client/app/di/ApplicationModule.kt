/*
 * Dagger module that supplies application-wide objects built from the Application passed to its
 * constructor. The three singleton managers share the one PreferenceStoreManager that
 * providePreferenceStoreManager returns, so they read and write the same store.
 */
package axis.android.sdk.client.app.di

import android.app.Application
import android.content.Context
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.app.AppLifecycleObserver
import axis.android.sdk.client.app.PreferenceStoreManagerProvider
import axis.android.sdk.client.config.FeatureFlagManager
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager
import axis.android.sdk.common.di.qualifiers.ForApplication
import axis.android.sdk.common.util.timer.CountDownTimer
import axis.android.sdk.common.util.timer.CountDownTimerImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ApplicationModule(val application: Application) {

    @Provides
    fun provideApplication(): Application = application

    @ForApplication
    @Provides
    fun providesContext(): Context = application.applicationContext

    @Provides
    @Singleton
    fun providesSessionManager(preferenceStoreManager: PreferenceStoreManager): SessionManager = SessionManager(
        preferenceStoreManager
    )

    @Provides
    @Singleton
    fun provideAppLifecycleObserver(analyticsActions: AnalyticsActions): AppLifecycleObserver = AppLifecycleObserver(
        analyticsActions
    )

    @Provides
    @Singleton
    fun provideFeatureFlagManager(preferenceStoreManager: PreferenceStoreManager): FeatureFlagManager = FeatureFlagManager(
        preferenceStoreManager
    )

    @Provides
    @Singleton
    fun providePreferenceStoreManager(): PreferenceStoreManager = PreferenceStoreManagerProvider.getInstance(
        application
    )

    /**
     * This binding has no scope, so each injection point gets its own new timer.
     */
    @Provides
    fun provideCountDownTimer(): CountDownTimer = CountDownTimerImpl()
}
