/*
 * Cast video modes, each paired with the uppercase string it carries.
 */
package com.renrovo.divamobilelib.services

enum class ChromecastVideoMode(val value: String) {
    live("LIVE"),
    live24x7("LIVE24x7"),
    vod("VOD")
}
