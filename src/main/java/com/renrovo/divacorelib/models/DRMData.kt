/*
 * Holds DRM license settings (license URL, token and a header map) in a mutable class that writes
 * out data-class members by hand: destructuring components, copy, equals, hashCode and toString.
 */
package com.renrovo.divacorelib.models

class DRMData {
    var licenseUrl: String = ""
    var token: String = ""

    var headers: Map<String, String> = mapOf()
    fun valid():Boolean {
        return licenseUrl.length == 0;
    }
    /**
     * Overload taking DRMData, chosen over equals(Any?) when the argument's static type is
     * DRMData; compares headers entry by entry, so {"a":"1"} against {"a":"2"} passes the size
     * check but fails on the value.
     */
    fun equals(new:DRMData):Boolean{
        if (this.licenseUrl != new.licenseUrl) return false
        if (this.token != new.token) return false
        if (this.headers.size != new.headers.size) return false
        for ((key, value) in this.headers){
            if (!new.headers.containsKey(key)) return false
            if (new.headers[key] != value) return false
        }
        return true

    }

    @JvmOverloads
    constructor(licenseUrl: String = "", token: String = "", headers: Map<String, String> = mapOf()) {
        this.licenseUrl = licenseUrl
        this.token = token
        this.headers = headers
    }

    operator fun component1(): String = licenseUrl

    operator fun component2(): String = token

    operator fun component3(): Map<String, String> = headers

    /**
     * Shallow copy: unless a new map is passed, the result shares the same headers map reference
     * as this instance.
     */
    fun copy(
        licenseUrl: String = this.licenseUrl,
        token: String = this.token,
        headers: Map<String, String> = this.headers
    ): DRMData = DRMData(licenseUrl, token, headers)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DRMData) return false

        if (licenseUrl != other.licenseUrl) return false
        if (token != other.token) return false
        if (headers != other.headers) return false

        return true
    }

    /**
     * Combines all three fields with the usual 31 multiplier, matching the fields equals(Any?)
     * compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = licenseUrl.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + headers.hashCode()
        return result
    }

    override fun toString(): String {
        return "DRMData(licenseUrl=$licenseUrl, token=$token, headers=$headers)"
    }


}
