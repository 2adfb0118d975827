package com.renrovo.android.iam.core.models

interface ResultCallback<T> {
    fun onSuccess(response: T)
    /**
     * throwable may be null, so implementations have to handle a missing cause.
     */
    fun onError(throwable: Throwable?)
}
