/*
 * Receives messages that page JavaScript sends as JSON strings. For an "ecommerce-open" event it
 * opens the payload's url through an ACTION_VIEW intent and logs any failure instead of throwing.
 */
package com.renrovo.divamobilelib.ui.AdditionalInfo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import androidx.core.content.ContextCompat
import com.renrovo.divamobilelib.logging.Logger
import org.json.JSONObject

open class ECommerceJsInterface(val context: Context) {
    @JavascriptInterface
    @JvmOverloads
    open fun postMessage(json: String, any: String = "") {
        val obj = JSONObject(json)
        val event = obj.optString("event")

        when(event) {
            "ecommerce-open" -> {
                // A missing payload or url fails inside this try, so it is only logged.
                try {
                    val payload = obj.optJSONObject("payload")
                    val eCommerceUrl = payload.optString("url")
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(eCommerceUrl))
                    // Starting an activity from a context that is not an activity needs NEW_TASK,
                    // and the fragment passes the application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ContextCompat.startActivity(context, intent, null)
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        }
    }
}
