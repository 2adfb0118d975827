/*
 * EntitlementProvider posts through this interface; its default is HttpRequestHandler, and another
 * implementation can replace it.
 */
package com.renrovo.divaboadapter.entitlements

import com.renrovo.divacorelib.utils.HttpRequestWrapper
import okhttp3.Call

interface RequestHandler {
    fun post(url: String, postParams: Map<String, Any?>, callback: HttpRequestWrapper.LambdaCb): Call
}
