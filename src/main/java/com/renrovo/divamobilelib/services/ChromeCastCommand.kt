/*
 * Enumerates Chromecast commands, each holding an uppercase string in value, such as "LOAD" for
 * load.
 */
package com.renrovo.divamobilelib.services

enum class ChromeCastCommand(val value: String) {
    load(value = "LOAD"),
    play(value = "PLAY"),
    pause(value = "PAUSE"),
    seek(value = "SEEK"),
    audio(value = "AUDIO"),
    cc(value = "CC"),
    update(value = "UPDATE"),
    close(value = "CLOSE")
}
