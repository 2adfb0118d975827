/*
 * Carries the analytics context handed to the fullscreen player, made of an optional playback
 * position and an optional page route, across a Parcel. Writing and reading happen in a fixed
 * order: the position first, then the route. The creator must read the fields in that same order,
 * or the values would land in the wrong fields.
 */
package axis.android.sdk.app.player.dto

import android.os.Parcel
import android.os.Parcelable

import axis.android.sdk.common.playback.model.PlaybackPositionInfo

/**
 * Data class to pass Analytics related context to fullscreen player
 */
data class FullscreenAnalyticsContext(val playbackInfo: PlaybackPositionInfo?, val pageRoute: String?) : Parcelable {

    // Parcelling part
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable also records null, so a missing playback position survives the round
        // trip as null.
        out.writeParcelable(playbackInfo, flags)
        out.writeString(pageRoute)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FullscreenAnalyticsContext> = object : Parcelable.Creator<FullscreenAnalyticsContext> {
            override fun createFromParcel(parcel: Parcel): FullscreenAnalyticsContext {
                // Arguments are read in write order, and the class's own loader is used to find
                // the PlaybackPositionInfo class.
                return FullscreenAnalyticsContext(
                    parcel.readParcelable(FullscreenAnalyticsContext::class.java.classLoader),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<FullscreenAnalyticsContext?> {
                return arrayOfNulls(size)
            }
        }
    }
}
