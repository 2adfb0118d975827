package axis.android.sdk.common.joda

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import org.joda.time.DateTimeZone
import java.util.TimeZone

/**
 * Keeps Joda-Time's default zone equal to the device's: Joda reads the zone once, so a change in
 * the system settings would otherwise go unnoticed until the process restarts.
 */
class TimeZoneChangedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The broadcast carries the new zone's id; without it the JVM's current default is used.
        val zoneId = intent.getStringExtra(EXTRA_TIME_ZONE)
        val zone = zoneId?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone))
    }

    companion object {
        private const val EXTRA_TIME_ZONE = "time-zone"

        /**
         * Registers the receiver for the application's lifetime.
         */
        fun install(context: Context) {
            context.applicationContext.registerReceiver(TimeZoneChangedReceiver(), IntentFilter(Intent.ACTION_TIMEZONE_CHANGED))
        }
    }
}
