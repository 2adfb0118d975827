/*
 * Fetches metadata for one video from a feed publisher and returns it as a response object. The
 * video id is resolved into the configured path to build the request URL, and the fetched data is
 * mapped to VideoMetadata using a source priority list chosen by whether playback is in Chromecast
 * mode. An optional caller-supplied transform is then applied to the mapped result. Any exception
 * along the way becomes an error response instead of propagating.
 */
package com.renrovo.divaboadapter.videometadata

import android.util.Log
import com.renrovo.divaboadapter.feedpublisher.HttpFeedPublisherVideoDataProvider
import com.renrovo.divaboadapter.settings.model.VideoPlatformAttributes
import com.renrovo.divacorelib.models.PlaybackState
import com.renrovo.divacorelib.models.VideoMetadata
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.providers.VideoMetadataProviderInterface
import com.renrovo.divacorelib.providers.VideoMetadataResponse
import com.renrovo.divacorelib.utils.StringResolverService
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoMetadataProvider(
    private val videoDataPath: String,
    private val defaultSourcePriorityList: List<VideoPlatformAttributes>,
    private val chromecastSourcePriorityList: List<VideoPlatformAttributes>,
    private val stringResolver: StringResolverService,
    private val videoMetaDataMap: ((videoMetaData: VideoMetadata) -> VideoMetadata)?
) : VideoMetadataProviderInterface, Serializable {

    companion object{
        private const val TAG = "VideoMetadataProvider"
    }

    override suspend fun requestVideoMetadata(
        videoId: String?,
        currentVideoMetadata: VideoMetadataClean?,
        playbackState: PlaybackState?
    ): VideoMetadataResponse {
        return try {
            var videoMetaData = withContext(Dispatchers.IO){
                // The video id is substituted into the configured video data path
                stringResolver.removeParam("v.id")
                stringResolver.addParam("v.id", videoId)
                val finalUrl: String = stringResolver.resolve(videoDataPath)

                val feedPublisherRepository = HttpFeedPublisherVideoDataProvider()
                val feedPublisherMetadata = feedPublisherRepository.getFeedPublisherVideoMetadata(finalUrl)

                // A null playbackState or a false chromecastMode both select the default list;
                // only an explicit true selects the Chromecast list.
                val playerSourcesList =
                    if (playbackState?.chromecastMode == true) {
                        chromecastSourcePriorityList
                    } else {
                        defaultSourcePriorityList
                    }
                val videoMetaDataMapper = VideoMetadataMapper(playerSourcesList)
                // The same Chromecast flag goes to the mapper, so the list choice and the mapping
                // stay consistent.
                return@withContext videoMetaDataMapper.fromFeedPublisher(feedPublisherMetadata, playbackState?.chromecastMode == true)
            }
            // The transform runs outside the IO block, on the caller's dispatcher, and its result
            // replaces the mapped metadata.
            if(this@VideoMetadataProvider.videoMetaDataMap != null){
                videoMetaData = this@VideoMetadataProvider.videoMetaDataMap.invoke(videoMetaData) ?: videoMetaData
            }
            VideoMetadataResponse.Response(
                videoMetaData
            )
        } catch (e: Exception) {
            // Failures in URL resolution, fetching, mapping or the transform all end here and
            // yield the same fixed error code and message.
            Log.e(TAG,"Error fetching video metadata",e)
            VideoMetadataResponse.Error(code = "error_code", "Video Metadata Error")
        }
    }
}
