/*
 * Three states the lifecycle observer publishes as foreground and connectivity change.
 */
package com.pelberix.mtclient.sdk.core

enum class EnvState {
    ACTIVE,
    IDLE,
    OFFLINE
}
