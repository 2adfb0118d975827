/*
 * Broadcasts a metadata update, with the previous and the new metadata, to every registered
 * VideoCallback; dispose removes all listeners, and the internal constructor keeps creation inside
 * the module.
 */
package com.renrovo.divacorelib.api.video

import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.utils.CallbackRegister

class DivaVideoApi internal constructor(): CallbackRegister<VideoCallback>() {
    fun sendVideoMetadatas(oldVideoMetadatas: VideoMetadataClean?, newVideoMetadatas: VideoMetadataClean?) {
        this.callbackListener.forEach {
            it.onVideoMetadataReceived(oldVideoMetadatas, newVideoMetadatas)
        }
    }

    fun dispose() {
        this.callbackListener.removeAllListeners()
    }
}
