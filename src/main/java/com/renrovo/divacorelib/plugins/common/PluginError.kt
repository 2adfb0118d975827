/*
 * Pairs a plugin error type with a message, as passed to onPluginError.
 */
package com.renrovo.divacorelib.plugins.common

import com.renrovo.divacorelib.plugins.enums.PluginErrorType

data class PluginError( val errorType: PluginErrorType, val errorMessage: String)
