/*
 * Token scopes, each carrying a lowercase id string.
 */
package com.renrovo.android.iam.core.models

enum class TokenScopeType(val id: String) {
    DEFAULT("default"),
    CATALOGUE_READ("read"),
    SETTINGS_WRITE("write"),
    READ_WRITE("read_write"),
    COMMERCE("commerce"),
    PLAYBACK("playback")
}
