/*
 * Pluggable log sink for info, warnings and errors with an optional throwable.
 */
package com.pelberix.mtclient.sdk.logs

interface MtLogger {
    fun info(tag: String, message: String)
    fun warn(tag: String, message: String)
    fun error(tag: String, message: String, throwable: Throwable? = null)
}
