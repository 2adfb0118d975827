/*
 * Lets a relay be called with a state, emitting only non-null changes.
 */
package com.pelberix.mtclient.sdk

import com.jakewharton.rxrelay2.BehaviorRelay

operator fun <T : Any> BehaviorRelay<T>.invoke(state: T?) {
    state?.let { if (it != this.value) this.accept(it) }
}
