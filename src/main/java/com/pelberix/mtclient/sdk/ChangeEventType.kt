package com.pelberix.mtclient.sdk

/**
 * Types of changes that can occur in the experience tree.
 */
enum class ChangeEventType(value: String) {
    /**
     * The string is a plain constructor parameter, not a property, so only the enum name is
     * readable afterwards.
     */
    ADD("add"),
    REMOVE("remove"),
    UPDATE("update")
}
