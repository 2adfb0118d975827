/*
 * Converts objects to JSON text and back through Gson. deserialize uses the adapter for exactly
 * the class passed in.
 */
package com.renrovo.android.iam.core.converter

import com.google.gson.Gson

class JsonDataConverter(private val gson: Gson = Gson()) : DataConverter {
    override fun <T> serialize(data: T): String = gson.toJson(data)
    override fun <T> deserialize(data: String, clazz: Class<T>): T = gson.getAdapter(clazz).fromJson(data)
}
