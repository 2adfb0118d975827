/*
 * Contract for objects that produce one parsed result and may throw.
 */
package com.renrovo.divamobilelib.parsers

interface Parser<out T> {

    @Throws(Exception::class)
    fun parse(): T
}
