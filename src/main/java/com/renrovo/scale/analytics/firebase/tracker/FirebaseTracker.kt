/*
 * Sends events and user properties to Firebase Analytics through the Tracker interface. The
 * optional prefix is joined to event names with an underscore, so prefix "app" and name "open" log
 * "app_open". The params map is converted into a Bundle with bundleOf.
 */
package com.renrovo.scale.analytics.firebase.tracker

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTracker(
    context: Context,
    private val prefix: String? = null
) : Tracker {
    private val analytics = FirebaseAnalytics.getInstance(context.applicationContext)

    override fun setUserProperty(name: String, value: String?) {
        analytics.setUserProperty(name, value)
    }

    override fun logEvent(name: String, params: Map<String, Any?>) {
        val eventName = if (prefix == null) name else "${prefix}_$name"
        val bundle = bundleOf(*params.toList().toTypedArray())
        analytics.logEvent(eventName, bundle)
    }
}
