/*
 * Passes a polled states response to the session state under the load id from the shared
 * reference, which the poll sets when its timer fires; an unset id throws.
 */
package com.pelberix.mtclient.sdk.session

import com.pelberix.mtclient.sdk.api.model.StatesResponse
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class PollLoadSucceededConsumer(
    private val state: SessionState,
    private val ref: Ref.ObjectRef<String?>
) : Consumer<StatesResponse> {
    override fun accept(t: StatesResponse) {
        ref.element?.let { state.loadComplete(it, t) }
            ?: throw UninitializedPropertyAccessException("lateinit property id has not been initialized")
    }
}
