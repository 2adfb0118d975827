/*
 * Keeps a Pinpoint endpoint user attribute listing the ids of completed downloads. Construction
 * subscribes to profile and download updates, performs an initial sync, and then starts the base
 * class subscriptions. A change of current profile always triggers a resync, whereas download
 * updates trigger one only when the set of completed ids actually changes. When PinpointManager is
 * null, nothing is written.
 */
package axis.android.sdk.app.notification.segmentation

import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.client.notif.segmentation.PushSegmentationManagerBase
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.downloads.DownloadModel
import axis.android.sdk.downloads.model.DownloadStatus
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import java.util.ArrayList
import java.util.HashSet
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PushSegmentationManagerApp @Inject constructor(sessionManager: SessionManager,
                                                     accountModel: AccountModel,
                                                     private val pinpointManager: PinpointManager?,
                                                     internal val downloadModel: DownloadModel,
                                                     private val profileModel: ProfileModel)
    : PushSegmentationManagerBase(pinpointManager, sessionManager, profileModel, accountModel) {

    companion object {
        private const val ATTR_TAG_USER_DOWNLOADED = "DOWNLOADED"
    }

    init {
        init()
    }

    /**
     * Rebuilds the full list on each call instead of patching it, then calls triggerSync so that
     * the updated endpoint is sent.
     */
    internal fun syncDownloadedAttr() {
        pinpointManager ?: return

        val currentProfileId = profileModel.getProfileId()

        // A null or empty profile id falls back to downloads from every profile.
        val allDownloadIds = if (StringUtils.isNotNullNorEmpty(currentProfileId)) {
            downloadModel.getAllDownloadIds(currentProfileId)
        } else {
            downloadModel.`allDownloadIds`
        }

        val completedDownloadIds = allDownloadIds
                .filter { downloadModel.getDownload(it)?.downloadStatus?.state == DownloadStatus.State.COMPLETED }

        pinpointManager.targetingClient
                .currentEndpoint()
                .user
                .addUserAttribute(ATTR_TAG_USER_DOWNLOADED, completedDownloadIds)

        triggerSync()
    }

    private fun init() {
        // Ids of completed downloads, used to sync the attribute only when that set changes
        val downloadedIdsCache = HashSet<String>()

        profileModel.updateAction
                .filter {
                    it == ProfileModel.Action.CURRENT_PROFILE_UPDATED
                }.subscribe {
                    syncDownloadedAttr()
                }

        // Diffs the current downloads against the cache so that progress-only updates cause no
        // sync. For example, with the cache holding {a}, if a is deleted while b completes, a is
        // removed and b is added, producing a single sync.
        downloadModel.updateAction
                .subscribe {
                    var shouldSyncAttr = false

                    val itemsBeingRemoved = ArrayList<String>()
                    for (id in downloadedIdsCache) {
                        val download = downloadModel.getDownload(id)
                        if (download == null || download.downloadStatus?.state != DownloadStatus.State.COMPLETED) {
                            // Removal is deferred until after the loops, because removing from the
                            // HashSet while iterating it would throw
                            // ConcurrentModificationException.
                            itemsBeingRemoved.add(id)
                            shouldSyncAttr = true
                        }
                    }

                    // This pass looks at all downloads and ignores the profile, unlike
                    // syncDownloadedAttr.
                    val allDownloadIds = downloadModel.`allDownloadIds`
                    for (id in allDownloadIds) {
                        val download = downloadModel.getDownload(id)
                        if (download?.downloadStatus?.state != DownloadStatus.State.COMPLETED ||
                                downloadedIdsCache.contains(id)) {
                            continue
                        }

                        downloadedIdsCache.add(id)
                        shouldSyncAttr = true
                    }

                    for (idToRemove in itemsBeingRemoved) {
                        downloadedIdsCache.remove(idToRemove)
                    }

                    if (shouldSyncAttr) {
                        syncDownloadedAttr()
                    }
                }

        // The cache starts out empty, so this sync covers state that existed before any update
        // event arrives.
        syncDownloadedAttr()

        initSubscribersAndSync()
    }
}
