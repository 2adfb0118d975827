/*
 * Creates an ExoPlayer DownloadHelper for a URL. It infers the stream type from the URI and tags
 * the media item with the matching manifest MIME type. It applies track-selector parameters that
 * force the highest supported bitrate. DASH, SmoothStreaming and HLS items get the injected
 * renderers factory and cache data source factory for preparing their manifests, while progressive
 * media gets neither. The class keeps no mutable state, so one shared instance can serve every
 * request.
 */
package axis.android.sdk.downloads.provider.exoplayer

import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util

import javax.inject.Singleton

/**
 * Use this factory to instantiate DownloadHelper.
 *
 * This factory instantiates DownloadHelper appropriate for the content type of requested URL
 * (DASH, HLS, SmoothStreaming or other progressive media).
 */
@Singleton
class DownloadHelperFactory(
    private val dataSourceFactory: CacheDataSource.Factory,
    private val renderersFactory: RenderersFactory
) {

    /**
     * Creates [DownloadHelper] for the provided [requestUrl].
     *
     * @param requestUrl Url to download media from
     *
     * @throws IllegalStateException if [requestUrl] is not supported.
     *
     * @return DownloadHelper instance
     */
    fun create(requestUrl: String): DownloadHelper {
        val uri = Uri.parse(requestUrl)
        // Only the URI is inspected, with no override extension: a path ending in .mpd gives
        // TYPE_DASH and one ending in .m3u8 gives TYPE_HLS, while other extensions fall to
        // TYPE_OTHER or throw below.
        val type = Util.inferContentType(uri, null)
        return when (type) {
            C.TYPE_DASH -> DownloadHelper.forMediaItem(
                buildMediaItem(
                    uri,
                    MimeTypes.APPLICATION_MPD
                ),
                buildDefaultSelectorParams(),
                renderersFactory,
                dataSourceFactory
            )
            C.TYPE_SS -> DownloadHelper.forMediaItem(
                buildMediaItem(
                    uri,
                    MimeTypes.APPLICATION_SS
                ),
                buildDefaultSelectorParams(),
                renderersFactory,
                dataSourceFactory
            )
            C.TYPE_HLS -> DownloadHelper.forMediaItem(
                buildMediaItem(
                    uri,
                    MimeTypes.APPLICATION_M3U8
                ),
                buildDefaultSelectorParams(),
                renderersFactory,
                dataSourceFactory
            )
            // Progressive files have no manifest to prepare, so both the renderers factory and the
            // data source factory are passed as null.
            C.TYPE_OTHER -> DownloadHelper.forMediaItem(
                buildMediaItem(uri),
                buildDefaultSelectorParams(),
                null,
                null
            )
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }

    /**
     * The MIME type is left unset when null, as for progressive media, so the format is detected
     * from the content itself.
     */
    private fun buildMediaItem(uri: Uri, mimeType: String? = null): MediaItem {
        val builder = MediaItem.Builder().setUri(uri)
        if (mimeType != null) {
            builder.setMimeType(mimeType)
        }
        return builder.build()
    }

    /**
     * Starts from the context-free defaults because no Context is available here, and forces the
     * highest supported bitrate so each selected group contributes its top-bitrate track.
     */
    private fun buildDefaultSelectorParams(): DefaultTrackSelector.Parameters {
        return DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT
            .buildUpon()
            .setForceHighestSupportedBitrate(true)
            .build()
    }
}
