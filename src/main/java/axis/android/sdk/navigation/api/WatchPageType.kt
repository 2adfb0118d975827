/*
 * Parcelable enum distinguishing LIVE from VOD watch pages, so values can be written to a Parcel.
 */
package axis.android.sdk.navigation.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class WatchPageType : Parcelable {
    LIVE,
    VOD
}
