/*
 * Immutable data holder with an Int v and optional experiences, both defaulting to null.
 */
package com.pelberix.mtclient.sdk

data class ExpEntity(val v: Int, val children: List<Experience<*>>?=null, val exp: Experience<*>? = null) {
}
