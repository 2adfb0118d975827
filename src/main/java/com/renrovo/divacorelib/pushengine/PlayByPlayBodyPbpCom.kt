/*
 * Holds the body of a PBP or COM play-by-play item: its type, text, seek offset, game time and an
 * optional video reference with the platforms that carry it. Equality and hashing are written out
 * by hand over the same eleven fields.
 */
package com.renrovo.divacorelib.pushengine

import java.util.Objects

data class PlayByPlayBodyPbpCom (val type: String, val text: String, val seekOffset: Long, val gameTime: String, val mode: String?, val opponent: String?, val priority: Int?, val videoRef: String?, val videoRefVersion: String?, val videoRefPlatforms: ArrayList<String>?, val video360Platforms: ArrayList<String>?) : PlayByPlayBody() {

    override fun hashCode(): Int {
        // Hashes the same eleven fields that equals compares, so equal bodies get equal hashes.
        return Objects.hash(type, text, seekOffset, gameTime, mode, priority, opponent, videoRef, videoRefVersion, videoRefPlatforms, video360Platforms)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Both objects must also pass the base class's equals before any field is compared.
        if (!super.equals(other)) return false

        other as PlayByPlayBodyPbpCom

        if (type != other.type) return false
        if (text != other.text) return false
        if (seekOffset != other.seekOffset) return false
        if (gameTime != other.gameTime) return false
        if (mode != other.mode) return false
        if (opponent != other.opponent) return false
        if (priority != other.priority) return false
        if (videoRef != other.videoRef) return false
        if (videoRefVersion != other.videoRefVersion) return false
        // Platform lists are compared element by element in order, so the same platforms listed in
        // a different order count as unequal.
        if (videoRefPlatforms != other.videoRefPlatforms) return false
        if (video360Platforms != other.video360Platforms) return false

        return true
    }
}
