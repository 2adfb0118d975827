/*
 * Holds an optional warning message and an optional integer image resource.
 */
package com.renrovo.divamobilelib.models

data class WarningModel(val message:String?, val imgRes:Int?)
