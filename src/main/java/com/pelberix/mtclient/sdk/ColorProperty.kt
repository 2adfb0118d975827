/*
 * Carries a color string and opacity, mapped by Gson and passed between Android components as a
 * Parcelable. writeToParcel writes value then opacity, and Creator reads them back in that same
 * order, so changing one side alone breaks unparceling. Opacity defaults to 1.0.
 */
package com.pelberix.mtclient.sdk

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ColorProperty(
    @JvmField @SerializedName("value") val value: String? = null,
    @JvmField @SerializedName("opacity") val opacity: Float = 1.0f
) : Parcelable {
    override fun describeContents() = 0
    class Creator : Parcelable.Creator<ColorProperty> {
        override fun createFromParcel(source: Parcel) = ColorProperty(source.readString(), source.readFloat())
        override fun newArray(size: Int) = arrayOfNulls<ColorProperty>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeFloat(opacity)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorProperty> = Creator()
    }
}
