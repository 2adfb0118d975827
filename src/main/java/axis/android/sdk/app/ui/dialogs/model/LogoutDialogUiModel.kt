/*
 * Carries a logout dialog's title, message, button label and optional callback taking a
 * ButtonAction, and makes them Parcelable. The field order matches ConfirmDialogUiModel, except
 * that the callback receives no string.
 */
package axis.android.sdk.app.ui.dialogs.model

import android.os.Parcel
import android.os.Parcelable

import axis.android.sdk.client.ui.dialogs.model.ButtonAction

import io.reactivex.functions.Consumer

class LogoutDialogUiModel(val title: String,
                          val message: String,
                          val positiveButtonTitle: String,
                          val confirmAction: Consumer<ButtonAction>? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(positiveButtonTitle)
        dest.writeValue(confirmAction)
    }

    companion object CREATOR : Parcelable.Creator<LogoutDialogUiModel> {
        override fun createFromParcel(parcel: Parcel): LogoutDialogUiModel {
            return LogoutDialogUiModel(parcel)
        }

        override fun newArray(size: Int): Array<LogoutDialogUiModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in the order writeToParcel wrote them: three non-null strings, then the
     * callback, which is cast unchecked and stays null if null was written.
     */
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readValue(LogoutDialogUiModel::class.java.classLoader) as Consumer<ButtonAction>?)
}
