/*
 * Returns the autoplay and mute flags from the fullscreen player to its caller as a Parcelable.
 * Each flag travels as a separate int, written and then read back in the same order.
 */
package axis.android.sdk.app.player.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class to pass the autoplay and mute state back from the fullscreen player
 */
data class FullscreenCallback(val autoPlayOnStart: Boolean, val isMuted: Boolean) : Parcelable {

    // Parcelling part
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans are stored as 1 or 0, first autoPlayOnStart and then isMuted.
        out.writeInt(if (autoPlayOnStart) 1 else 0)
        out.writeInt(if (isMuted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FullscreenCallback> = object : Parcelable.Creator<FullscreenCallback> {
            override fun createFromParcel(parcel: Parcel): FullscreenCallback {
                // Any nonzero int reads as true, and the two reads must match the write order.
                return FullscreenCallback(parcel.readInt() != 0 , parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<FullscreenCallback?> {
                return arrayOfNulls(size)
            }
        }
    }
}
