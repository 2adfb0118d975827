/*
 * Params holds the player's track choices. setParameters copies the bitrates and, by the static
 * selection methods, the languages into the base parameters, and hands the starting bitrate to the
 * adaptive factory. At selection time, title mode first looks for a track whose label equals the
 * preferred name and otherwise lets the base selector choose. The companion flags are static, so
 * every selector reads the same values.
 */
package com.renrovo.divacorelib.player

import android.util.Pair
import com.renrovo.diva.exoplayer2.C
import com.renrovo.diva.exoplayer2.trackselection.DefaultTrackSelector
import com.renrovo.diva.exoplayer2.trackselection.ExoTrackSelection
import com.renrovo.diva.exoplayer2.trackselection.MappingTrackSelector
import com.renrovo.divacorelib.models.AudioSelectionMethod
import com.renrovo.divacorelib.models.ClosedCaptionSelectionMethod

/**
 * Track selector that picks audio and caption tracks by language or by title (the track label),
 * as the selection methods say, and takes bitrate limits and a starting bitrate.
 */
class DivaDefaultTrackSelector(private val adaptiveTrackSelectionFactory: ExoTrackSelection.Factory) :
    DefaultTrackSelector(Parameters.DEFAULT_WITHOUT_CONTEXT, adaptiveTrackSelectionFactory) {

    /**
     * The preferred audio and text names are languages or labels depending on the selection
     * methods; bitrates are in bps.
     */
    data class Params(
        val preferredAudioLanguage: String? = null,
        val preferredTextLanguage: String? = null,
        val maxVideoBitrate: Int = Int.MAX_VALUE,
        val minVideoBitrate: Int = 0,
        val startingVideoBitrate: Int? = null
    ) {
        /**
         * Params is immutable; each with-function returns a copy, which only takes effect once
         * passed to setParameters.
         */
        fun withPreferredAudioLanguage(language: String) = copy(preferredAudioLanguage = language)
        fun withPreferredTextLanguage(language: String) = copy(preferredTextLanguage = language)
        fun withMaxVideoBitrate(bitrate: Int) = copy(maxVideoBitrate = bitrate)
        fun withMinVideoBitrate(bitrate: Int) = copy(minVideoBitrate = bitrate)
        fun withStartingVideoBitrate(bitrate: Int) = copy(startingVideoBitrate = bitrate)
    }

    /**
     * Read back by the selection overrides, so the label they look for is the one from the last
     * setParameters.
     */
    var params = Params()
        private set

    /**
     * The selection methods are read only here, so after they change, setParameters must run again
     * for the base languages to follow. The starting bitrate reaches the factory only when it is a
     * DivaAdaptiveTrackSelection.Factory; any other factory ignores it. In title mode the base
     * language is set to null, which clears any language chosen earlier.
     */
    fun setParameters(params: Params) {
        this.params = params
        (adaptiveTrackSelectionFactory as? DivaAdaptiveTrackSelection.Factory)?.startingBitrate = params.startingVideoBitrate
        // Languages go to the base selector only when they are languages; labels are matched here.
        setParameters(
            buildUponParameters()
                .setMaxVideoBitrate(params.maxVideoBitrate)
                .setMinVideoBitrate(params.minVideoBitrate)
                .setPreferredAudioLanguage(params.preferredAudioLanguage.takeIf { audioTrackSelectionMethod == AudioSelectionMethod.lang })
                .setPreferredTextLanguage(params.preferredTextLanguage.takeIf { closedCaptionTrackSelectionMethod == ClosedCaptionSelectionMethod.lang })
        )
    }

    /**
     * In title mode a label match wins outright; without one, the base selector chooses, with no
     * preferred audio language set.
     */
    override fun selectAudioTrack(
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        rendererFormatSupports: Array<Array<IntArray>>,
        rendererMixedMimeTypeAdaptationSupports: IntArray,
        params: Parameters
    ): Pair<ExoTrackSelection.Definition, Int>? {
        // When the method is lang, the label step is skipped and the language set in setParameters
        // decides.
        if (audioTrackSelectionMethod == AudioSelectionMethod.title) {
            selectByLabel(mappedTrackInfo, rendererFormatSupports, C.TRACK_TYPE_AUDIO, this.params.preferredAudioLanguage)?.let { return it }
        }
        return super.selectAudioTrack(mappedTrackInfo, rendererFormatSupports, rendererMixedMimeTypeAdaptationSupports, params)
    }

    /**
     * Chooses like selectAudioTrack, then may drop the result for protected content.
     */
    override fun selectTextTrack(
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        rendererFormatSupports: Array<Array<IntArray>>,
        params: Parameters,
        selectedAudioLanguage: String?
    ): Pair<ExoTrackSelection.Definition, Int>? {
        val selection = (if (closedCaptionTrackSelectionMethod == ClosedCaptionSelectionMethod.title)
            selectByLabel(mappedTrackInfo, rendererFormatSupports, C.TRACK_TYPE_TEXT, this.params.preferredTextLanguage)
        else null) ?: super.selectTextTrack(mappedTrackInfo, rendererFormatSupports, params, selectedAudioLanguage)
        // Text tracks of protected content are left out when their support is disabled.
        if (disableSupportForDRMTextTracks && selection != null) {
            val definition = selection.first
            // Drops the whole text selection when any chosen track carries DRM init data; no other
            // text track is tried.
            if (definition.tracks.any { definition.group.getFormat(it).drmInitData != null }) return null
        }
        return selection
    }

    /**
     * Walks renderers of the type, then their groups, then tracks, in index order, and returns the
     * first track whose label is exactly equal (case counts) and fully supported, as a fixed
     * single-track choice with its renderer index.
     */
    private fun selectByLabel(
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        rendererFormatSupports: Array<Array<IntArray>>,
        trackType: Int,
        label: String?
    ): Pair<ExoTrackSelection.Definition, Int>? {
        // A missing or empty name leaves the choice to the base selector.
        if (label.isNullOrEmpty()) return null
        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
            if (mappedTrackInfo.getRendererType(rendererIndex) != trackType) continue
            val groups = mappedTrackInfo.getTrackGroups(rendererIndex)
            for (groupIndex in 0 until groups.length) {
                val group = groups.get(groupIndex)
                for (trackIndex in 0 until group.length) {
                    // false does not allow tracks that exceed the renderer's capabilities.
                    if (group.getFormat(trackIndex).label == label
                        && isSupported(rendererFormatSupports[rendererIndex][groupIndex][trackIndex], false)) {
                        return Pair.create(ExoTrackSelection.Definition(group, trackIndex), rendererIndex)
                    }
                }
            }
        }
        // No supported track carries this label, so the base selector decides.
        return null
    }

    /**
     * Static state: a change applies to every selector's next selection.
     */
    companion object {
        // Shared by every selector: set from the settings' selection methods.
        var audioTrackSelectionMethod: AudioSelectionMethod = AudioSelectionMethod.title
        var closedCaptionTrackSelectionMethod: ClosedCaptionSelectionMethod = ClosedCaptionSelectionMethod.title
        var disableSupportForDRMTextTracks: Boolean = false
    }
}
