/*
 * A ChangeEvent that also carries session status, whether status or user changed, and an optional
 * error.
 */
package com.pelberix.mtclient.sdk

import com.pelberix.mtclient.sdk.session.SessionStatus

class SessionEvent(
    type: ChangeEventType,
    source: String,
    children: MutableList<ChangeEvent>?,
    val status: SessionStatus,
    val statusChange: Boolean,
    val userChange: Boolean,
    val error: Throwable? = null
) : ChangeEvent(type, source, children)
