/*
 * Represents the result of a settings request as either the cleaned setting data or an error
 * message that can be turned into a DivaException.
 */
package com.renrovo.divamobilelib.API

import com.renrovo.divacorelib.exceptions.DivaException
import com.renrovo.divacorelib.exceptions.ErrorData
import com.renrovo.divacorelib.models.SettingClean

sealed class SettingResponse {
    data class Response(val settingData: SettingClean) : SettingResponse()
    data class Error(val message: String) : SettingResponse() {
        fun toDivaException() : DivaException {
            // This builds the same fixed ErrorData shape as the dictionary error, with only the
            // message varying.
            return DivaException("", ErrorData("", message, "Ok", false))
        }
    }
}
