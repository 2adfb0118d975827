/*
 * Only "hdr10", in any case, yields hdr10; every other string, including empty, gives none.
 */
package com.renrovo.divacorelib.metadataextensions

import java.util.Locale

enum class HDRType
{
    none,
    hdr10;

    companion object
    {
        fun fromString(string:String):HDRType
        {
            return if(string.toLowerCase(Locale.getDefault()) == "hdr10" ) hdr10 else none
        }
    }

}
