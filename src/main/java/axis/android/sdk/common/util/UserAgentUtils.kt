/*
 * Builds an HTTP user-agent string from build info held in a single companion-owned instance.
 * initialiseBuildInformation stores the version values, and userAgent prefixes them to the system
 * http.agent property.
 */
package axis.android.sdk.common.util

class UserAgentUtils private constructor() {
    private var versionCode = 0
    private var versionName: String? = null

    companion object {
        private var userAgentUtils = UserAgentUtils()

        @JvmStatic
        fun initialiseBuildInformation(versionCode: Int, versionName: String) {
            userAgentUtils.versionCode = versionCode
            userAgentUtils.versionName = versionName
        }

        @JvmStatic
        val userAgent: String
            get() = buildString + System.getProperty("http.agent")

        private val buildString: String
            get() = if (StringUtils.isNotNullNorEmpty(userAgentUtils.versionName)) "${userAgentUtils.versionCode}/${userAgentUtils.versionName} " else ""
    }
}
