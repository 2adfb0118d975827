/*
 * Dagger module that provides one singleton NotificationStyling, built from the app's notification
 * icon drawable and its primary colour resource.
 */
package axis.android.sdk.app.notification.di

import axis.android.sdk.app.R
import axis.android.sdk.uicomponents.notification.NotificationStyling
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class NotificationStylingModule {
    @Provides
    @Singleton
    fun provideStyling(): NotificationStyling {
        return NotificationStyling(R.drawable.ic_notification, R.color.primary)
    }
}
