package com.renrovo.axis.network

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Locale

/**
 * Reads enums whatever the case of the JSON value: the value and each constant's serialized name
 * (its SerializedName, else its name) are compared upper-cased, so "LANG", "Lang" and "lang" all
 * read as lang. An unknown value reads as null. Other types are left to Gson.
 */
class UppercaseEnumTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        @Suppress("UNCHECKED_CAST")
        val rawType = type.rawType as Class<T>
        if (!rawType.isEnum) return null

        val nameToConstant = HashMap<String, T>()
        val constantToName = HashMap<T, String>()
        for (constant in rawType.enumConstants) {
            val name = (constant as Enum<*>).name
            val serializedName = rawType.getField(name).getAnnotation(SerializedName::class.java)?.value ?: name
            nameToConstant[serializedName.uppercase(Locale.ROOT)] = constant
            constantToName[constant] = serializedName
        }

        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                if (value == null) out.nullValue() else out.value(constantToName[value])
            }

            override fun read(reader: JsonReader): T? {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    return null
                }
                return nameToConstant[reader.nextString().uppercase(Locale.ROOT)]
            }
        }
    }
}
