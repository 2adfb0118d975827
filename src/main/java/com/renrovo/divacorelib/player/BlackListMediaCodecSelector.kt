/*
 * Wraps the default codec selector and drops blacklisted decoders from each list it returns.
 */
package com.renrovo.divacorelib.player

import com.renrovo.diva.exoplayer2.mediacodec.MediaCodecInfo
import com.renrovo.diva.exoplayer2.mediacodec.MediaCodecSelector

/**
 * The default codec selection without the decoders named in the black list.
 */
class BlackListMediaCodecSelector(private val blackList: Array<String>) : MediaCodecSelector {
    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean
    ): List<MediaCodecInfo> {
        // A name must match a whole entry, ignoring case, so a prefix of a decoder name excludes
        // nothing; the remaining decoders keep the default order.
        return MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
            .filter { info -> blackList.none { it.equals(info.name, ignoreCase = true) } }
    }
}
