/*
 * Formats an EpgDate for display. Today gets a fixed string resource, and any other day is printed
 * with a skeleton pattern adjusted to the device's first locale.
 */
package axis.android.sdk.client.ui.page.epg

import android.content.Context
import android.text.format.DateFormat

import androidx.core.os.ConfigurationCompat

import axis.android.sdk.client.R

import org.joda.time.LocalDate

fun EpgDate.toShortDateString(context: Context): String {
    val isToday = LocalDate.now() == date
    // Order matters: the upcoming case must come before plain today, or a flagged today would get
    // the plain label. On any other day upcomingToday is ignored.
    return when {
        isToday && upcomingToday -> context.getString(R.string.epg_calendar_upcoming_today)
        isToday -> context.getString(R.string.epg_calendar_today)
        else -> date.print(context, SHORT_DATE_FORMAT)
    }
}

fun EpgDate.toLongDateString(context: Context): String {
    val isToday = LocalDate.now().compareTo(date) == 0
    return when {
        isToday && upcomingToday -> context.getString(R.string.epg_calendar_upcoming_today)
        isToday -> context.getString(R.string.epg_calendar_today)
        else -> date.print(context, LONG_DATE_FORMAT)
    }
}

private fun LocalDate.print(context: Context, format: String): String {
    val bestFormat = adjustFormat(context, format)
    return toString(bestFormat)
}

/**
 * getBestDateTimePattern reorders the skeleton's fields and separators to suit the locale, and
 * Joda's toString then uses the result.
 */
private fun adjustFormat(context: Context, format: String): String {
    val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0]
    return DateFormat.getBestDateTimePattern(locale, format)
}

private const val LONG_DATE_FORMAT = "EEEE, d MMMM"
private const val SHORT_DATE_FORMAT = "EEE, d MMM"
