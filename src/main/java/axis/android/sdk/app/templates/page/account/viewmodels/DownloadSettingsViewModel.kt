/*
 * Download-settings screen model that passes reads and writes straight through to DownloadActions
 * and AccountActions. Wi-Fi-only preference, delete-all and progress updates go to
 * DownloadActions, and video quality goes to the account.
 */
package axis.android.sdk.app.templates.page.account.viewmodels

import axis.android.sdk.app.downloads.DownloadActions
import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.common.playback.model.VideoQuality
import axis.android.sdk.downloads.db.entity.DownloadEntity
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable

class DownloadSettingsViewModel(contentActions: ContentActions, private val downloadActions: DownloadActions) {
    private val accountActions: AccountActions

    val networkPreference: Boolean
        get() = downloadActions.isDownloadViaWifiOnly

    init {
        accountActions = contentActions.accountActions
    }

    /**
     * Queries every download on each access and is true when at least one exists.
     */
    val isItemAvailableForDelete: Boolean
        get() = !downloadActions.getAllDownloads().isEmpty()

    /**
     * Hands out the shared relay itself, so every subscriber sees the same progress events.
     */
    fun getDownloadUpdates(): PublishRelay<DownloadEntity> = downloadActions.downloadProgressUpdateRelay

    fun setNetworkPreferenceType(isWifiOnly: Boolean) {
        downloadActions.setDownloadNetworkPreference(isWifiOnly)
    }

    /**
     * Kept on the account instead of in download storage; both get and set go through
     * accountActions.qualityPref.
     */
    var qualityPreference: VideoQuality
        get() = accountActions.qualityPref
        set(qualityPreference) { accountActions.qualityPref = qualityPreference }

    fun deleteAll(): Completable = downloadActions.deleteAll()
}
