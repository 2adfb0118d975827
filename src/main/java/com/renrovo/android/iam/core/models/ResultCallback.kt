/*
 * Callback that receives either a success response or the Throwable of a failure.
 */
package com.renrovo.android.iam.core.models

interface ResultCallback<T> {
    fun onSuccess(response: T)
    fun onError(throwable: Throwable)
}
