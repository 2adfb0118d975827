/*
 * Holds two Gson instances: fromJson uses a plain one, and fromJsonToDiva uses one with
 * UppercaseEnumTypeAdapterFactory registered and accepts a nullable json string.
 */
package com.renrovo.axis.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonUtils {
    fun <T> fromJson(json: String, clazz: Class<T>): T {
        return gson.fromJson(json, clazz)
    }

    fun <T> fromJsonToDiva(json: String?, clazz: Class<T>): T {
        return divaGson.fromJson(json, clazz)
    }

    private val divaGson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(UppercaseEnumTypeAdapterFactory())
        .create()

    private val gson: Gson = GsonBuilder()
        .create()
}
