/*
 * Immutable triple with generated equals, hashCode, copy and componentN functions.
 */
package com.renrovo.divamobilelib.events

data class Tuple3<A, B, C>(val a: A, val b: B, val c: C)
