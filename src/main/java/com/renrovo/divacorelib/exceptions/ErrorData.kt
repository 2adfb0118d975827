/*
 * Holds the title, message and button text for an error, and whether these are translation keys.
 */
package com.renrovo.divacorelib.exceptions

data class ErrorData(
    var title: String = "",
    var message: String = "",
    var buttonOk: String = "",
    var needsTranslation: Boolean = false
)
