/*
 * Holds one AppVersionData per platform; androidTv is read from android_tv.
 */
package axis.android.sdk.service.model

import com.google.gson.annotations.SerializedName

data class Versions(val android: AppVersionData, @SerializedName("android_tv") val androidTv: AppVersionData)
