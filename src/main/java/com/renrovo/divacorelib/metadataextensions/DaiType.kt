/*
 * Three variants: none, a live asset key, or VOD asset and media keys.
 */
package com.renrovo.divacorelib.metadataextensions

sealed class DaiType {
    object None : DaiType()
    data class GoogleLive(val assetKey: String) : DaiType()
    data class GoogleVOD(val assetKey: String, val mediaKey:String) : DaiType()
}
