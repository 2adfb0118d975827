package axis.android.sdk.client.ui.pageentry.sports

/**
 * Each variant carries a single changed value; the watched position may be null.
 */
sealed class SHE1Payload {

    /**
     * Payload for updating the bookmark state
     */
    data class Bookmark(val isBookmarked: Boolean) : SHE1Payload()

    /**
     * Payload for updating the watched position
     */
    data class Watched(val watchedPosition: EventWatchedPosition?) : SHE1Payload()
}
