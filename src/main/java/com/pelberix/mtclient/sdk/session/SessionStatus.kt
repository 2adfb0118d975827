/*
 * Lifecycle stages of a session, each paired with a lowercase string value.
 */
package com.pelberix.mtclient.sdk.session

enum class SessionStatus (val value: String) {
    CREATED("created"),
    INITIALIZING("initializing"),
    STARTING("starting"),
    ERRORED("errored"),
    ELAPSED("elapsed"),
    PRIMED("primed");
}
