/*
 * Holds display data for one profile entry and makes it Parcelable so it can be passed through a
 * Parcel. writeToParcel writes the fields in a fixed order, and the nested Creator reads them back
 * in that same order. Because of this, the two must always change together. The Type enum is
 * stored by its name and restored with valueOf.
 */
package axis.android.sdk.app.templates.pageentry.account.model

import android.os.Parcel
import android.os.Parcelable

import axis.android.sdk.service.model.ProfileSummary

/**
 * The color default is read from profileSummary only at construction, so assigning profileSummary
 * later does not update color.
 */
class ProfileUiModel(var profileSummary: ProfileSummary? = null,
                     var profileId: String? = null,
                     var isPrimary: Boolean = false,
                     var isLocked: Boolean = false,
                     var initials: String? = null,
                     var fullName: String? = null,
                     var isKid: Boolean = false,
                     var profileType: Type = Type.EDIT,
                     var color: String? = profileSummary?.color) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(profileSummary, flags)
        out.writeString(profileId)
        // Booleans are written as ints, 1 for true and 0 for false, and the Creator treats any
        // nonzero int as true.
        out.writeInt(if (isPrimary) 1 else 0)
        out.writeInt(if (isLocked) 1 else 0)
        out.writeString(initials)
        out.writeString(fullName)
        out.writeInt(if (isKid) 1 else 0)
        // The enum is written as its constant name, so the Creator's valueOf needs the same
        // constant names to exist when reading.
        out.writeString(profileType.name)
        out.writeString(color)
    }

    enum class Type {
        CREATE,
        EDIT,
        SELECT
    }

    class Creator : Parcelable.Creator<ProfileUiModel> {
        override fun createFromParcel(source: Parcel): ProfileUiModel {
            return ProfileUiModel(
                    profileSummary = source.readParcelable(ProfileUiModel::class.java.classLoader),
                    profileId = source.readString(),
                    isPrimary = source.readInt() != 0,
                    isLocked = source.readInt() != 0,
                    initials = source.readString(),
                    fullName = source.readString(),
                    isKid = source.readInt() != 0,
                    profileType = Type.valueOf(source.readString()!!),
                    color = source.readString())
        }

        override fun newArray(size: Int): Array<ProfileUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileUiModel> = Creator()
    }
}
