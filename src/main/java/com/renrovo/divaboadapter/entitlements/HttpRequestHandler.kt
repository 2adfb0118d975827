/*
 * Posts the parameters as a JSON body, with escaped slashes turned back into plain "/", through
 * HttpRequestWrapper. It returns the call so callers can check for cancellation.
 */
package com.renrovo.divaboadapter.entitlements

import com.renrovo.divacorelib.utils.HttpRequestWrapper
import okhttp3.Call
import org.json.JSONObject

class HttpRequestHandler : RequestHandler {
    override fun post(
        url: String,
        postParams: Map<String, Any?>,
        callback: HttpRequestWrapper.LambdaCb
    ): Call =
        JSONObject(postParams).toString().replace("\\/", "/").let {
            HttpRequestWrapper.post(
                url,
                it,
                callback
            )
        }
}
