/*
 * Builds the AWS configuration and the Pinpoint manager as optional singletons. A missing or
 * unreadable configuration turns into null rather than stopping the object graph from being built.
 */
package axis.android.sdk.client.app.di

import android.content.Context
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AwsModule(private val applicationContext: Context) {
    @Provides
    @Singleton
    fun providePinpointManager(awsConfiguration: AWSConfiguration?): PinpointManager? {
        // A null configuration gives a null manager, so callers must handle its absence.
        // Foreground posting is switched on so notifications still show while the app is open.
        return awsConfiguration?.let {
            PinpointManager(
                PinpointConfiguration(
                    applicationContext,
                    AWSMobileClient.getInstance(),
                    it
                ).withPostNotificationsInForeground(true)
            )
        }
    }

    @Provides
    @Singleton
    fun provideAwsConfiguration(): AWSConfiguration? {
        // Any exception from reading the configuration is swallowed and null is bound instead.
        return try {
            AWSConfiguration(applicationContext)
        } catch (ignored: Exception) {
            null
        }
    }
}
