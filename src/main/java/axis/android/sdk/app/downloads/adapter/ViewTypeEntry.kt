/*
 * Models one row of the downloads list. Each constructor fixes the row's viewType and fills only
 * the payload that kind of row needs: a user profile, a download with its playback metadata, a
 * show path, or a season number. The boolean getters classify rows by viewType, and compareTo
 * orders only season rows by number.
 */
package axis.android.sdk.app.downloads.adapter

import axis.android.sdk.common.playback.model.PlaybackMediaMeta
import axis.android.sdk.downloads.db.entity.DownloadEntity
import axis.android.sdk.downloads.db.entity.UserProfile

class ViewTypeEntry : Comparable<ViewTypeEntry> {
    /**
     * Public and settable, but no constructor sets it, so it starts at 0.
     */
    var index = 0
    var seasonNumber = 0
        private set

    var viewType: ViewType
        private set
    var playbackMediaMeta: PlaybackMediaMeta? = null
        private set
    var downloadEntity: DownloadEntity? = null
        private set
    var userProfile: UserProfile? = null
        private set
    var showPath: String? = null
        private set

    /**
     * Only this constructor sets userProfile, so isProfileEntry is true just for PROFILE_HEADER
     * rows.
     */
    constructor(userProfile: UserProfile) {
        viewType = ViewType.PROFILE_HEADER
        this.userProfile = userProfile
    }

    constructor(
        viewType: ViewType,
        downloadEntity: DownloadEntity,
        playbackMediaMeta: PlaybackMediaMeta
    ) {
        this.playbackMediaMeta = playbackMediaMeta
        this.viewType = viewType
        this.downloadEntity = downloadEntity
        // Writes the downloaded byte count into the passed metadata object itself. With no status,
        // bytesRead keeps whatever value it already had.
        if (downloadEntity.downloadStatus != null) {
            playbackMediaMeta.bytesRead = (downloadEntity.downloadStatus.bytesDownloaded)
        }
    }

    constructor(showPath: String?) {
        viewType = ViewType.MORE_EPISODES
        this.showPath = showPath
    }

    constructor(seasonNumber: Int) {
        this.seasonNumber = seasonNumber
        viewType = ViewType.SEASON
    }

    fun isProfileEntry(): Boolean {
        return userProfile != null
    }

    val isShowEntry: Boolean
        get() = viewType == ViewType.SHOW

    val isSeason: Boolean
        get() = viewType == ViewType.SEASON

    val isEpisode: Boolean
        get() = viewType == ViewType.EPISODE

    val isPlaybackItem: Boolean
        get() = isEpisode || isShowEntry || viewType == ViewType.MOVIE

    val isMovie: Boolean
        get() = viewType == ViewType.MOVIE

    enum class ViewType {
        PROFILE_HEADER, SHOW, MOVIE, SEASON, EPISODE, MORE_EPISODES
    }

    /**
     * Two SEASON rows compare by seasonNumber, so season 2 against season 5 gives a negative
     * result. Any other pair returns 0.
     */
    override fun compareTo(other: ViewTypeEntry): Int {
        return if (other.isSeason && this.isSeason) {
            seasonNumber.compareTo(other.seasonNumber)
        } else 0
    }
}
