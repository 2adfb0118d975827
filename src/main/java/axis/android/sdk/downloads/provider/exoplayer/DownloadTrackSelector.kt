/*
 * Chooses which tracks a prepared DownloadHelper will download, period by period. For each period
 * it clears earlier selections, then adds a selection for each video, audio and text renderer.
 * Video is capped at 1280x720 unless high quality is requested, and every audio or text track is
 * included when asked. It reports false as soon as a video renderer ends up with nothing selected.
 * Instances come from the nested Builder, whose flags all default to false.
 */
package axis.android.sdk.downloads.provider.exoplayer

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride

internal class DownloadTrackSelector(
    private val highVideoQuality: Boolean,
    private val allAudioTracks: Boolean,
    private val allTextTracks: Boolean
) {

    /**
     * Returns true only when every video renderer in every period has at least one track; after a
     * false return, selections made for earlier renderers stay on the helper.
     */
    fun performTrackSelection(helper: DownloadHelper): Boolean {
        // We iterate on all content's periods as media we are willing to download
        // may contain multiple periods of content (stitched content).
        for (periodIndex in 0 until helper.periodCount) {
            val mappedTrackInfo = helper.getMappedTrackInfo(periodIndex)
            // Clearing first drops the helper's default selection, so only the selections added
            // below remain for this period.
            helper.clearTrackSelections(periodIndex)

            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                val rendererType = mappedTrackInfo.getRendererType(rendererIndex)
                val rendererTrackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                // Other renderer types are skipped, which also keeps getOverridesForRenderer from
                // throwing for them.
                if (isRendererSupported(rendererType)) {
                    helper.addTrackSelectionForSingleRenderer(
                        periodIndex,
                        rendererIndex,
                        getTrackSelectorParametersFroRenderer(rendererType),
                        getOverridesForRenderer(rendererType, rendererTrackGroups)
                    )
                }

                // Fail as soon as a video renderer ends up with no track selected
                val trackSelections = helper.getTrackSelections(periodIndex, rendererIndex)
                // A period with no video renderer never fails this check; only an empty video
                // selection aborts.
                if (rendererType == C.TRACK_TYPE_VIDEO && trackSelections.isEmpty()) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Video gets no override, so its parameters alone decide; audio and text list every track when
     * the flag is set, and otherwise the default parameters choose.
     */
    private fun getOverridesForRenderer(
        rendererType: Int,
        trackGroupArray: TrackGroupArray
    ): List<SelectionOverride> {
        return when (rendererType) {
            C.TRACK_TYPE_AUDIO -> if (allAudioTracks) trackGroupArray.toSelectionOverrides() else emptyList()
            C.TRACK_TYPE_VIDEO -> emptyList()
            C.TRACK_TYPE_TEXT -> if (allTextTracks) trackGroupArray.toSelectionOverrides() else emptyList()
            else -> throw IllegalArgumentException("Renderer is not supported $rendererType")
        }
    }

    private fun getTrackSelectorParametersFroRenderer(rendererType: Int): Parameters {
        // Standard quality forbids exceeding the 1280x720 cap, so content without a rendition
        // within it leaves video empty and the whole selection fails.
        return if (rendererType == C.TRACK_TYPE_VIDEO && !highVideoQuality) {
            DEFAULT_TRACK_SELECTOR_PARAMETERS
                .buildUpon()
                .setExceedVideoConstraintsIfNecessary(false)
                .setMaxVideoSize(SD_MAX_VIDEO_WIDTH, SD_MAX_VIDEO_HEIGHT)
                .build()
        } else {
            DEFAULT_TRACK_SELECTOR_PARAMETERS
        }
    }

    /**
     * Makes one override per non-empty group that selects all its tracks; for example, a group of
     * 3 tracks gives indices [0, 1, 2], and empty groups are skipped.
     */
    private fun TrackGroupArray.toSelectionOverrides(): List<SelectionOverride> {
        val selectionOverrides = ArrayList<SelectionOverride>()
        for (trackGroupIndex in 0 until this.length) {
            if (this[trackGroupIndex].length > 0) {
                val tracks = IntArray(this[trackGroupIndex].length)
                for (trackIndex in 0 until this[trackGroupIndex].length) {
                    tracks[trackIndex] = trackIndex
                }
                selectionOverrides.add(SelectionOverride(trackGroupIndex, *tracks.copyOf()))
            }
        }
        return selectionOverrides
    }

    private fun isRendererSupported(rendererType: Int): Boolean {
        return rendererType == C.TRACK_TYPE_VIDEO ||
                rendererType == C.TRACK_TYPE_AUDIO ||
                rendererType == C.TRACK_TYPE_TEXT
    }

    /**
     * Each with-method mutates this builder and returns it for chaining; build copies the current
     * flags into a new selector.
     */
    internal data class Builder(
        private var highVideoQuality: Boolean = false,
        private var allAudioTracks: Boolean = false,
        private var allTextTracks: Boolean = false
    ) {
        fun withHighVideoQuality(highVideoQuality: Boolean) =
            apply { this.highVideoQuality = highVideoQuality }

        fun withAllAudioTracks(allAudioTracks: Boolean) =
            apply { this.allAudioTracks = allAudioTracks }

        fun withAllTextTracks(allTextTracks: Boolean) =
            apply { this.allTextTracks = allTextTracks }

        fun build() = DownloadTrackSelector(highVideoQuality, allAudioTracks, allTextTracks)
    }

    companion object {
        private const val SD_MAX_VIDEO_WIDTH = 1280
        private const val SD_MAX_VIDEO_HEIGHT = 720
    }
}
