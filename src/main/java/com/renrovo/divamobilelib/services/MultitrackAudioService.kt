/*
 * Tracks which audio tracks the current video offers and works out which one should play,
 * announcing each change through its own event. Video metadata arrives through receiveVideoData,
 * which stores the metadata and track list. It then recomputes the preferred track and whether the
 * user may choose. The user's choice is kept in memory and, under conditions, in preferences, and
 * every change is also reported to the configured listener. Both preferredTrackNameCheck and
 * selectionAvailableCheck read videometadata and enabledTracks, so those must be updated first.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divacorelib.models.AudioTrackClean
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.models.DivaConfiguration
import kotlin.properties.Delegates

class MultitrackAudioService(
        val preferences: PreferencesService,
        val configuration: DivaConfiguration
) : DivaService() {
    override fun dispose() {
        super.dispose()
        // Assigned before the events are disposed, so enabledTracksChange listeners still receive
        // the empty list if tracks were set.
        enabledTracks = emptyList()
        listOf(
            selectionAvailableChange,
            enabledTracksChange,
            preferredTrackNameChange).forEach {
            it.dispose()
        }
        videometadata = null
    }

    val selectionAvailableChange = Event<Boolean>()
    var selectionAvailable: Boolean by Delegates.observable(true) { _, old, new ->
        if (old != new) selectionAvailableChange.trigger(new)
    }

    val enabledTracksChange = Event<List<AudioTrackClean>>()
    var enabledTracks: List<AudioTrackClean> by Delegates.observable(emptyList()) { _, old, new ->
        if (old != new) enabledTracksChange.trigger(new)
    }
        private set

    val preferredTrackNameChange = Event<String>()
    var preferredTrackName: String by Delegates.observable("") { _, old, new ->
        if (old != new) preferredTrackNameChange.trigger(new)
    }
        private set

    private var userSelection: String = ""

    init {
        // Empty only when nothing is stored and nothing is held in memory. If the configured name
        // is null or empty, the call below returns early because it equals the empty in-memory
        // value.
        if (getUserSelection() == "")
            setUserSelection(configuration.preferredAudioTrackName ?: "")
    }

    /**
     * A stored non-empty value wins over the in-memory one, so a value saved earlier overrides
     * anything set without being persisted.
     */
    fun getUserSelection() = preferences.getString("preferredAudioTrackName").takeIf { !it.isNullOrEmpty() } ?: userSelection
    fun setUserSelection(value: String) {
        if (value == userSelection) return

        // Persists only once a selection already exists (in memory or stored) or the value differs
        // from the configured default, so seeding the configured default at startup is not saved as
        // a user choice.
        if (userSelection.isNotEmpty() || value != configuration.preferredAudioTrackName ||
                !preferences.getString("preferredAudioTrackName").isNullOrEmpty()) {
            preferences.saveString("preferredAudioTrackName", value)
        }

        userSelection = value
        // Recomputed immediately, so preferredTrackNameChange fires only if the resolved track
        // actually differs.
        preferredTrackName = preferredTrackNameCheck(value)

        // An empty selection is reported to the listener as "disabled"
        val trackName = if(value == "") "disabled" else value
        configuration.divaListener?.onAudioTrackSelected(trackName)
    }

    private var videometadata: VideoMetadataClean? = null

    fun receiveVideoData(old: VideoMetadataClean?, new: VideoMetadataClean) {
        videometadata = new
        enabledTracks = new.audioTracks.toList()
        // Must come after the two assignments above, because the check reads both the new metadata
        // and the new track list.
        preferredTrackName = preferredTrackNameCheck(getUserSelection())
        selectionAvailable = selectionAvailableCheck()
    }

    fun selectionAvailableCheck() =
            videometadata?.capabilities?.userAudioSelection == true && enabledTracks.count() > 1

    fun preferredTrackNameCheck(selection: String ) : String {
        val trackId = videometadata?.defaultAudioTrackId ?: ""
        val trackFirst = enabledTracks.find { it.id == trackId }?.selector ?: ""
        //if not found take the 1st available
        val trackAvailableFirst = trackFirst.takeIf { it.isNotEmpty() } ?: enabledTracks.firstOrNull()?.selector ?: ""
        // When the user cannot choose, the user selection is ignored entirely. The configured name
        // is returned even if no enabled track carries it.
        if (!selectionAvailableCheck()) return configuration.preferredAudioTrackName?.takeIf { it.isNotEmpty() }
                ?: trackAvailableFirst

        val trackSelected = enabledTracks.find { selection == it.selector }?.selector // if available by the user
        // Example: selection "fr", track selectors "en" and "de", default id matching "de" gives
        // "de".
        return listOf(trackSelected, trackAvailableFirst).firstOrNull { it?.isNotEmpty()==true } ?: ""
    }

    /**
     * Only the stored key is removed; userSelection stays in memory and getUserSelection falls
     * back to it.
     */
    fun cleanPreferredTrack(){
        preferences.removeKey("preferredAudioTrackName")
    }
}
