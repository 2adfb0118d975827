/*
 * Carries a confirm dialog's title, message, button label and optional callback, which receives a
 * ButtonAction paired with a string, and makes them Parcelable. writeToParcel and the private
 * Parcel constructor must handle the fields in the same order.
 */
package axis.android.sdk.app.ui.dialogs.model

import android.os.Parcel
import android.os.Parcelable

import androidx.core.util.Pair

import axis.android.sdk.client.ui.dialogs.model.ButtonAction

import io.reactivex.functions.Consumer

class ConfirmDialogUiModel(val title: String,
                           val message: String,
                           val positiveButtonTitle: String,
                           val confirmAction: Consumer<Pair<ButtonAction, String>>? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(positiveButtonTitle)
        dest.writeValue(confirmAction)
    }

    companion object CREATOR : Parcelable.Creator<ConfirmDialogUiModel> {
        override fun createFromParcel(parcel: Parcel): ConfirmDialogUiModel {
            return ConfirmDialogUiModel(parcel)
        }

        override fun newArray(size: Int): Array<ConfirmDialogUiModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The three !! reads hold because writeToParcel writes non-null strings first; the callback is
     * read with this class's loader and cast unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readValue(ConfirmDialogUiModel::class.java.classLoader) as Consumer<Pair<ButtonAction, String>>?)
}
