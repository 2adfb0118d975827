/*
 * Holds a list of listeners and fans custom action payloads out to them. A payload is built from
 * the current video metadata, so it exists only after that metadata is set.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divacorelib.api.model.CustomActionPayload
import com.renrovo.divacorelib.api.model.CustomActionResponse
import com.renrovo.divamobilelib.logging.Logger

class CustomActionsService(val stringResolver: StringResolverService, val videometaDataService: VideoMetadataService) : DivaService() {

    interface Listener {
        fun receive(payload: CustomActionPayload)
    }

    val listeners = ArrayList<Listener>()

    /**
     * Duplicates are kept, so a listener added twice is called twice per dispatch.
     */
    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun createResponse(actionId: String): CustomActionPayload? {
        // Returns null instead of a payload when no metadata is loaded yet.
        val video = videometaDataService.videoMetadata ?: return null

        val response = CustomActionResponse(actionId, video)
        return CustomActionPayload(response)
    }

    /**
     * Skipping null is required because the map's value type is non-null Any.
     */
    private fun addToParamsIfNotNull(params: HashMap<String, Any>, key: String, text: String?) {
        if (text != null) {
            params[key] = text
        }
    }

    fun dispatch(payload: CustomActionPayload) {
        // Listeners run in insertion order; a failing listener is logged and the rest still
        // receive the payload.
        listeners.map {
            try {
                it.receive(payload)
            } catch(e: Exception) {
                Logger.error("Error invoking $it.receive $payload")
            }
        }
    }

    override fun dispose() {
        // Removing the list from itself empties it.
        listeners.removeAll(listeners)
        super.dispose()
    }
}
