/*
 * Dagger module that makes Dagger generate Android injectors for the download service and the
 * app-closed event service, so both can receive injected fields.
 */
package axis.android.sdk.app.di

import axis.android.sdk.client.app.AppClosedEventService
import axis.android.sdk.downloads.provider.exoplayer.ExoPlayerDownloadService

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ServiceBindingsModule {

    // Allow dependency injection into these services
    @ContributesAndroidInjector
    abstract fun exoPlayerDownloadService(): ExoPlayerDownloadService

    @ContributesAndroidInjector
    abstract fun appClosedEventService(): AppClosedEventService
}
