/*
 * Pairs a config with the State naming which setting changed, so Config.update copies only that
 * field.
 */
package com.pelberix.mtclient.sdk

data class ConfigChange(val config: Config,
                        val state: State) {
    enum class State {
        URL,
        AUTO_UPDATE,
        SESSION_LOCK,
        TRACKING,
        DEBUG_MODE,
        WAIT_TIME,
        HAS_LISTENERS
    }
}
