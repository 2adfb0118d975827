/*
 * Plugin states each backed by an Int, with flags that compare that number.
 */
package com.renrovo.divacorelib.plugins.enums

enum class PluginState(val value: Int = 0) {
    DISABLED(0),
    READY(1),
    ACTIVE(2);

    val isDisabled
        get() = value == DISABLED.value

    val isReady
        get() = value == READY.value

    val isActive
        get() = value == ACTIVE.value
}
