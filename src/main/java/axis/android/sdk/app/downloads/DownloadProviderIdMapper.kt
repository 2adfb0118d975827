/*
 * Converts between item download ids and provider download ids, which add the current user id from
 * the account helper after an underscore, so the same item downloaded under different accounts
 * gets separate provider ids. Entities, id lists and statuses can each be mapped, and
 * getIdFromProviderDownloadId strips the suffix back off.
 */
package axis.android.sdk.app.downloads

import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.downloads.db.entity.DownloadEntity
import axis.android.sdk.downloads.db.entity.DownloadEntityBuilder
import axis.android.sdk.downloads.model.DownloadStatus

import java.text.MessageFormat

import javax.inject.Singleton

@Singleton
class DownloadProviderIdMapper(private val accountContentHelper: AccountContentHelper) {

    private fun getAccountId(): String {
        return accountContentHelper.userId
    }

    /**
     * With id "abc" and user id "42" this yields "abc_42", and the user id is read again on every
     * call.
     */
    fun createProviderDownloadId(id: String): String {
        return MessageFormat.format("{0}_{1}", id, getAccountId())
    }

    /**
     * Builds a copy with only the id rewritten, while the entity's own accountId is copied
     * unchanged; a null id throws.
     */
    fun mapToProviderDownloadId(downloadEntity: DownloadEntity): DownloadEntity {
        return DownloadEntityBuilder()
                .setAccountId(downloadEntity.accountId)
                .setFileName(downloadEntity.fileName)
                .setLocalFileUrl(downloadEntity.localFileUrl)
                .setId(createProviderDownloadId(downloadEntity.id!!))
                .setPlaybackMediaMeta(downloadEntity.playbackMediaMeta)
                .setStatus(downloadEntity.downloadStatus)
                .setTitle(downloadEntity.title)
                .setUrl(downloadEntity.requestUrl)
                .setUserProfile(downloadEntity.userProfile)
                .build()
    }

    fun mapToProviderDownloadIds(ids: List<String>): List<String> {
        val providerIds = ArrayList<String>(ids.size)
        ids.mapTo(providerIds) { createProviderDownloadId(it) }
        return providerIds
    }

    /**
     * Changes the given status in place and returns that same object.
     */
    fun mapToItemIdFromProviderDownloadId(downloadStatus: DownloadStatus): DownloadStatus {
        downloadStatus.downloadId = getIdFromProviderDownloadId(downloadStatus.downloadId)
        return downloadStatus
    }

    fun getIdFromProviderDownloadId(downloadProviderId: String): String {
        // Returns the text before the last underscore, so "abc_42" gives "abc". An id with no
        // underscore is returned whole.
        return downloadProviderId.substringBeforeLast("_")
    }
}
