package com.renrovo.divamobilelib

import androidx.lifecycle.lifecycleScope
import com.renrovo.divacorelib.metadataextensions.is360
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divamobilelib.services.interfaces.IDivaFragment
import kotlinx.coroutines.launch

internal class StartAlertsMetadataHandler(
    private val fragment: IDivaFragment,
    private val engine: DivaEngine,
) : (Pair<VideoMetadataClean?, VideoMetadataClean?>) -> Unit {
    /**
     * Only the pair's second element is used; a null second counts as not 360.
     */
    override fun invoke(videoMetaData: Pair<VideoMetadataClean?, VideoMetadataClean?>) {
        // Skipped when the fragment is gone; the coroutine is cancelled with its lifecycle.
        fragment.fragment?.lifecycleScope?.launch {
            engine.evaluateStartAlertsFeature(
                (videoMetaData.second?.is360() == true),
                fragment.api.watchTogether.getState(),
            )
        }
    }
}
