/*
 * Serializable key/value pair whose toString prints in the form (key, value).
 */
package com.pelberix.mtclient.sdk

import java.io.Serializable

data class OAIPair<B>(val key: String, val value: B) : Serializable {
    override fun toString(): String {
        return "($key, $value)"
    }
}
