/*
 * Builds the flat row list for a downloads screen from the stored downloads, in one of two shapes:
 * rows grouped by user profile (one row per movie and one per show), or, for one show and profile,
 * season rows each followed by its episodes in episode-number order. init loads and sorts a
 * snapshot of the downloads, rebuilds viewTypeEntries, numbers the rows and then emits
 * REFRESH_ALL, so methods that dereference currentDownloads with !! must not run before init.
 * Description text, play readiness and pending checks read that snapshot or the built rows.
 * Navigation, cancel and delete calls are passed on to contentActions and downloadActions.
 */
package axis.android.sdk.app.downloads.viewmodel

import axis.android.sdk.app.R
import axis.android.sdk.app.downloads.DownloadActions
import axis.android.sdk.app.downloads.adapter.ViewTypeEntry
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.downloads.DownloadUiUtils
import axis.android.sdk.client.page.StaticPage
import axis.android.sdk.client.ui.page.PageTemplate
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.common.util.FileUtils
import axis.android.sdk.downloads.db.entity.DownloadEntity
import axis.android.sdk.downloads.db.entity.UserProfile
import axis.android.sdk.downloads.model.DownloadStatus
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.service.model.PageSummary
import axis.android.sdk.uicomponents.UiUtils

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Completable

import java.util.Collections
import java.util.concurrent.TimeUnit

import kotlin.Triple

class MyDownloadsViewModel(val contentActions: ContentActions, val downloadActions: DownloadActions) {

    /**
     * Snapshot taken by init and not refreshed until init runs again; null before the first init.
     */
    private var currentDownloads: List<DownloadEntity>? = null
    /**
     * True when the rows were built for one show's seasons and episodes rather than grouped by
     * profile.
     */
    var isEpisodeList: Boolean = false
        private set

    /**
     * init pushes REFRESH_ALL only after the rows are rebuilt and indexed; a PublishRelay does not
     * replay, so subscribers must attach before init to see it.
     */
    val statusPublishRelay: PublishRelay<DownloadListStatus> = PublishRelay.create()
    /**
     * Cleared and refilled in place, so anyone holding this reference sees the new rows after each
     * init.
     */
    val viewTypeEntries: MutableList<ViewTypeEntry> = mutableListOf()

    enum class DownloadListStatus {
        REFRESH_ALL,
        LIST_CLEARED
    }

    @JvmOverloads
    fun init(rootItemId: String? = null, profileId: String? = null) {
        currentDownloads = downloadActions.getAllDownloadsAsList()
        // Sorting uses DownloadEntity's natural ordering. This order decides which profile is
        // listed first and which download backs each show row, because both are taken from first
        // appearance.
        Collections.sort(currentDownloads)
        setupViewTypes(rootItemId, profileId)
        statusPublishRelay.accept(DownloadListStatus.REFRESH_ALL)
    }

    private fun setupViewTypes(itemId: String?, profileId: String?) {
        viewTypeEntries.clear()
        // A null itemId gives the per-profile view; otherwise only episodes of show itemId for
        // profileId are listed.
        if (itemId == null) {
            isEpisodeList = false
            setupPlaybackItemsByProfile()
        } else {
            isEpisodeList = true
            loadSeasonsEpisodes(itemId, profileId)
        }
        // In the episode view, loadSeasonsEpisodes appends its trailing entry after indexing, so
        // this second pass numbers it too; for example, one season row, two episodes and the
        // trailing entry end up as 0 to 3.
        applyIndices()
    }

    /**
     * Only changes page, carrying (itemId, profileId, null) in the route; the rows here are not
     * rebuilt by this call.
     */
    fun switchToSeasonEpisodes(itemId: String, profileId: String) {
        contentActions.pageNavigator.changePageWithRoute("/account/downloads", false,
                DownloadUiUtils.getStaticPageRoute(StaticPage.MY_DOWNLOADS.toString(),
                        "/account/downloads",
                        Triple(itemId, profileId, null)))
    }

    /**
     * Movie and episode rows get duration, classification and size parts; show rows get an episode
     * count; any other row gives an empty string.
     */
    fun getSummaryDescriptionForItem(viewTypeEntry: ViewTypeEntry): String {
        val descriptionList = mutableListOf<String>()
        if (viewTypeEntry.viewType == ViewTypeEntry.ViewType.MOVIE
                || viewTypeEntry.isEpisode) {
            val playbackMediaMeta = viewTypeEntry.playbackMediaMeta!!
            val duration = playbackMediaMeta.duration
            if (duration > 0) {
                // Minutes are truncated: 5400 s gives 90, while 5399 s gives 89.
                val minutes = TimeUnit.SECONDS.toMinutes(duration.toLong())
                val itemLength = String.format(resourceProvider.getString(R.string.dn_duration_format), minutes)
                descriptionList.add(itemLength)
            }
            if (playbackMediaMeta.classification != null && playbackMediaMeta.classification.isNotEmpty()) {
                descriptionList.add(playbackMediaMeta.classification)
            }
            val downloadEntity = viewTypeEntry.downloadEntity
            // Size is reported as unknown when there is no entity, no status or a total of zero
            // bytes.
            if (downloadEntity != null && downloadEntity.downloadStatus != null &&
                    downloadEntity.downloadStatus.bytesTotalSize > 0) {
                descriptionList.add(FileUtils.getSizeDescriptionForFile(downloadEntity.downloadStatus.bytesTotalSize))
            } else {
                descriptionList.add(resourceProvider.getString(R.string.dn_file_size_unknown))
            }
        } else if (viewTypeEntry.isShowEntry) {
            val episodeCount = getSummaryDescriptionForShow(viewTypeEntry)
            descriptionList.add(episodeCount)
        }

        // In right-to-left layouts the order of the parts is reversed, not their characters.
        if (UiUtils.isRtl(contentActions.resourceProvider.applicationContext)) {
            descriptionList.reverse()
        }

        return descriptionList.joinToString(separator = resourceProvider.getString(R.string.dn_description_separator)) { it }
    }

    private val resourceProvider: ResourceProvider
        get() = contentActions.resourceProvider

    /**
     * Counts snapshot downloads whose associated show matches this row's item and whose profile
     * matches the row's own download. For example, three episodes of the show, two under this
     * profile, give a quantity of 2.
     */
    private fun getSummaryDescriptionForShow(viewTypeEntry: ViewTypeEntry): String {
        val showId = viewTypeEntry.playbackMediaMeta!!.itemId
        var episodeCount = 0
        for (downloadEntity in currentDownloads!!) {
            val associatedShow = downloadEntity.playbackMediaMeta.associatedShow
            if (associatedShow != null && associatedShow.itemId == showId) {
                if (downloadEntity.userProfile.id == viewTypeEntry.downloadEntity!!.userProfile.id) {
                    ++episodeCount
                }
            }
        }
        return resourceProvider.getQuantityString(R.plurals.dn_episode_description, episodeCount, episodeCount)
    }

    /**
     * True only when the current route path is exactly "/account/downloads"; a null route gives
     * false.
     */
    val isDownloadsPage: Boolean
        get() = pageRoute != null && pageRoute!!.path == "/account/downloads"

    private val pageRoute: PageRoute?
        get() = contentActions.pageNavigator.pageModel.pageRoute

    /**
     * The first pass collects distinct profiles by id in first-appearance order. The second pass
     * builds each profile's rows from the snapshot.
     */
    private fun setupPlaybackItemsByProfile() {
        viewTypeEntries.clear()
        val profileList = mutableListOf<UserProfile>()
        for (downloadEntity in currentDownloads!!) {
            var found = false
            for (currentProfile in profileList) {
                if (currentProfile.id == downloadEntity.userProfile.id) {
                    found = true
                    break
                }
            }
            if (!found) {
                profileList.add(downloadEntity.userProfile)
            }
        }

        for (currentProfile in profileList) {
            // A profile header row is added only when downloadActions reports more than one
            // profile; this count is queried again for each profile.
            if (profileCount > 1) {
                viewTypeEntries.add(ViewTypeEntry(currentProfile))
            }
            val playbackItemList = mutableListOf<ViewTypeEntry>()
            for (downloadEntity in currentDownloads!!) {
                if (currentProfile.id == downloadEntity.userProfile.id) {
                    insertByPlaybackType(playbackItemList, downloadEntity)
                }
            }
            viewTypeEntries.addAll(playbackItemList)
        }
    }

    /**
     * All episodes of one show collapse into a single SHOW row, backed by the first episode seen.
     * Each other download becomes its own MOVIE row. For example, episodes A1 and A2 of show A and
     * then movie M give SHOW(A) followed by MOVIE(M).
     */
    private fun insertByPlaybackType(playbackItemList: MutableList<ViewTypeEntry>, downloadEntity: DownloadEntity) {
        val isTvShow = downloadEntity.playbackMediaMeta.isTvShow
        if (isTvShow) {
            var found = false
            for (viewTypeEntry in playbackItemList) {
                if (viewTypeEntry.isShowEntry && viewTypeEntry.playbackMediaMeta!!.itemId == downloadEntity.playbackMediaMeta.associatedShow.itemId) {
                    found = true
                    break
                }
            }
            if (!found) {
                playbackItemList.add(ViewTypeEntry(ViewTypeEntry.ViewType.SHOW,
                        downloadEntity,
                        downloadEntity.playbackMediaMeta.associatedShow))
            }
        } else {
            playbackItemList.add(ViewTypeEntry(ViewTypeEntry.ViewType.MOVIE,
                    downloadEntity,
                    downloadEntity.playbackMediaMeta))
        }
    }

    /**
     * True only when a snapshot download with this id has a status in the COMPLETED state; a
     * missing status counts as not ready.
     */
    fun isItemReadyToPlay(itemId: String): Boolean {
        for (downloadEntity in currentDownloads!!) {
            if (downloadEntity.id == itemId &&
                    downloadEntity.downloadStatus != null &&
                    downloadEntity.downloadStatus.state === DownloadStatus.State.COMPLETED) {
                return true
            }
        }
        return false
    }

    fun playDownload(itemId: String) {
        contentActions.pageNavigator.pageModel.pushOfflinePlayback(itemId, "/downloads/playback",
                DownloadUiUtils.getStaticPageRoute(StaticPage.MY_DOWNLOADS.toString(),
                        "/downloads/playback",
                        Triple(itemId, null, null)))
    }

    /**
     * Read from downloadActions on each access, not derived from the snapshot.
     */
    private val profileCount: Int
        get() = downloadActions.getProfileCount()

    /**
     * Title of the show of the first episode row, or "" when there is none, as in the profile
     * view. It is the key that the per-show cancel, delete and pending calls use.
     */
    val associatedShowTitle: String
        get() {
            for (viewTypeEntry in viewTypeEntries) {
                if (viewTypeEntry.isEpisode && viewTypeEntry.playbackMediaMeta!!.associatedShow != null) {
                    return viewTypeEntry.playbackMediaMeta!!.associatedShow.title
                }
            }
            return ""
        }

    fun hasAvailableDownloads(): Boolean {
        return currentDownloads != null && !currentDownloads!!.isEmpty()
    }

    fun cancelAll(): Completable {
        return downloadActions.cancelAll()
    }

    /**
     * Null in the profile view. cancelAllEpisodes and removeAllEpisodes dereference it with !!, so
     * they need an episode list with at least one episode.
     */
    val viewTypeEntryForShow: ViewTypeEntry?
        get() {
            for (viewTypeEntry in viewTypeEntries) {
                if (viewTypeEntry.isEpisode && viewTypeEntry.downloadEntity != null) {
                    if (viewTypeEntry.downloadEntity!!.userProfile != null) {
                        return viewTypeEntry
                    }
                }
            }
            return null
        }

    /**
     * Returns at the first show or movie row with the result of the global pending query. Episode
     * rows return true only if the show and that row's profile have pending items. If no row
     * decides, the result is false.
     */
    fun arePendingItemsAvailable(): Boolean {
        for (viewTypeEntry in viewTypeEntries) {
            if (viewTypeEntry.isShowEntry || viewTypeEntry.isMovie) {
                return !downloadActions.getAllPendingDownloads().isEmpty()
            } else if (viewTypeEntry.isEpisode) {
                if (downloadActions.arePendingItemsForShow(associatedShowTitle, viewTypeEntry.downloadEntity!!.userProfile.id)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Scoped to the show title and the profile of the first episode row.
     */
    fun cancelAllEpisodes(): Completable {
        return downloadActions
                .cancelAll(associatedShowTitle, viewTypeEntryForShow!!.downloadEntity!!.userProfile.id)
    }

    fun removeAllEpisodes(): Completable {
        return downloadActions
                .deleteByShow(associatedShowTitle, viewTypeEntryForShow!!.downloadEntity!!.userProfile.id)
    }

    fun removeAll(): Completable {
        return downloadActions.deleteAll()
    }

    fun gotoSettingsPage() {
        // Builds a static system page summary for the preferences page, then wraps it in a route
        // for navigation.
        val pageSummary = PageSummary()
                .isStatic(true)
                .isSystemPage(true)
                .key(StaticPage.ACCOUNT_PREFERENCES.toString())
                .template(PageTemplate.STATIC_TEMPLATE.toString())
                .title("/account/preferences")

        val pageRoute = PageRoute(pageSummary,
                "/account/preferences",
                null,
                null,
                PageTemplate.STATIC_TEMPLATE.toString(), false)
        contentActions.pageNavigator.changePageWithRoute("/account/preferences", false, pageRoute)
    }

    /**
     * Reads a fresh list from downloadActions rather than the snapshot. A header is shown only
     * with more than one profile and at least one download under this id.
     */
    fun shouldDisplayProfileHeaderForId(id: String): Boolean {
        var hasId = false
        for (downloadEntity in downloadActions.getAllDownloadsAsList()) {
            if (downloadEntity.userProfile != null && downloadEntity.userProfile.id == id) {
                hasId = true
            }
        }
        return profileCount > 1 && hasId
    }

    /**
     * Uses a fresh list, so it reflects deletions made after init; true if any download of show id
     * remains under profileId.
     */
    fun showStillHasEpisodes(id: String, profileId: String): Boolean {
        return downloadActions.getAllDownloadsAsList().any {
            (it.playbackMediaMeta.associatedShow != null
                    && (it.playbackMediaMeta.associatedShow.itemId == id)
                    && (it.userProfile.id == profileId))
        }
    }

    /**
     * Inserts before the first entry with a greater episode number, so equal numbers keep arrival
     * order. Otherwise it appends: [1, 3, 5] plus 4 gives [1, 3, 4, 5].
     */
    private fun reorderEpisode(episodes: MutableList<ViewTypeEntry>, episodeEntity: DownloadEntity) {
        var inserted = false
        for (index in episodes.indices) {
            if (episodes[index].playbackMediaMeta!!.episodeNumber
                    > episodeEntity.playbackMediaMeta.episodeNumber) {
                episodes.add(index,
                        ViewTypeEntry(ViewTypeEntry.ViewType.EPISODE,
                                episodeEntity,
                                episodeEntity.playbackMediaMeta))
                inserted = true
                break
            }
        }

        if (!inserted) {
            episodes.add(ViewTypeEntry(
                    ViewTypeEntry.ViewType.EPISODE,
                    episodeEntity, episodeEntity.playbackMediaMeta))
        }
    }

    private fun applyIndices() {
        viewTypeEntries.forEachIndexed { index, viewTypeEntry ->
            viewTypeEntry.index = index
        }
    }

    /**
     * Groups matching episodes by season number, with one season row and one episode list per
     * season. It then lists each season row followed by its episodes.
     */
    private fun loadSeasonsEpisodes(itemId: String, profileId: String?) {
        viewTypeEntries.clear()
        val seasonEntryList = mutableListOf<ViewTypeEntry>()
        val seasonNumToEpisodeListMap = HashMap<Int, MutableList<ViewTypeEntry>>()
        var associatedUri: String? = null

        for (episodeEntity in currentDownloads!!) {
            if (episodeEntity.playbackMediaMeta.isTvShow
                    && episodeEntity.playbackMediaMeta.associatedShow.itemId == itemId
                    && episodeEntity.userProfile.id == profileId) {
                val seasonNumber = episodeEntity.playbackMediaMeta.seasonNumber
                // Taken from the last matching episode; it stays null when nothing matches.
                associatedUri = episodeEntity.playbackMediaMeta.associatedShow.itemPath
                // The first episode of a season creates both its season row and its episode list;
                // later ones are inserted in order.
                if (!doesSeasonExist(seasonEntryList, seasonNumber)) {
                    seasonEntryList.add(ViewTypeEntry(seasonNumber))
                    val episodeList = mutableListOf<ViewTypeEntry>()
                    episodeList.add(ViewTypeEntry(
                            ViewTypeEntry.ViewType.EPISODE,
                            episodeEntity, episodeEntity.playbackMediaMeta))
                    seasonNumToEpisodeListMap[seasonNumber] = episodeList
                } else {
                    reorderEpisode(seasonNumToEpisodeListMap[seasonNumber]!!, episodeEntity)
                }
            }
        }

        // Season rows are ordered by ViewTypeEntry's own comparison before the final list is laid
        // out.
        seasonEntryList.sort()

        for (seasonViewTypeEntry in seasonEntryList) {
            viewTypeEntries.add(seasonViewTypeEntry)
            viewTypeEntries.addAll(seasonNumToEpisodeListMap[seasonViewTypeEntry.seasonNumber]!!)
        }
        applyIndices()
        // The trailing entry is added even when no episode matched, in which case it carries a
        // null uri.
        viewTypeEntries.add(ViewTypeEntry(associatedUri))
    }

    /**
     * Linear scan by season number over the season rows built so far.
     */
    private fun doesSeasonExist(seasonEntryList: MutableList<ViewTypeEntry>, seasonNumber: Int): Boolean =
            seasonEntryList.any { it.seasonNumber == seasonNumber }
}
