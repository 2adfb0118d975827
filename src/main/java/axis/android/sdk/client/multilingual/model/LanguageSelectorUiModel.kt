/*
 * Carries the language names, a starting position and an optional selection callback for a
 * language selector, and can be written to and rebuilt from a Parcel.
 */
package axis.android.sdk.client.multilingual.model

import android.os.Parcel
import android.os.Parcelable
import axis.android.sdk.common.objects.functional.Action1

/**
 * defaultPosition is an index into languages, as LanguageHelper builds it.
 */
class LanguageSelectorUiModel(val languages: List<String>,
                              val defaultPosition: Int,
                              val selectedAction: Action1<Int>? = null): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(languages)
        out.writeInt(defaultPosition)
        out.writeValue(selectedAction)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LanguageSelectorUiModel> {
            override fun createFromParcel(parcel: Parcel): LanguageSelectorUiModel {
                // Values must be read in the order writeToParcel writes them: the list, then the
                // position, then the callback.
                return LanguageSelectorUiModel(
                        parcel.createStringArrayList() as List<String>,
                        parcel.readInt(),
                        parcel.readValue(LanguageSelectorUiModel::class.java.classLoader) as Action1<Int>?)
            }

            override fun newArray(size: Int): Array<LanguageSelectorUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
