/*
 * Holds the p, s and g values that PushSentinelParser reads from JSON.
 */
package com.renrovo.divacorelib.pushengine

class PushSentinel(p:Int, s:Int, g:String){
    val p : Int
    val s : Int
    val g : String

    init{
        this.p = p
        this.s = s
        this.g = g
    }
}
