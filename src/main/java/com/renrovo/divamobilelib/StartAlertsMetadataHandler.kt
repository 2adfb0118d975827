/*
 * Re-evaluates start alerts whenever video metadata changes, using the media player's current
 * safe-to-draw flag and the watch-together state, inside the fragment's lifecycle scope.
 */
package com.renrovo.divamobilelib

import androidx.lifecycle.lifecycleScope
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divamobilelib.services.interfaces.IDivaFragment
import kotlinx.coroutines.launch

internal class StartAlertsMetadataHandler(
    private val fragment: IDivaFragment,
    private val engine: DivaEngine,
) : (Pair<VideoMetadataClean?, VideoMetadataClean?>) -> Unit {
    /**
     * The metadata pair is not read; a change only makes start alerts be evaluated again.
     */
    override fun invoke(videoMetaData: Pair<VideoMetadataClean?, VideoMetadataClean?>) {
        // No evaluation happens while the fragment is null, so a metadata change arriving then is
        // dropped.
        fragment.fragment?.lifecycleScope?.launch {
            engine.evaluateStartAlertsFeature(
                engine.modulesProvider.mediaPlayerService.safeToDraw,
                fragment.api.watchTogether.getState(),
            )
        }
    }
}
