/*
 * Global RxJava error handler that logs UndeliverableException through Xylo and ignores any other
 * throwable instead of rethrowing it.
 */
package com.pelberix.mtclient.sdk

import com.pelberix.mtclient.sdk.logs.Xylo
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer

internal object UndeliverableErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        if (error is UndeliverableException) {
            Xylo.e("RxUtils", "Undeliverable exception occurred", error)
        }
    }
}
