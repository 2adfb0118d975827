/*
 * Result of an entitlement request: either a Success with its result or an Error.
 */
package com.renrovo.divacorelib.entitlement

sealed class EntitlementResponse {
    class Success(val result: EntitlementResult) : EntitlementResponse() {}
    class Error(val error: EntitlementError) : EntitlementResponse() {}
}
