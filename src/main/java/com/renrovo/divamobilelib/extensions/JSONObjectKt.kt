/*
 * Reads a required string field, throwing when it is missing or empty.
 */
package com.renrovo.divamobilelib.extensions

import org.json.JSONObject

@Throws(Exception::class)
fun JSONObject.getStringMandatory(name: String): String {
    val value: String = optString (name)
    if (value.isNullOrEmpty())
        throw Exception ("$name is mandatory")
    return value
}
