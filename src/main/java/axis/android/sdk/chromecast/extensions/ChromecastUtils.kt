package axis.android.sdk.chromecast.extensions

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.media.RemoteMediaClient

object ChromecastUtils {
    /**
     * True when the receiver plays a live stream (a channel); false without a client or media.
     */
    fun isLinearStream(remoteMediaClient: RemoteMediaClient?): Boolean =
        remoteMediaClient?.mediaInfo?.streamType == MediaInfo.STREAM_TYPE_LIVE
}
