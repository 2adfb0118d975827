package com.pelberix.mtclient.sdk.analytics.model

import com.google.gson.annotations.SerializedName

/**
 * One event inside a bundle; Gson writes each field under its SerializedName key.
 */
data class AnalyticsEvent(
    @SerializedName("id")
    val id: String, //(Mandatory) Event ID
    @SerializedName("type")
    val type: String, //(Mandatory) Event type
    @SerializedName("time")
    val time: String, //(Mandatory) - when the event occurred
    @SerializedName("data")
    val data: EventData // (Mandatory) - event data
)
