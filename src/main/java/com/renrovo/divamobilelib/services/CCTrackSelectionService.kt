/*
 * Chooses the closed-caption track from a stored user preference under
 * "preferredClosedCaptionTrackName", a configured default, and whether the current video's
 * capabilities allow captions. receiveVideoData refreshes enabled and then the selection, and
 * setAndMemorize stores a new user choice before selecting again. Changes are published through
 * enabledChange and ccTrackSelectedChange.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.models.DivaConfiguration
import kotlin.properties.Delegates

class CCTrackSelectionService(val preferences: PreferencesService,
                               val configuration: DivaConfiguration) : DivaService() {

    private var videometadata: VideoMetadataClean? = null

    var enabled = false
        private set

    val enabledChange = Event<Boolean>()

    /**
     * Read once at construction; the selection logic reads preferences again through
     * getCcTrackPreferred.
     */
    private var ccTrackPreferred: String? = preferences.getString("preferredClosedCaptionTrackName")
    /**
     * Observers are notified only when the value actually changes; an empty string means no track.
     */
    var ccTrackSelected: String by Delegates.observable("", { _, oldValue, newValue ->
        if (oldValue != newValue)
            ccTrackSelectedChange.trigger(newValue)
    })

    val ccTrackSelectedChange = Event<String>()

    fun receiveVideoData(old: VideoMetadataClean?, new: VideoMetadataClean) {
        videometadata = new
        // enabled is recomputed only for the first metadata or when capabilities differ, while the
        // selection is refreshed every time.
        if (old == null || old.capabilities != new.capabilities){
            enabledUpdate()
        }
        ccTrackSelectedUpdate()
    }

    fun enabledUpdate(){
        // Captions stay enabled unless capabilities are present with cc explicitly false, and a
        // null cc counts as true.
        val enabled = when {
            videometadata != null &&
                    videometadata?.capabilities != null -> videometadata?.capabilities?.cc ?: true
            else -> true
        }
        this.enabled = enabled
        enabledChange.trigger(enabled)
    }

    private fun setCcTrackPreferred(value: String?) {
        if (value == ccTrackPreferred)
            return
        ccTrackPreferred = value
    }

    private fun getCcTrackPreferred(): String? {
        return preferences.getString("preferredClosedCaptionTrackName")
    }

    fun ccTrackSelectedUpdate() {
        // Example: with no stored preference and a configured "en", the selection becomes "en" and
        // the method then returns. With a stored "fr" the result is "fr", or "" when captions are
        // disabled.
        if (getCcTrackPreferred() == null && enabled && configuration.preferredCCTrackName.isNotEmpty()) {
            ccTrackSelected = configuration.preferredCCTrackName ?: ""
        }
        val ccTrackPreferred = getCcTrackPreferred() ?: return
        ccTrackSelected = when {
            enabled -> ccTrackPreferred
            else -> ""
        }
    }

    fun setAndMemorize(value: String?) {
        if (value == getCcTrackPreferred()) {
            return
        }
        setCcTrackPreferred(value)
        preferences.saveString("preferredClosedCaptionTrackName", value)
        // A null or blank choice is reported to the listener as "disabled".
        configuration.divaListener?.onClosedCaptionTrackSelected(if(value.isNullOrBlank()) "disabled" else value)
        ccTrackSelectedUpdate()
    }

    fun cleanPreferredTrack(){
        // Removes the stored choice without reselecting; the next ccTrackSelectedUpdate falls back
        // to the configured default.
        preferences.removeKey("preferredClosedCaptionTrackName")
    }

    override fun dispose() {
        super.dispose()
        ccTrackSelectedChange.dispose()
        enabledChange.dispose()
    }
}
