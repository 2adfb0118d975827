package com.renrovo.divamobilelib.events

/**
 * Equality and hashing compare all six values, as with any data class.
 */
data class Tuple6<A, B, C, D, E, F>(val a: A, val b: B, val c: C, val d: D, val e: E, val f: F)
