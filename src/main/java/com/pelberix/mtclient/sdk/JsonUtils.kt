/*
 * Thin Gson wrappers for converting between JSON and objects. Each call builds a new Gson
 * instance. The three deserialize overloads take a parsed JsonElement, a string with a Class, or a
 * string with a reflective Type. All of them log a JsonSyntaxException and return null instead of
 * throwing.
 */
package com.pelberix.mtclient.sdk

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.pelberix.mtclient.sdk.logs.Xylo
import java.lang.reflect.Type

object JsonUtils {

    /**
     * Only JsonSyntaxException is caught, so other Gson exceptions propagate to the caller.
     */
    fun <T> deserializeFromJson(json: JsonElement?, type: Type): T? {
        var instance: T? = null
        try {
            val gson = Gson()
            instance = gson.fromJson<T>(json, type)
        } catch (e: JsonSyntaxException) {
            Xylo.e("mtribes:JsonUtils", "Json Deserialization failed", e)
        }

        return instance
    }

    fun <T> deserializeFromJson(json: String?,
                        classType:Class<T>): T? {
        var instance: T? = null
        try {
            val gson = Gson()
            // TypeToken converts the Class into a Type, so this overload follows the same fromJson
            // path as the Type overload.
            val type = TypeToken.get(classType).type
            instance = gson.fromJson<T>(json, type)
        } catch (e: JsonSyntaxException) {
            Xylo.e("mtribes:JsonUtils", "Json Deserialization failed", e)
        }

        return instance
    }
    fun <T> deserializeFromJson(json: String?,
                                type: Type): T? {
        var instance: T? = null
        try {
            val gson = Gson()
            instance = gson.fromJson<T>(json, type)
        } catch (e: JsonSyntaxException) {
            Xylo.e("mtribes:JsonUtils", "Json Deserialization failed", e)
        }

        return instance
    }

    /**
     * A null instance is written as the JSON literal null, so this never returns a Kotlin null.
     */
    fun <T> serializeToJson(instance: T): String {
        val gson = Gson()
        return gson.toJson(instance)
    }

}
