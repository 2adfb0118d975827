/*
 * Reads the body of a PBP or COM item and checks whether its video reference is offered on any of
 * the caller's platforms. isMulticam checks the regular platform list and isMulticam360 checks the
 * 360 list. Both need a non-empty videoRef. A null item, any other item type, or a body of another
 * class gives false.
 */
package com.renrovo.divacorelib.pushengine

import java.util.Locale

class PlayByPlayPbpComUtils {

    companion object {
        fun bodyFromItem(item: PlayByPlay): PlayByPlayBodyPbpCom? {
            // Returns null for other item types, and also when a PBP or COM item's body is not a
            // PlayByPlayBodyPbpCom.
            return if ((listOf(PlayByPlayItemType.COM, PlayByPlayItemType.PBP)).contains(item.type)) item.body as? PlayByPlayBodyPbpCom else null
        }

        // Platform names are compared case-insensitively
        fun isMulticam(item: PlayByPlay?, videoPlatformsPriority: List<String>): Boolean {
            if (item == null) {
                return false
            }
            val body = bodyFromItem(item) ?: return false
            val videoRef = body.videoRef
            if (videoRef.isNullOrEmpty()) {
                return false
            }
            // A null platform list is treated as empty, which makes the intersection empty and the
            // result false.
            val videoRefPlatforms = body.videoRefPlatforms ?: emptyList()
            // Example: a priority list of ["hls"] and platforms of ["HLS", "dash"] share "HLS", so
            // the result is true.
            val intersection = videoPlatformsPriority.map { it.uppercase(Locale.ROOT) }
                .intersect(videoRefPlatforms.map { it.uppercase(Locale.ROOT) }.toSet())
            return intersection.isNotEmpty()
        }

        fun isMulticam360(item: PlayByPlay?, videoPlatformsPriority: List<String>): Boolean {
            // Each elvis return ends the call with false, first for a null item and then for a
            // body that bodyFromItem rejects.
            return isMulticam360(bodyFromItem(item ?: return false) ?: return false, videoPlatformsPriority)
        }

        fun isMulticam360(body: PlayByPlayBodyPbpCom?, videoPlatformsPriority: List<String>): Boolean {
            if (body == null) {
                return false
            }
            val videoRef = body.videoRef
            if (videoRef.isNullOrEmpty()) {
                return false
            }
            val video360Platforms = body.video360Platforms ?: emptyList()
            val intersection = videoPlatformsPriority.map { it.toUpperCase() }
                .intersect(video360Platforms.map { it.toUpperCase() })
            return intersection.size > 0
        }
    }
}
