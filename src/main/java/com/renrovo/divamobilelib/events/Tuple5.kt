package com.renrovo.divamobilelib.events

/**
 * Equality and hashing compare all five values, as with any data class.
 */
data class Tuple5<A, B, C, D, E>(val a: A, val b: B, val c: C, val d: D, val e: E)
