/*
 * Copies a JSONArray into a Kotlin list in index order, turning JSONObject.NULL into real nulls;
 * asListT also casts each element to T without a check.
 */
package com.renrovo.divamobilelib.extensions

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
fun JSONArray.asList(): List<Any?> {
    val list = mutableListOf<Any?>()
    for (i in 0 until this.length()) {
        val item = this.get(i)
        // For example, [1, null] becomes listOf(1, null) and does not keep the NULL sentinel.
        if (item == JSONObject.NULL) {
            list.add(null)
        } else {
            list.add(item)
        }
    }
    return list
}

@Suppress("UNCHECKED_CAST")
@Throws(JSONException::class)
fun <T> JSONArray.asListT(): List<T?> {
    val list = mutableListOf<T?>()
    for (i in 0 until this.length()) {
        val item = this.get(i)
        if (item == JSONObject.NULL) {
            list.add(null)
        } else {
            list.add(item as T)
        }
    }
    return list
}
