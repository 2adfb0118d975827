/*
 * Holds the single error to show and broadcasts it. Both error overloads assign the error
 * property. Its observer sets errorDisplayed and triggers onError with the new value, and it does
 * the same with null when the error is cleared.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divacorelib.exceptions.ErrorData
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divamobilelib.events.Event

import kotlin.properties.Delegates

class ErrorService(private val dictionary: DictionaryClean) : DivaService() {
    fun error(errorData: ErrorData) {
        this.error = convertErrorDataToError(errorData)
    }

    fun error(message: String?, ok: String?, callback: (() -> Unit)?) {
        this.error = Error(message, ok, callback)
    }

    fun convertErrorDataToError(errorData: ErrorData): Error {
        // Both the message and the OK label go through the dictionary only when needsTranslation
        // is set; otherwise the raw text is used.
        val message = if (errorData.needsTranslation) dictionary.getTranslation(errorData.message) else errorData.message
        val ok = if (errorData.needsTranslation) dictionary.getTranslation(errorData.buttonOk) else errorData.buttonOk
        return Error(message, ok, null)
    }

    val onError = Event<Error?>()
    var error: Error? by Delegates.observable(null) { _, _, newValue ->
        this.errorDisplayed = newValue != null
        onError.trigger(newValue)
    }
    var errorDisplayed: Boolean = false

    fun clear() {
        this.error = null
        this.errorDisplayed = false
    }

    /**
     * callback is always null for errors built from ErrorData.
     */
    class Error(val message: String?, val ok: String?, val callback: (() -> Unit)?)

    override fun dispose() {
        super.dispose()
        onError.dispose()
        error = null
    }
}
