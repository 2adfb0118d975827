/*
 * Holds one platform's update settings: the enable flag, the min and latest version strings, the
 * alert and button names, and a url. Gson reads each field from the key in its SerializedName, and
 * url from the key url.
 */
package axis.android.sdk.service.model

import com.google.gson.annotations.SerializedName

data class AppVersionData(
    @SerializedName("enable")
    val isUpdateEnabled: Boolean,

    /**
     * Minimal application version for this platform.
     */
    @SerializedName("min_version")
    val minVersion: String,

    /**
     * Latest application version for this platform.
     */
    @SerializedName("latest_version")
    val latestVersion: String,
    @SerializedName("alert_title")
    val alertTitleResName: String,
    @SerializedName("alert_body")
    val alertBodyResName: String,
    @SerializedName("dismiss_button")
    val btnDismissResName: String,
    @SerializedName("open_appstore_button")
    val btnOpenStoreResName: String,
    val url: String
)
