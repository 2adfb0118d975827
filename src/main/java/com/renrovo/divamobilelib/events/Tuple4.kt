package com.renrovo.divamobilelib.events

/**
 * Equality and hashing compare all four values, as with any data class.
 */
data class Tuple4<A, B, C, D>(val a: A, val b: B, val c: C, val d: D)
