/*
 * Operation message with an op name and a replaceable body, serialized under the keys op and body.
 */
package com.pelberix.mtclient.sdk

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("op")
    val op: String,
    @SerializedName("body")
    var body: Body
)
