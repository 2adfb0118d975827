/*
 * Carries a downloads page title and three chain-play integers across Android Parcel boundaries.
 * writeToParcel writes the string and then the three ints, and Creator.createFromParcel reads them
 * back in that same order into the constructor. CREATOR exposes Creator as the static field that
 * the platform looks up when unparcelling.
 */
package axis.android.sdk.client.model

import android.os.Parcel
import android.os.Parcelable

data class DownloadPageInfo(var myDownloadsTitle: String?,
                            var chainPlaySqueezeBack: Int,
                            var chainPlayCountDown: Int,
                            var chainPlayTimeout: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(myDownloadsTitle)
        out.writeInt(chainPlaySqueezeBack)
        out.writeInt(chainPlayCountDown)
        out.writeInt(chainPlayTimeout)
    }

    class Creator : Parcelable.Creator<DownloadPageInfo> {
        override fun createFromParcel(parcel: android.os.Parcel): DownloadPageInfo {
            // The reads must follow the write order exactly. Reordering either side would silently
            // put values into the wrong fields, since all three trailing values are plain ints.
            return DownloadPageInfo(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DownloadPageInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadPageInfo> = Creator()
    }
}
