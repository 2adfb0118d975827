/*
 * Bundles one session event's details; a null means unset, and statusChange is mutable so that
 * emit can fill it in.
 */
package com.pelberix.mtclient.sdk.session

import com.pelberix.mtclient.sdk.ChangeEvent
import com.pelberix.mtclient.sdk.api.model.StatesResHeader

internal data class Updates (
    val changes: MutableList<ChangeEvent>? = null,
    val error: Throwable? = null,
    val userChange: Boolean? = null,
    val readyChange: Boolean? = null,
    val header: StatesResHeader? = null,
    var statusChange: Boolean? = null
)
