/*
 * Pairs an id string with a v string as one value.
 */
package com.pelberix.mtclient.sdk

data class Template(
    val id: String,
    val v: String
)
