/*
 * Maps a DVR setting string, ignoring case, onto one of three enum constants.
 */
package com.renrovo.divacorelib.metadataextensions

import java.util.Locale

enum class DVRType (val value: String)
{
    full("full"),
    none("none"),
    limited("limited");
    companion object
    {
            fun fromString(string:String):DVRType
            {
                try {
                    // valueOf matches constant names, not the value field; both are lowercase
                    // here, so "LIMITED" resolves to limited.
                    return valueOf(string.toLowerCase(Locale.getDefault()))
                } catch (e: Exception) {
                    // Unknown values fall back to full
                    e.printStackTrace()
                    return full
                }
            }
    }
}
