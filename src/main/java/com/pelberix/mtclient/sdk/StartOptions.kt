/*
 * Holds optional start inputs: a user id, field map and signed string.
 */
package com.pelberix.mtclient.sdk

data class StartOptions @JvmOverloads constructor(
    val userId: String? = null,
    val fields: Map<String, Any?>? = null,
    val signed: String? = null
)
