/*
 * Outcome of dispatching one event: unsupported, unavailable, logged, or failed with a reason.
 */
package com.renrovo.scale.analytics.definition.model

sealed class DispatchResult {
    object Unsupported: DispatchResult()
    object Unavailable: DispatchResult()
    object Success: DispatchResult()
    class Failure(val error: String): DispatchResult()
}
