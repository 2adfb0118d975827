/*
 * Declares a contract for turning objects into strings and back.
 */
package com.renrovo.android.iam.core.converter

interface DataConverter {
    fun <T> serialize(data: T): String
    fun <T> deserialize(data: String, clazz: Class<T>): T
}
