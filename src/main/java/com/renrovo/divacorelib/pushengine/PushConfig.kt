/*
 * Carries the push settings that PushConfigParser builds from JSON, including the timeout and path
 * maps.
 */
package com.renrovo.divacorelib.pushengine

class PushConfig constructor(
    val cache : Boolean,
    val root : String,
    val scopeSplitPattern : String,
    val scopes : Map<String, String>,
    val timeouts : Map<String, Int>,
    val paths : Map<String, String>
) {}
