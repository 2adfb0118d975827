/*
 * Reports a load error to the session state as a failed load, tagged with the start marker given
 * at construction.
 */
package com.pelberix.mtclient.sdk.session

import io.reactivex.functions.Consumer

internal class LoadFailedConsumer(private val state: SessionState, private val start: String) :
    Consumer<Throwable> {
    override fun accept(t: Throwable) {
        this.state.loadFailed(this.start, t)
    }
}
