package axis.android.sdk.client.util

import android.content.Intent

object IntentUtils {
    fun getDeeplinkPath(intent: Intent?, deeplinkScheme: String): String? {
        return if(intent?.data?.scheme == deeplinkScheme && deeplinkScheme.isNotBlank()) {
            return intent?.data?.let { "${it.host}${it.path}" }
        } else {
            null
        }
    }
}
