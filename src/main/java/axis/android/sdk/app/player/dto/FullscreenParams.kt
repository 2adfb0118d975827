/*
 * Packs the start parameters for the fullscreen player into a Parcel. These are a channel id, the
 * autoplay and mute flags, and an optional analytics context. The context is not written as its
 * own Parcelable; its fields are inlined after a presence flag. The creator reads that flag and
 * then calls the context's creator directly on the same parcel, so both layouts must stay in step.
 */
package axis.android.sdk.app.player.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class to pass params to the fullscreen player
 */
data class FullscreenParams(
    val channelId: String,
    val autoPlayOnStart: Boolean,
    val isMuted: Boolean,
    val analyticsContext: FullscreenAnalyticsContext?
) : Parcelable {

    // Parcelling part
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(channelId)
        out.writeInt(if (autoPlayOnStart) 1 else 0)
        out.writeInt(if (isMuted) 1 else 0)
        // The presence int lets the reader tell whether any context fields follow. For example, a
        // null context writes the channel id, two flag ints and then 0, with nothing after it.
        if (analyticsContext == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The context's fields are appended straight into this parcel, with no class name, so
            // reading them needs FullscreenAnalyticsContext.CREATOR and not readParcelable.
            analyticsContext.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FullscreenParams> = object : Parcelable.Creator<FullscreenParams> {
            override fun createFromParcel(parcel: Parcel): FullscreenParams {
                // The field order read here must exactly match writeToParcel: channel id,
                // autoplay, mute, presence flag, then the inlined context.
                return FullscreenParams(parcel.readString(),
                    parcel.readInt() != 0, parcel.readInt() != 0,
                    if (parcel.readInt() != 0) {
                        FullscreenAnalyticsContext.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<FullscreenParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
