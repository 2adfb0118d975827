/*
 * Carries a numeric entitlement failure code inside EntitlementResponse.Error.
 */
package com.renrovo.divacorelib.entitlement

class EntitlementError(val code: Int)
