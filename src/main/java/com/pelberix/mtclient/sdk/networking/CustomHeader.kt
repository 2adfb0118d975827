package com.pelberix.mtclient.sdk.networking

/**
 * HTTP request headers used by the SDK
 */
object CustomHeader {
    /**
     * User-Agent header.
     */
    const val MT_USER_AGENT = "User-Agent";
}
