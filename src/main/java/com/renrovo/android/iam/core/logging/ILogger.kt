/*
 * Declares six level-named logging calls, each taking a nullable message and an optional throwable
 * that defaults to null.
 */
package com.renrovo.android.iam.core.logging

interface ILogger {
    fun d(message: String?, throwable: Throwable? = null)
    fun e(message: String?, throwable: Throwable? = null)
    fun i(message: String?, throwable: Throwable? = null)
    fun v(message: String?, throwable: Throwable? = null)
    fun w(message: String?, throwable: Throwable? = null)
    fun wtf(message: String?, throwable: Throwable? = null)
}
