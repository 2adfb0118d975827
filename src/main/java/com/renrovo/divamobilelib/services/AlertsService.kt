/*
 * Picks, at most one at a time, an alert item from the list that AlertsProvider delivers and
 * exposes it as currentPbp. receiveSettings wires up the poller and a timer, and start runs both.
 * On each tick, if nothing is current, a pending alertBack is shown first. Otherwise `first`
 * searches the alerts on a background handler, and the match is posted back to the main handler,
 * where its id is blacklisted so it is never picked again. Callers clear currentPbp through
 * hideAlert or the invalidate methods so that a later tick can choose the next item.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divacorelib.models.AlertsClean
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.pushengine.PlayByPlay
import com.renrovo.divacorelib.pushengine.PlayByPlayBodyAlert
import com.renrovo.divacorelib.pushengine.PlayByPlayItemType
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.extensions.obsEvent
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.Timer
import java.math.BigDecimal
import java.util.Date
import kotlin.properties.Delegates

class AlertsService(val stringResolverService: StringResolverService) : DivaService() {
    companion object {
        /**
         * Returns the first candidate, in list order, whose body is a PlayByPlayBodyAlert, whose
         * id is not blacklisted and whose eventId differs from eventId. It must also be inside its
         * window: with timecode 10000, delay 2000 and validity 5000, it matches for times from
         * 12000 to 17000 inclusive.
         */
        fun first(candidates: List<PlayByPlay>, delay: Long, time: Long, blacklist : HashSet<String> = HashSet(), eventId :String? = null) :PlayByPlay? {
            return candidates
                    .firstOrNull { pbp ->

                        if (time < pbp.timecode.time + delay) {
                            false
                        } else {
                            val body = pbp.body as? PlayByPlayBodyAlert
                            val validAlert = body
                                    ?.takeIf {
                                        time <= pbp.timecode.time + delay + it.validity
                                                && eventId != it.eventId
                                                && !blacklist.contains(pbp.id)
                                    }
                            validAlert != null
                        }
                    }
        }

        /**
         * Builds a back alert that uses the current date as its timecode and Long.MAX_VALUE as its
         * validity, carrying seekTime and videoId in its body.
         */
        fun backAlert(videoId : String, videoTitle : String, seekTime : Long) : PlayByPlay {
            return PlayByPlay("alertback_id", Date(), PlayByPlayItemType.ALERT, "",
                    PlayByPlayBodyAlert(PlayByPlayBodyAlert.BACK_TYPE, "Go Back FTW", videoTitle, "", seekTime, videoId, "", Long.MAX_VALUE))
        }

        fun checkSettingsValue(values: AlertsClean) : AlertsClean {
            val alertsPath = values.alertsPath
            val delayTime = values.delayTime
            // Display time is raised to at least 3000. A polling interval of 2000 becomes 5000,
            // but 0 is kept unchanged.
            val displayTime = if (values.displayTime < BigDecimal.valueOf(3000)) BigDecimal.valueOf(3000) else values.displayTime
            val pollingInterval = if (values.pollingInterval != BigDecimal.valueOf(0L) && values.pollingInterval < BigDecimal.valueOf(5000)) BigDecimal.valueOf(5000) else values.pollingInterval
            return AlertsClean(alertsPath, pollingInterval, delayTime, displayTime)
        }
    }

    private var settings: AlertsClean? = null
    private var eventId :String? = null

    private val poller = AlertsProvider(stringResolverService)
    val alertIsVisibleChange : Event<Boolean> = Event()
    var alertIsVisible : Boolean by Delegates.obsEvent(false, alertIsVisibleChange)
    var alerts : List<PlayByPlay> = listOf()
    private var blacklist : HashSet<String> = HashSet()
    private val handlers : DivaHandlers by lazy { DivaHandlers() }

    var alertBackChange : Event<PlayByPlay?> = Event()
    var alertBack : PlayByPlay? by Delegates.observable(null) { _, _, new -> alertBackChange.trigger(new) }

    val currentPbpChange : Event<Pair<PlayByPlay?,PlayByPlay?>> = Event()
    var currentPbp : PlayByPlay? by Delegates.observable(null) { _, old,new -> if(old != new) currentPbpChange.trigger(Pair(old,new)) }
        private set

    val currentPbpUpdateTask : Timer = Timer()

    /**
     * A blank alertsPath leaves settings null, so start and currentPbpUpdate then do nothing.
     */
    fun receiveSettings(settings: AlertsClean) {
        if (settings.alertsPath.trim().isNotEmpty()) {
            this.settings = settings
            poller.dataChange.subscribe(this) { receiveAlerts(it) }
            currentPbpUpdateTask.event.subscribe(this) { _ -> currentPbpUpdate() }
        }
    }

    fun receiveVideoMetadata(videoMetadata: VideoMetadataClean) {
        // An empty eventId is stored as null.
        eventId = videoMetadata.eventId.takeUnless(String?::isNullOrEmpty)
    }

    private fun receiveAlerts(alerts: List<PlayByPlay>) {
        Logger.debug("may update alerts")
        this.alerts = alerts
    }

    fun start() {
        settings?.let {
            poller.start(it.alertsPath, it.pollingInterval.toLong())
            currentPbpUpdateTask.start(1000)
        }
    }
    fun stop() {
        poller.stop()
        currentPbpUpdateTask.stop()
    }

    fun backAlertShowIfNeeded() {
        // Runs a single update check one second later on the main handler, outside the timer.
        handlers.main.postDelayed({ currentPbpUpdate() }, 1000)
    }

    private fun currentPbpUpdate() {
        Logger.debug("may update current pbp")
        settings?.let {
            // A new item is chosen only after the current one has been cleared.
            if (currentPbp != null) return
            // These values are captured on this thread for the background search. The blacklist is
            // the same set object that is later added to on the main handler.
            val alerts = alerts
            val blacklist = blacklist
            val eventId = eventId
            // A pending back alert takes priority over the search and is used up once it is shown.
            if (alertBack != null) {
                currentPbp = alertBack
                alertBack = null
                return
            }
            handlers.background.post {
                first(alerts, it.delayTime.toLong(), Date().time, blacklist, eventId)
                    ?.let { pbp ->
                    handlers.main.post {
                        // Blacklisting the id keeps `first` from picking this alert again after it
                        // is hidden.
                        blacklist.add(pbp.id)
                        currentPbp = pbp
                    }
                }
            }
        }
    }

    fun currentPbpInvalidate() {
        currentPbp = null
    }

    fun backAlertInvalidate() {
        // Clears the current item only when it is a back alert, so other alerts stay visible.
        currentPbp?.body?.takeIf { it is PlayByPlayBodyAlert }?.let {
            if ( PlayByPlayBodyAlert.isAlertBack(it as PlayByPlayBodyAlert)) {
                currentPbp = null
            }
        }
    }

    fun hideAlert() {
        currentPbp = null
    }

    private fun reset() {
        stop()
        // Replacing the blacklist lets previously shown alerts become eligible again.
        blacklist = HashSet()
        alerts = listOf()
    }

    /**
     * Stops the handlers and polling, clears the current item, which fires currentPbpChange if one
     * was set, resets the state, and then drops both subscriptions.
     */
    override fun dispose() {
        super.dispose()
        handlers.dispose()
        stop()
        currentPbp = null
        reset()
        poller.dataChange.unsubscribe(this)
        currentPbpUpdateTask.event.unsubscribe(this)
    }
}
