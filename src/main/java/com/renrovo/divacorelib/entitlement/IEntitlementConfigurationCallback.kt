/*
 * Receives the entitlement configuration whenever a provider updates it.
 */
package com.renrovo.divacorelib.entitlement

interface IEntitlementConfigurationCallback {
    fun onConfigurationReceived(conf: EntitlementConfiguration)
}
