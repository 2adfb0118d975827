/*
 * Pairs an optional session event with the states header that came with it.
 */
package com.pelberix.mtclient.sdk.session

import com.pelberix.mtclient.sdk.SessionEvent
import com.pelberix.mtclient.sdk.api.model.StatesResHeader

data class StateTransition(val event: SessionEvent?, val h: StatesResHeader?)
