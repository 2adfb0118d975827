/*
 * Carries recommendation feed settings mapped by Gson names; every property is nullable, so
 * callers must handle null even where a default exists.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class Recommendation(

    @SerializedName("feedUrl")
    val feedUrl: String?="",

    @SerializedName("videoListId")
    val videoListId: String?="",

    @SerializedName("autoLoadTime")
    val autoLoadTime: BigDecimal?=null,

    @SerializedName("sortList")
    val sortList: Boolean?=true,

    @SerializedName("redirectOnClick")
    val redirectOnClick: Boolean?=false

): Serializable {
    companion object {
        /**
         * Fixed serialization id, the same value PushEngineClean uses.
         */
        private const val serialVersionUID = 123L
    }
}
