/*
 * Builds a URL by appending stored key/value pairs as a query string, with values form-encoded in
 * UTF-8 and keys left as given.
 */
package com.renrovo.divamobilelib.utils

import java.net.URLEncoder

class UrlUtils(url: String) {
    var url: String = url
    var parameters: MutableMap<String, String> = mutableMapOf()

    fun addParameter(key: String, value: String) {
        parameters[key] = value
    }

    fun getFinallyUrl(): String {
        val queryParameters = parameters.map {
            String.format("%s=%s", it.key, URLEncoder.encode(it.value, "UTF-8"))
        }.joinToString("&")

        // With no parameters the result still ends in a bare "?", for example "a?".
        return String.format("%s?%s", url, queryParameters)
    }
}
