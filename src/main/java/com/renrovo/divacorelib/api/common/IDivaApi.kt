/*
 * Contract for a named API whose lifecycle state can be queried, changed and reset.
 */
package com.renrovo.divacorelib.api.common

interface IDivaApi {
    val apiName: String

    fun isReady(): Boolean
    fun isActive(): Boolean
    fun isDisabled(): Boolean

    fun setReady()
    fun setActive()
    fun setDisabled()
    fun dispose()
}
