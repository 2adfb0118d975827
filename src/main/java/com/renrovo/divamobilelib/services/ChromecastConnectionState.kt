/*
 * Chromecast connection states, each holding its lowercase string form in value.
 */
package com.renrovo.divamobilelib.services

enum class ChromecastConnectionState(val value: String) {
    DISCONNECTED(value = "disconnected"),
    CONNECTING(value = "connecting"),
    CONNECTED(value = "connected")
}
