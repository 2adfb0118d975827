/*
 * Carries one nullable origin string as an immutable data value.
 */
package com.renrovo.divaboadapter

data class BoAdapterExtra(val origin: String?)
