/*
 * Models the display state of a sports event as one of four sealed variants, each built once from
 * its dates and entitlement flags. Each variant fixes the date label, badge, watch button,
 * countdown and time to check when it is constructed. The exceptions are Upcoming's interval and
 * timeToCheck getters, which read the clock on every access. Labels are printed with Joda
 * patterns, and Upcoming also sets the shared isTodayOrTomorrow flag while it builds its label.
 */
package axis.android.sdk.client.ui.pageentry.sports

import axis.android.sdk.client.R
import axis.android.sdk.client.ui.pageentry.sports.st3.CountdownTimerData
import axis.android.sdk.client.ui.providers.ResourceProvider
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Duration
import org.joda.time.Hours
import org.joda.time.LocalDateTime
import org.joda.time.Months
import org.joda.time.format.DateTimeFormat

sealed class SportsEventState {
    abstract val eventState: EventState
    abstract val datetimeLabel: String?
    abstract val badgeData: BadgeData?
    abstract val watchButtonState: WatchButtonState
    abstract val countdownTimerData: CountdownTimerData?
    abstract val eventStartTimeIntervalInMillis: Long?
    abstract val timeToCheck: LocalDateTime?

    var isTodayOrTomorrow: Boolean = false

    class Upcoming(
        private val startDate: LocalDateTime,
        private val resourceProvider: ResourceProvider
    ) : SportsEventState() {
        companion object {
            // constants
            const val UPCOMING_DAYS_THRESHOLD: Int = 7
            const val UPCOMING_TODAY_THRESHOLD: Int = 1
            const val UPCOMING_MONTHS_THRESHOLD = 11
            const val UPCOMING_LESS_THAN_7_DAYS_PATTERN = "EEE HH:mm"
            const val UPCOMING_LESS_THAN_11_MONTHS_PATTERN = "dd MMM, HH:mm"
            const val UPCOMING_DEFAULT_PATTERN = "dd MMM yyyy, HH:mm"
            const val UPCOMING_TIME_PATTERN = "HH:mm"
            const val COUNTDOWN_SHOW_DAYS_THRESHOLD = 7

            private val BADGE_DATA = BadgeData(
                R.string.status_badge_upcoming,
                R.drawable.bg_sports_badge_upcoming
            )
        }
        override val eventState: EventState = EventState.UPCOMING
        /**
         * Must stay declared above datetimeLabel. Properties initialize in order, so
         * getFormattedDate assigns the badge after this null, and moving it below would reset the
         * badge to null.
         */
        override var badgeData: BadgeData? = null
        override val datetimeLabel: String = getFormattedDate(startDate = startDate)
        override val watchButtonState: WatchButtonState = WatchButtonState.GONE
        override val countdownTimerData: CountdownTimerData? = getCountdownTimer()
        /**
         * Recomputed from the current clock on every read, so it shrinks over time and turns
         * negative once the start has passed.
         */
        override val eventStartTimeIntervalInMillis: Long?
            get() = Duration(DateTime.now(), startDate.toDateTime()).millis
        /**
         * Null while the start is at least one whole day away. For example, 30 hours ahead gives
         * daysBetween 1 and so null, while 20 hours ahead gives 0 and returns startDate.
         */
        override val timeToCheck: LocalDateTime?
            get() = if (Days.daysBetween(LocalDateTime.now(), startDate).days > 0) {
                null
            } else {
                startDate
            }

        /**
         * Returns null when the start is seven or more whole days away. Otherwise the remaining
         * millis become a period from now, so a start 3 days 2 hours 5 minutes ahead yields days
         * 3, hours 2, minutes 5, seconds 0. The standard period from Duration.toPeriodFrom has a
         * weeks field, and the seven-day cut-off keeps the whole-day part in period.days.
         */
        private fun getCountdownTimer(): CountdownTimerData? {
            return if (Days.daysBetween(LocalDateTime.now(), startDate).days >= COUNTDOWN_SHOW_DAYS_THRESHOLD) {
                null
            } else {
                val period = Duration.millis(eventStartTimeIntervalInMillis ?: 0).toPeriodFrom(DateTime.now())
                CountdownTimerData(period.days, period.hours, period.minutes, period.seconds)
            }
        }

        /**
         * Checks run from nearest to farthest and the first match wins. A start later today prints
         * the localized today text plus HH:mm. One 4 days ahead prints weekday and time, such as
         * Sat 18:30, with the upcoming badge. One 3 months ahead prints day and month without a
         * badge, and 11 or more months ahead also prints the year.
         */
        private fun getFormattedDate(startDate: LocalDateTime): String {
            var dateDescription = ""
            val pattern: String = if (isToday(startDate)) {
                isTodayOrTomorrow = true
                dateDescription = resourceProvider.getString(R.string.text_today)
                badgeData = BADGE_DATA
                UPCOMING_TIME_PATTERN
            } else if (isTomorrow(startDate)) {
                isTodayOrTomorrow = true
                dateDescription = resourceProvider.getString(R.string.text_tomorrow)
                badgeData = BADGE_DATA
                UPCOMING_TIME_PATTERN
            } else if (isLessThan7Days(startDate)) {
                badgeData = BADGE_DATA
                UPCOMING_LESS_THAN_7_DAYS_PATTERN
            } else if (isLessThan11Months(startDate)) {
                UPCOMING_LESS_THAN_11_MONTHS_PATTERN
            } else {
                UPCOMING_DEFAULT_PATTERN
            }

            var dateTimeString = DateTimeFormat.forPattern(pattern).print(startDate)

            // Only the today and tomorrow branches set a description, so every other range prints
            // the bare pattern.
            if (dateDescription.isNotEmpty()) {
                dateTimeString = "$dateDescription $dateTimeString"
            }

            return dateTimeString
        }

        private fun isToday(startDate: LocalDateTime): Boolean {
            // Both sides are moved to midnight so only the calendar day is compared, not the time
            // of day.
            return LocalDateTime.now().withTime(0, 0, 0, 0).isEqual(startDate.withTime(0, 0, 0, 0))
        }

        private fun isTomorrow(startDate: LocalDateTime): Boolean {
            return LocalDateTime.now().plusDays(UPCOMING_TODAY_THRESHOLD)
                .withTime(0, 0, 0, 0).isEqual(startDate.withTime(0, 0, 0, 0))
        }

        private fun isLessThan7Days(startDate: LocalDateTime): Boolean {
            // Counts whole days only, so a start 6 days 23 hours away counts as 6 and passes.
            return Days.daysBetween(LocalDateTime.now(), startDate).days < UPCOMING_DAYS_THRESHOLD
        }

        private fun isLessThan11Months(startDate: LocalDateTime): Boolean {
            return Months.monthsBetween(LocalDateTime.now(), startDate).months < UPCOMING_MONTHS_THRESHOLD
        }
    }

    class Live(
        startDate: LocalDateTime,
        endDate: LocalDateTime?,
        isEntitled: Boolean,
        requiresRegistration: Boolean = false
    ) : SportsEventState() {
        companion object {
            // constants
            private const val LIVE_HOURS_THRESHOLD = 24
            private const val LIVE_LESS_THAN_24_HOURS_PATTERN = "HH:mm"
            private const val LIVE_MORE_THAN_24_HOURS_PATTERN = "dd MMM, HH:mm"

            private val BADGE_DATA = BadgeData(
                R.string.status_badge_live,
                R.drawable.bg_sports_badge_live,
                true
            )
        }
        override val eventState: EventState = EventState.LIVE
        override val datetimeLabel: String = getFormattedDate(startDate, endDate)
        /**
         * Entitlement is checked first, so an entitled viewer gets WATCH_LIVE even when
         * registration is also required.
         */
        override val watchButtonState: WatchButtonState = when {
            isEntitled -> WatchButtonState.WATCH_LIVE
            requiresRegistration -> WatchButtonState.SIGN_IN
            else -> WatchButtonState.SUBSCRIBE_LIVE
        }
        override val badgeData: BadgeData? = BADGE_DATA
        override val countdownTimerData: CountdownTimerData? = null
        override val timeToCheck: LocalDateTime? = endDate
        override val eventStartTimeIntervalInMillis: Long? = null
        /**
         * Without an end date only the start time is printed. A span under 24 hours prints times
         * only, so 10:00 to 12:30 gives "10:00 – 12:30". A span of 24 hours or more puts day and
         * month before each time.
         */
        private fun getFormattedDate(startDate: LocalDateTime, endDate: LocalDateTime?): String {
            endDate ?: return DateTimeFormat.forPattern(LIVE_LESS_THAN_24_HOURS_PATTERN).print(startDate)

            val pattern = if (Hours.hoursBetween(startDate, endDate).hours >= LIVE_HOURS_THRESHOLD) {
                LIVE_MORE_THAN_24_HOURS_PATTERN
            } else {
                LIVE_LESS_THAN_24_HOURS_PATTERN
            }

            val dateTimeFormatter = DateTimeFormat.forPattern(pattern)

            return "${dateTimeFormatter.print(startDate)} – ${dateTimeFormatter.print(endDate)}"
        }
    }

    class Past(
        endDate: LocalDateTime,
        isEntitled: Boolean,
        requiresRegistration: Boolean = false
    ) : SportsEventState() {
        companion object {
            // constants
            private const val PAST_EVENT_DATE_FORMAT = "dd MMM YYYY"
        }
        override val eventState: EventState = EventState.PAST
        /**
         * Prints day, abbreviated month and year of the end date, then upper-cases it with the
         * root locale so the casing rules do not depend on the device locale.
         */
        override val datetimeLabel: String = DateTimeFormat.forPattern(PAST_EVENT_DATE_FORMAT)
            .print(endDate)
            .uppercase(Locale.ROOT)
        override val watchButtonState: WatchButtonState = when {
            isEntitled -> WatchButtonState.WATCH
            requiresRegistration -> WatchButtonState.SIGN_IN
            else -> WatchButtonState.SUBSCRIBE
        }
        override val badgeData: BadgeData? = null
        override val countdownTimerData: CountdownTimerData? = null
        override val timeToCheck: LocalDateTime? = null
        override val eventStartTimeIntervalInMillis: Long? = null
    }

    /**
     * Takes no dates, so it has no label, badge, countdown or time to check. It picks its button
     * with the same precedence as Past.
     */
    class Invalid(
        isEntitled: Boolean,
        requiresRegistration: Boolean = false
    ) : SportsEventState() {
        override val eventState: EventState = EventState.INVALID
        override val datetimeLabel: String? = null
        override val watchButtonState: WatchButtonState = when {
            isEntitled -> WatchButtonState.WATCH
            requiresRegistration -> WatchButtonState.SIGN_IN
            else -> WatchButtonState.SUBSCRIBE
        }
        override val badgeData: BadgeData? = null
        override val countdownTimerData: CountdownTimerData? = null
        override val timeToCheck: LocalDateTime? = null
        override val eventStartTimeIntervalInMillis: Long? = null
    }
}
