package com.renrovo.divacorelib.api.common

/**
 * This defines the state of diva.
 */
enum class DivaApiState(val value: Int = 0){
    DISABLED(0),
    READY(1),
    ACTIVE(2)
    ;

    /**
     * Each check compares the numeric value, so every state matches only itself.
     */
    fun isDisabled() = value == DISABLED.value
    fun isReady() = value == READY.value
    fun isActive() = value == ACTIVE.value
}
