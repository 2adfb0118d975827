/*
 * A Timer that remembers it was cancelled, so cancelIfAvailable skips a repeat cancel.
 */
package com.pelberix.mtclient.sdk

import java.util.Timer

class CustomTimer : Timer() {
    var isCancelled = false

    override fun cancel() {
        super.cancel()
        isCancelled = true
    }

    fun cancelIfAvailable() {
        if (!isCancelled) {
            cancel()
        }
    }
}
