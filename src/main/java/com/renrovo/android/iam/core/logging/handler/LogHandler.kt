/*
 * Leveled logging contract from verbose to wtf, where each method takes a nullable message and a
 * throwable that defaults to null.
 */
package com.renrovo.android.iam.core.logging.handler

interface LogHandler {
    fun v(message: String?, throwable: Throwable? = null)
    fun d(message: String?, throwable: Throwable? = null)
    fun i(message: String?, throwable: Throwable? = null)
    fun w(message: String?, throwable: Throwable? = null)
    fun e(message: String?, throwable: Throwable? = null)
    fun wtf(message: String?, throwable: Throwable? = null)
}
