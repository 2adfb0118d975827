/*
 * Pairs a language's display name with its code and lets the pair travel through a Parcel.
 */
package axis.android.sdk.client.multilingual.model

import android.os.Parcel
import android.os.Parcelable

data class LanguageUiModel(val name: String, val code: String): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(code)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LanguageUiModel> {
            override fun createFromParcel(parcel: Parcel): LanguageUiModel {
                // Name is read before code, matching the write order in writeToParcel; swapping
                // either side would swap the two fields.
                return LanguageUiModel(
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<LanguageUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
