/*
 * Plain key/value string pair, both nullable and null by default.
 */
package com.renrovo.divacorelib.models

data class Param(
    val key: String? = null,
    val value: String? = null
)
