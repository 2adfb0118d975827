/*
 * Represents the result of a dictionary request as either the cleaned vocabulary data or an error
 * message that can be turned into a DivaException.
 */
package com.renrovo.divamobilelib.API

import com.renrovo.divacorelib.exceptions.DivaException
import com.renrovo.divacorelib.exceptions.ErrorData
import com.renrovo.divacorelib.models.DictionaryClean

sealed class DictionaryResponse {
    data class Response(val vocabularyData: DictionaryClean) : DictionaryResponse()
    data class Error(val message: String) : DictionaryResponse() {
        fun toDivaException() : DivaException {
            // The message goes into the second ErrorData field, and the other fields get fixed
            // values.
            return DivaException("", ErrorData("", message, "Ok", false))
        }
    }
}
