/*
 * Gives out a Flowable of session outcomes and later pushes one outcome into it, at most once for
 * each flowable() call.
 */
package com.pelberix.mtclient.sdk.session

import com.jakewharton.rxrelay2.PublishRelay
import com.pelberix.mtclient.sdk.SessionOutcome
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

internal class PendingWrapper {
    private val pending = PublishRelay.create<SessionOutcome>()
    private var inProgress = false

    fun flowable(): Flowable<SessionOutcome> {
        val flowable = pending.toFlowable(BackpressureStrategy.LATEST)
        // Marks an outcome as awaited so the next resolvePending emits it; a PublishRelay keeps no
        // history, so only subscribers attached before then receive it, and LATEST backpressure
        // keeps just the newest item.
        inProgress = true
        return flowable
    }

    /**
     * Resolves pending outcome. Does nothing if there is none.
     */
    fun resolvePending(type: SessionOutcome): Boolean {
        if (inProgress) {
            pending.accept(type)
            inProgress = false
            return true
        }

        return false
    }
}
