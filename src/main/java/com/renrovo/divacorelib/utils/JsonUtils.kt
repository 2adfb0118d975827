/*
 * Converts objects to and from JSON through one shared Gson instance with default settings.
 */
package com.renrovo.divacorelib.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object JsonUtils {
    private val gson: Gson= GsonBuilder().create()

    public fun <T> fromJson(json: String, classOfT: Class<T>): T {
        return gson.fromJson(json, classOfT)
    }

    public fun toJson(src: Any): String {
        return gson.toJson(src)
    }
}
