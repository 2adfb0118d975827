/*
 * Keeps a device type that is registered once and read back later. Also reduces a URL to its
 * protocol and host for sign-in.
 */
package axis.android.sdk.client.util

import java.net.MalformedURLException
import java.net.URL

class EnvironmentUtils private constructor(private val deviceType: String) {

    companion object {
        private var environmentUtils: EnvironmentUtils? = null

        @JvmStatic
        fun registerDeviceType(deviceType: String) {
            // Later calls return early, so the first registered device type is kept.
            environmentUtils?.run { return }
            environmentUtils = EnvironmentUtils(deviceType)
        }

        @JvmStatic
        fun deviceType(): String {
            // Reading before any registration throws IllegalStateException.
            environmentUtils?.run { return deviceType } ?: throw IllegalStateException("Device type not registered")
        }

        @JvmStatic
        fun getSignInUrl(url: String): String {
            try {
                val urlObject = URL(url)
                val urlObjectHost = urlObject.host.removeSuffix("/")
                return "${urlObject.protocol}://$urlObjectHost"

            } catch (e: MalformedURLException) {
                throw IllegalStateException("Domain URL is not created due to malformed URL", e)
            }
        }
    }
}
