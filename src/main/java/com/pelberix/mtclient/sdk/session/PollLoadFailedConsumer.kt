/*
 * Reports a polled load's error to the session state under the load id held in the shared
 * reference, and throws if that id was never set.
 */
package com.pelberix.mtclient.sdk.session

import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class PollLoadFailedConsumer(
    private val state: SessionState,
    private val ref: Ref.ObjectRef<String?>
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ref.element?.let { state.loadFailed(it, t) }
            ?: throw UninitializedPropertyAccessException("lateinit property id has not been initialized")
    }
}
