/*
 * Builds the audio and subtitle pickers for a player and turns a tap into a track override on one
 * DefaultTrackSelector, which the player reads through trackSelector. populateTrackInfo first
 * records the formats currently playing. It then sorts every format in the given groups into audio
 * and subtitle lists, hands those to adapters with the current choice, and wires click listeners.
 * A click stores the chosen item and rewrites the selector parameters through selectTrack or
 * deselectTrack. Those need the selector to already hold mapped track info, so the lists should be
 * built once tracks are known.
 */
package axis.android.sdk.player.tracks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.TextView

import axis.android.sdk.common.objects.functional.Action
import axis.android.sdk.player.R
import axis.android.sdk.player.tracks.TrackUtils.Companion.AUDIO_RENDERER_TRACK_INDEX
import axis.android.sdk.player.tracks.TrackUtils.Companion.TEXT_RENDERER_TRACK_INDEX

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelector

@SuppressWarnings("ParameterNumber")
class TrackSelectionManager(context: Context) {

    /**
     * Rebuilt on each populateTrackInfo call; the subtitle list always starts with the off entry,
     * so its size is one more than the real subtitle count.
     */
    private val availableSubtitles = ArrayList<TrackItem>()
    private val availableAudio = ArrayList<TrackItem>()
    private val defaultTrackSelector: DefaultTrackSelector =
            DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())
    /**
     * Formats last seen playing or last tapped, passed to the adapters as the highlighted choice;
     * a null subtitle item means subtitles are off.
     */
    private var selectedAudioTrackItem: TrackItem? = null
    private var selectedSubtitleTrackItem: TrackItem? = null

    val trackSelector: TrackSelector
        get() = defaultTrackSelector

    fun populateTrackInfo(layoutInflater: LayoutInflater,
                          context: Context,
                          audioListView: ListView,
                          subtitleListView: ListView,
                          onClose: Action,
                          trackGroups: TrackGroupArray,
                          trackSelectionArray: TrackSelectionArray) {
        // Clearing first keeps repeated calls from piling up duplicate entries.
        availableAudio.clear()
        availableSubtitles.clear()
        selectCurrentTracks(trackSelectionArray)
        createHeader(layoutInflater, subtitleListView,
                context.resources.getString(R.string.track_subtitles), onClose)
        createHeader(layoutInflater, audioListView,
                context.resources.getString(R.string.track_audio), onClose)
        // The first subtitle entry switches subtitles off
        availableSubtitles.add(TrackItem(context.resources.getString(R.string.track_off)))
        // Every format of every group is wrapped, and those that are neither audio nor text are
        // dropped. For example, groups holding video, audio en, audio fr and text en give audio
        // [en, fr] and subtitles [off, en].
        for (rendererIndex in 0 until trackGroups.length) {
            val trackGroup = trackGroups.get(rendererIndex)
            for (i in 0 until trackGroup.length) {
                val format = trackGroup.getFormat(i)
                val trackItem = TrackItem(format)
                if (trackItem.isAudio) {
                    availableAudio.add(trackItem)
                } else if (trackItem.isText) {
                    availableSubtitles.add(trackItem)
                }
            }
        }
        val audioAdapter = TrackArrayAdapter(context, layoutInflater,
                availableAudio.toTypedArray(), selectedAudioTrackItem)
        val subtitleAdapter = TrackArrayAdapter(context, layoutInflater,
                availableSubtitles.toTypedArray(), selectedSubtitleTrackItem)
        subtitleListView.adapter = subtitleAdapter
        // Position 0 is the header, position 1 is the "off" entry
        subtitleListView.setOnItemClickListener label@ { _, _, position, _ ->
            if (position <= 0) {
                return@label
            }
            // Position 1 maps to the off entry, so the stored choice is cleared and the text
            // renderer gets an empty override instead of a format.
            if (position == 1) {
                selectedSubtitleTrackItem = null
                deselectTrack(TEXT_RENDERER_TRACK_INDEX)
            } else {
                // getItemAtPosition counts the header, so position 2 returns the first real
                // subtitle.
                val trackItem = subtitleListView.getItemAtPosition(position) as TrackItem
                selectedSubtitleTrackItem = trackItem
                selectTrack(TEXT_RENDERER_TRACK_INDEX, trackItem.format!!)
            }
            // Both branches close the picker only after the selector has been updated.
            onClose.call()
        }
        audioListView.adapter = audioAdapter
        // Audio has no off entry, so every position after the header selects a format.
        audioListView.setOnItemClickListener label@ { _, _, i, _ ->
            if (i <= 0) {
                return@label
            }
            val audioTrackItem = audioListView.getItemAtPosition(i) as TrackItem
            selectedAudioTrackItem = audioTrackItem
            selectTrack(AUDIO_RENDERER_TRACK_INDEX, audioTrackItem.format!!)
            onClose.call()
        }
    }

    /**
     * Greater than one because index 0 is the off entry, so a single real subtitle is enough.
     */
    fun subtitlesAvailable(): Boolean = availableSubtitles.size > 1

    /**
     * Needs at least two audio tracks, since a single track offers no choice.
     */
    fun audioAvailable(): Boolean = availableAudio.size > 1

    /**
     * A fresh view is inflated on every call, but it is attached only when the list has no header
     * yet. On later calls the first header, with its text and close listener, stays in place.
     */
    private fun createHeader(layoutInflater: LayoutInflater, trackListView: ListView, headerText: String, close: Action) {
        val headerView = layoutInflater.inflate(R.layout.track_list_header, null)
        headerView.findViewById<View>(R.id.close_tracks).setOnClickListener { close.call() }
        val headerTextView = headerView.findViewById<TextView>(R.id.list_header_text)
        headerTextView.text = headerText
        if (trackListView.headerViewsCount == 0) {
            trackListView.addHeaderView(headerView)
        }
    }

    /**
     * Takes the first format of each non-null selection; when several are audio or text, the last
     * one wins. Fields are only overwritten, so a kind with no current selection keeps its earlier
     * value.
     */
    private fun selectCurrentTracks(trackSelectionArray: TrackSelectionArray) {
        for (trackSelection in trackSelectionArray.all) {
            if (trackSelection != null) {
                val trackItem = TrackItem(trackSelection.getFormat(0))
                if (trackItem.isAudio) {
                    selectedAudioTrackItem = trackItem
                } else if (trackItem.isText) {
                    selectedSubtitleTrackItem = trackItem
                }
            }
        }
    }

    private fun deselectTrack(rendererIndex: Int) {
        // Throws if the selector has no mapped track info yet. A null override tells
        // DefaultTrackSelector to select no track in these groups, which turns subtitles off.
        val trackGroups = defaultTrackSelector.currentMappedTrackInfo!!.getTrackGroups(rendererIndex)
        defaultTrackSelector.parameters = defaultTrackSelector.parameters.buildUpon()
                .setSelectionOverride(rendererIndex, trackGroups, null)
                .build()
    }

    private fun selectTrack(rendererIndex: Int, format: Format) {
        val trackGroups = defaultTrackSelector.currentMappedTrackInfo!!.getTrackGroups(rendererIndex)
        // Picks the group of this renderer that holds the chosen format, and that format within it.
        for (groupIndex in 0 until trackGroups.length) {
            // indexOf returns C.INDEX_UNSET when the group lacks the format. The first group that
            // has it wins, and if no group does, the parameters are left unchanged.
            val trackIndex = trackGroups.get(groupIndex).indexOf(format)
            if (trackIndex != C.INDEX_UNSET) {
                val selectionOverride = DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex)
                // buildUpon copies the current parameters, adds the override for this renderer's
                // groups and replaces the whole set, so other settings are kept.
                defaultTrackSelector.parameters = defaultTrackSelector.parameters.buildUpon()
                        .setSelectionOverride(rendererIndex, trackGroups, selectionOverride)
                        .build()
                return
            }
        }
    }
}
