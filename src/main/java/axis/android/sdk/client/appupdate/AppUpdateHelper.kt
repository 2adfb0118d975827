package axis.android.sdk.client.appupdate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import axis.android.sdk.client.util.ToastUtils

object AppUpdateHelper {
    private const val INVALID_APP_VERSION_FORMAT = "Invalid app version format. Supported format x.x.x"

    fun buildAppVersionConfigUrl(tenantName: String): String {
        val baseUrl = (System.getProperty("axis.api.base") ?: "https://app-config.example/") + "app/config/"
        // Only the text before the first '-' is kept. For example, "abc-dev" gives "abcprod/", and
        // a tenant without '-' is used whole.
        val tenantFilePath = "${tenantName.split("-").first()}prod/"

        return "${baseUrl}${tenantFilePath}config.json"
    }

    /**
     * Return true if app version is less than required min version
     * [currentVersion] x.x.x format of current/installed version
     * [minVersion] x.x.x format of minimum required version
     */
    @Throws(IllegalArgumentException::class)
    fun isAppUpdateRequired(currentVersion: String, minVersion: String): Boolean {
        // Comparison is numeric per component, so "1.10.0" is newer than "1.9.0". A missing patch
        // counts as 0.
        val appVer = Version.from(currentVersion) ?: throw IllegalArgumentException(INVALID_APP_VERSION_FORMAT)
        val minAppVer = Version.from(minVersion) ?: throw IllegalArgumentException(INVALID_APP_VERSION_FORMAT)

        return appVer < minAppVer
    }

    /**
     * Return true if app version is less than latest app version
     * [currentVersion] x.x.x format of installed version
     * [latestVersion] x.x.x format of latest version in store
     */
    @Throws(IllegalArgumentException::class)
    fun isNewAppUpdateAvailable(currentVersion: String, latestVersion: String): Boolean {
        // Same check as isAppUpdateRequired, applied to the store's latest version. Malformed
        // input throws rather than returning false.
        val version = Version.from(currentVersion) ?: throw IllegalArgumentException(INVALID_APP_VERSION_FORMAT)
        val minVersion = Version.from(latestVersion) ?: throw IllegalArgumentException(INVALID_APP_VERSION_FORMAT)

        return version < minVersion
    }

    fun openPlayStore(activity: FragmentActivity, playStoreUrl: String, isForceUpdate: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(playStoreUrl)
            // Restricted to the Play Store app. If it is absent, startActivity throws
            // ActivityNotFoundException.
            setPackage("com.android.vending")
        }
        try {
            // On a forced update the activity finishes first, so the user cannot go back to it. It
            // stays finished even if the store fails to open.
            if (isForceUpdate) activity.finish()
            activity.startActivity(intent)
        } catch (notFoundException: ActivityNotFoundException) {
            ToastUtils.showShortToast(activity, "App not found or Invalid play store url")
        }
    }
}
