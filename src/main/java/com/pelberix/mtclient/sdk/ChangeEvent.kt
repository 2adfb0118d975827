package com.pelberix.mtclient.sdk

/**
 * Represents a change in the experience tree.
 */
open class ChangeEvent(
    val type: ChangeEventType,
    val source: String,
    var children: MutableList<ChangeEvent>? = null
)
