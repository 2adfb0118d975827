// Stand-in for NPAW Youbora (com.npaw.youbora.lib6): not served here. An analytics service that accepts events and
// drops them (nothing leaves the device); adapters still tell their own listeners, as the project's ImaAdapterHandler
// relies on. Only the members the project calls or overrides, written from its callers.
package com.npaw.youbora.lib6

import android.util.Log

/** The library's log. Errors always reach android.util.Log; nothing else is logged here. */
class YouboraLog {
    enum class Level {
        ERROR,
        VERBOSE
    }

    companion object {
        private const val TAG = "Youbora"

        /** How much the library logs; VERBOSE would add its request traces, which the stand-in doesn't make. */
        @JvmStatic
        var debugLevel = Level.ERROR

        @JvmStatic
        fun error(message: String?) {
            Log.e(TAG, message ?: "")
        }
    }
}
