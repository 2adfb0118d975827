/*
 * Immutable pair; the data class generates equality, hashing, copy and destructuring.
 */
package com.renrovo.divamobilelib.events

data class Tuple2<A, B>(val a: A, val b: B)
