/*
 * Wraps a list of any values; equality compares the wrapped lists.
 */
package com.renrovo.divamobilelib.events

data class TupleN(val eventList: List<*>)
