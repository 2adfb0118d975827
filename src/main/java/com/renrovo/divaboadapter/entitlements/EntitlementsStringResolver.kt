/*
 * Builds a separate string resolver seeded from the base resolver's parameters, then adds
 * per-request values before resolving placeholder strings. These values are the session ID, the
 * video origin and the DRM provider. A null origin or provider adds nothing, so any seeded value
 * for that key stays in place.
 */
package com.renrovo.divaboadapter.entitlements

import com.renrovo.divaboadapter.sessionid.SessionIdManager
import com.renrovo.divacorelib.utils.StringResolverService

class EntitlementsStringResolver(
    baseStringResolver: StringResolverService,
    private val sessionIdManager: SessionIdManager
) {

    private val entitlementsStringResolver = StringResolverService(baseStringResolver.context)

    init {
        entitlementsStringResolver.fromMap(baseStringResolver.toMap())
    }

    fun addSessionId(videoId: String, isChromecast: Boolean) {
        // The session ID comes from sessionIdManager for this video and Chromecast flag.
        entitlementsStringResolver.addParam("Run.SessionID", sessionIdManager.getUuid(videoId, isChromecast).toString())
    }

    fun addVideoOrigin(origin: String?) {
        origin?.let { entitlementsStringResolver.addParam("v.source.origin", it) }
    }

    fun addVideoProvider(provider: String?) {
        provider?.let { entitlementsStringResolver.addParam("v.source.drm.provider", it) }
    }

    fun resolve(str: String): String = entitlementsStringResolver.resolve(str)
}
