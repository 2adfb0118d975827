/*
 * Mutable, all-optional payload carried in AnalyticsEvent.data; each field serializes under its
 * short Gson name, and metadata maps keys to string lists.
 */
package com.pelberix.mtclient.sdk.analytics.model

import com.google.gson.annotations.SerializedName

data class EventData(
    @SerializedName("uid")
    var uid: String? = null,
    @SerializedName("eid")
    var eid: String? = null,
    @SerializedName("sid")
    var sid: String? = null,
    @SerializedName("on")
    var on: Boolean? = null,
    @SerializedName("metadata")
    var metadata: Map<String, List<String>>? = null,
    @SerializedName("payload")
    var payload: String? = null
)
