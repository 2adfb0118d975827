/*
 * Holds one transport item: a Date t, strings s and k and a JSON object i, as filled by
 * PushTransportItemParser.
 */
package com.renrovo.divacorelib.pushengine

import org.json.JSONObject
import java.util.Date

class PushTransportItem(t:Date, s:String, k:String, i:JSONObject){
    val t : Date
    val s : String
    val k : String
    val i : JSONObject

    init{
        this.t = t
        this.s = s
        this.k = k
        this.i = i
    }
}
