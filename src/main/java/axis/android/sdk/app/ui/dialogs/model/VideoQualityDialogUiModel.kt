/*
 * Makes an optional preselected VideoQuality and a callback for the chosen quality Parcelable. The
 * quality is stored by name behind a presence flag, and the callback follows it.
 */
package axis.android.sdk.app.ui.dialogs.model

import android.os.Parcel
import android.os.Parcelable

import androidx.core.util.Pair

import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.common.playback.model.VideoQuality

import io.reactivex.functions.Consumer

class VideoQualityDialogUiModel(val qualitySelected: VideoQuality?,
                                val confirmAction: Consumer<Pair<ButtonAction, VideoQuality>>?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading flag marks whether a quality follows
        qualitySelected?.apply {
            dest.writeInt(1)
            dest.writeString(qualitySelected.name)
        } ?: dest.writeInt(0)
        dest.writeValue(confirmAction)
    }

    companion object CREATOR : Parcelable.Creator<VideoQualityDialogUiModel> {
        override fun createFromParcel(parcel: Parcel): VideoQualityDialogUiModel {
            return VideoQualityDialogUiModel(parcel)
        }

        override fun newArray(size: Int): Array<VideoQualityDialogUiModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A 0 flag yields null without reading a string. Any other flag reads the name back through
     * valueOf, which throws if no constant has that name.
     */
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(parcel.readInt().run { if (this == 0) null else VideoQuality.valueOf(parcel.readString()!!) },
            parcel.readValue(VideoQualityDialogUiModel::class.java.classLoader) as Consumer<Pair<ButtonAction, VideoQuality>>?)
}
