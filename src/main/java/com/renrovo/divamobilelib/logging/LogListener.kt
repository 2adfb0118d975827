/*
 * Receives each message Logger forwards, with one method per Android log level.
 */
package com.renrovo.divamobilelib.logging

interface LogListener {
    fun i(message: String)
    fun e(message: String)
    fun v(message: String)
    fun d(message: String)
}
