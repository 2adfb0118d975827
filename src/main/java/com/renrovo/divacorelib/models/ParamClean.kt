/*
 * Key/value string pair with the same shape as Param.
 */
package com.renrovo.divacorelib.models

data class ParamClean(
    val key: String? = null,
    val value: String? = null
)
