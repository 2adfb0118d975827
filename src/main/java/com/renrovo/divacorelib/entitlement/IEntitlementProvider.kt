/*
 * Base for entitlement providers: subclasses answer request through a callback with an
 * EntitlementResponse, while the shared configuration changes only through setHeartBeatInterval,
 * which notifies registered listeners.
 */
package com.renrovo.divacorelib.entitlement

import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.models.VideoSourceClean
import com.renrovo.divacorelib.utils.CallbackRegister

abstract class IEntitlementProvider : CallbackRegister<IEntitlementConfigurationCallback>() {
    internal var configuration: EntitlementConfiguration = EntitlementConfiguration()

    fun setHeartBeatInterval(intervalMs: Long) {
        // Listeners get this same configuration instance, and a value of zero or below makes
        // heartBeatEnabled false.
        this.configuration.heartBeatInterval = intervalMs
        this.callbackListener.forEach {
            it.onConfigurationReceived(this.configuration)
        }
    }

    abstract fun request(requestType: EntitlementRequestType, videoMetadata: VideoMetadataClean, videoSource: VideoSourceClean, callback: (EntitlementResponse) -> Unit)
}
