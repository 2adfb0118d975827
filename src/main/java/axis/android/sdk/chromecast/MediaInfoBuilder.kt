package axis.android.sdk.chromecast

import android.net.Uri
import axis.android.sdk.common.playback.model.PlaybackMediaMeta
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage

/**
 * Builds the [MediaInfo] the receiver loads for an item. The item id is kept in the metadata under
 * "item_id", which is how resume points and chain play find the item again.
 */
object MediaInfoBuilder {
    private const val KEY_ITEM_ID = "item_id"

    /**
     * On-demand item: a buffered stream the receiver can seek in.
     */
    fun buildMediaMeta(playbackMediaMeta: PlaybackMediaMeta): MediaInfo =
        buildMediaInfo(playbackMediaMeta, MediaInfo.STREAM_TYPE_BUFFERED)

    /**
     * Channel: a live stream, which the expanded controller shows without seeking.
     */
    fun buildLinearMediaMeta(playbackMediaMeta: PlaybackMediaMeta): MediaInfo =
        buildMediaInfo(playbackMediaMeta, MediaInfo.STREAM_TYPE_LIVE)

    private fun buildMediaInfo(playbackMediaMeta: PlaybackMediaMeta, streamType: Int): MediaInfo {
        val metadata = MediaMetadata(
            if (playbackMediaMeta.isTvShow) MediaMetadata.MEDIA_TYPE_TV_SHOW else MediaMetadata.MEDIA_TYPE_MOVIE
        )
        metadata.putString(MediaMetadata.KEY_TITLE, playbackMediaMeta.title)
        metadata.putString(MediaMetadata.KEY_SUBTITLE, playbackMediaMeta.description)
        metadata.putString(KEY_ITEM_ID, playbackMediaMeta.itemId)
        // Order the image picker relies on: mini controller thumbnail, expanded controller image,
        // then the background for the notification and lock screen.
        listOfNotNull(
            playbackMediaMeta.miniControllerImageUrl,
            playbackMediaMeta.expandedControllerImageUrl,
            playbackMediaMeta.backgroundImageUrl
        ).forEach { metadata.addImage(WebImage(Uri.parse(it))) }

        val builder = MediaInfo.Builder(playbackMediaMeta.playbackUrl)
            .setStreamType(streamType)
            .setMetadata(metadata)
        playbackMediaMeta.mediaFormat?.let { builder.setContentType(it.contentType) }
        return builder.build()
    }
}
