/*
 * Header nested in StatesRequest; op and mv are fixed at construction, while cid, aid, v and tb
 * are vars that can be set later.
 */
package com.pelberix.mtclient.sdk.api.model

import com.google.gson.annotations.SerializedName

data class StatesReqHeader(
    @SerializedName("op")
    val op: String,
    @SerializedName("src")
    val src: String = "sdk/android",
    @SerializedName("cid")
    var cid: String? = null,
    @SerializedName("aid")
    var aid: String? = null,
    @SerializedName("mv")
    val mv: Int? = null,
    @SerializedName("v")
    var v: Int? = null,
    @SerializedName("tb")
    var tb: List<String>? = null
)
