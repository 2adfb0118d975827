/*
 * Outcomes a session start or prime request can resolve to.
 */
package com.pelberix.mtclient.sdk

enum class SessionOutcome {
    STARTING,
    PRIMED,
    ELAPSED,
    CANCELED,
    ERRORED
}
