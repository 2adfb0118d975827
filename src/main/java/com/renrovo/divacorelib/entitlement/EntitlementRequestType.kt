/*
 * Closed set of entitlement request kinds, whose string value is also what toString returns.
 */
package com.renrovo.divacorelib.entitlement

sealed class EntitlementRequestType(val value: String) {
    object Entitlement    : EntitlementRequestType("Entitlement")
    object HeartBeat : EntitlementRequestType("HeartBeat")
    override fun toString() = this.value
}
