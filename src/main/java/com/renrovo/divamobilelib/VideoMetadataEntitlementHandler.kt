/*
 * Callback for an entitlement check made with metadata fixed at construction. An error result is
 * reported to the engine, followed by a back alert if needed and the end of the pipeline. A
 * success result continues the engine's post-entitlement steps with the returned content URL and
 * DRM data.
 */
package com.renrovo.divamobilelib

import com.renrovo.divacorelib.entitlement.EntitlementResponse
import com.renrovo.divacorelib.models.VideoMetadataExtended

internal class VideoMetadataEntitlementHandler(
    private val engine: DivaEngine,
    private val oldVideoMetadataExtended: VideoMetadataExtended,
    private val newVideoMetadataExtended: VideoMetadataExtended) : (EntitlementResponse) -> Unit {

    override fun invoke(entitlementResponse: EntitlementResponse) {
        // A response that is neither Error nor Success falls through both branches and does
        // nothing.
        if (entitlementResponse is EntitlementResponse.Error) {
            engine.entitlementError(entitlementResponse.error)
            engine.modulesProvider.alertsService.backAlertShowIfNeeded()
            // Runs last on the error path only; the success branch makes no such call here.
            engine.pipelineDone()
        }
        else if (entitlementResponse is EntitlementResponse.Success){
            // The source comes from the new metadata fixed at construction, with only its first field replaced
            engine.postEntitlementSteps(
                newVideoMetadataExtended.preferredVideoSource.copy(entitlementResponse.result.contentUrl),
                oldVideoMetadataExtended,
                newVideoMetadataExtended,
                entitlementResponse.result.drmData
            )
        }
    }
}
