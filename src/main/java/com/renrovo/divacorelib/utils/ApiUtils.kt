/*
 * Reads a URL's body as UTF-8 text. When T is String, it returns the text as is; otherwise
 * JsonUtils decodes it into T. Any failure prints the stack trace and returns null. The function
 * is inline with a reified T so that T::class.java can be read.
 */
package com.renrovo.divacorelib.utils

import java.net.URL

object ApiUtils {

    inline fun <reified T> get(url: String): T? {
        try {
            val json = URL(url).readText(Charsets.UTF_8)
            return when (T::class.java) {
                String::class.java -> json as T
                else -> JsonUtils.fromJson<T>(json, T::class.java!!)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
    }

}
