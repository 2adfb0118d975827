/*
 * Last lifecycle event seen; DEFAULT means no start or stop yet.
 */
package com.pelberix.mtclient.sdk.core

enum class LifeCycleState {
    START,
    STOP,
    DEFAULT
}
