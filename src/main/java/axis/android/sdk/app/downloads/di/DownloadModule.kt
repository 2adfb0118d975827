/*
 * Dagger bindings for the download stack, each scoped as a singleton: the storage rule, the
 * database and its DAO, the provider id mapper, and the ExoPlayer download context. The module
 * instance carries an activity class given at construction, and only the download context receives
 * it. The mapper and account helper that the context gets come from this same graph.
 */
package axis.android.sdk.app.downloads.di

import android.content.Context
import axis.android.sdk.app.downloads.DownloadProviderIdMapper
import axis.android.sdk.app.downloads.ExoPlayerDownloadContextImpl
import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.common.di.qualifiers.ForApplication
import axis.android.sdk.downloads.DownloadModel
import axis.android.sdk.downloads.db.DownloadDatabase
import axis.android.sdk.downloads.db.dao.DownloadDao
import axis.android.sdk.downloads.provider.exoplayer.ExoPlayerDownloadContext
import axis.android.sdk.downloads.provider.exoplayer.RemainingStorageRule
import axis.android.sdk.uicomponents.notification.NotificationStyling
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DownloadModule(private val activityClass: Class<*>) {

    @Singleton
    @Provides
    fun provideRemainingStorageRule(): RemainingStorageRule {
        // The reserve is 250 MB in bytes: 250 × 1,048,576 = 262,144,000.
        return RemainingStorageRule(MEGABYTES_REMAINING_AFTER_DOWNLOAD * ONE_MB_IN_BYTES)
    }

    @Singleton
    @Provides
    fun providesDownloadDao(downloadDatabase: DownloadDatabase): DownloadDao {
        // The DAO comes from the singleton database, so one DAO instance serves the whole graph.
        return downloadDatabase.downloadDao()
    }

    @Singleton
    @Provides
    fun providesDownloadDatabase(@ForApplication context: Context): DownloadDatabase {
        return DownloadDatabase.getInstance(context)
    }

    @Singleton
    @Provides
    fun providesDownloadProviderMapper(accountContentHelper: AccountContentHelper): DownloadProviderIdMapper {
        return DownloadProviderIdMapper(accountContentHelper)
    }

    @Singleton
    @Provides
    fun providesExoPlayerDownloadContext(
        sessionManager: SessionManager,
        downloadModel: DownloadModel,
        downloadProviderIdMapper: DownloadProviderIdMapper,
        accountContentHelper: AccountContentHelper,
        notificationStyling: NotificationStyling,
    ): ExoPlayerDownloadContext {
        // The argument order differs from this method's parameter order and must match the
        // implementation's constructor.
        return ExoPlayerDownloadContextImpl(
            sessionManager,
            notificationStyling,
            activityClass,
            downloadModel,
            downloadProviderIdMapper,
            accountContentHelper
        )
    }

    companion object {
        private const val MEGABYTES_REMAINING_AFTER_DOWNLOAD = 250L
        /**
         * A binary megabyte: 1024 × 1024 = 1,048,576 bytes.
         */
        private const val ONE_MB_IN_BYTES = 1024L * 1024L
    }
}
