/*
 * Carries a thumbnail's id, its map of image strings and a selection flag through a Parcel, so it
 * can travel in a Bundle or Intent. writeToParcel flattens the fields in a fixed order, and the
 * Creator must read them back in exactly that order. It rebuilds the map one entry at a time.
 */
package axis.android.sdk.app.templates.pageentry.hero.model

import android.os.Parcel
import android.os.Parcelable

class ThumbnailUiModel(var id: String, var images: MutableMap<String, String>, var isSelected: Boolean) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The entry count is written before the pairs so that createFromParcel knows how many
        // key/value reads to make.
        parcel.writeInt(images.size)
        images.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
        // The flag is stored as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThumbnailUiModel> = Creator()
    }

    class Creator : Parcelable.Creator<ThumbnailUiModel> {
        override fun createFromParcel(parcel: Parcel): ThumbnailUiModel {
            val id = parcel.readString()!!
            val size = parcel.readInt()
            // The map is sized to the written count, and LinkedHashMap keeps the pairs in the
            // order they were written.
            val images = LinkedHashMap<String?, String?>(size)
            for (i in 0 until size) {
                images[parcel.readString()] = parcel.readString()
            }
            val selected = parcel.readInt() != 0
            @Suppress("UNCHECKED_CAST")
            return ThumbnailUiModel(id, images as MutableMap<String, String>, selected)
        }

        override fun newArray(size: Int): Array<ThumbnailUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
