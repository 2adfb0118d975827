/*
 * Asynchronous request that reports through a ResultCallback and can be cancelled.
 */
package com.renrovo.android.iam.core.models

interface RequestHandler<T> {
    fun execute(callback: ResultCallback<T>)
    fun cancel(reason: String = ""): Boolean
}
