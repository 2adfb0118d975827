package com.pelberix.mtclient.sdk.analytics.model

import com.google.gson.annotations.SerializedName

private const val SOURCE = "mt/android"
private const val SPEC_VERSION = "1.0"

/**
 * Top-level JSON batch; v and src take these constants unless the caller passes other values.
 */
data class EventBundle(
    @SerializedName("v")
    val v: String = SPEC_VERSION,
    @SerializedName("sa")
    val sa: String, // (Mandatory) - "Sent At", UTC time the batch is sent
    @SerializedName("src")
    val src: String = SOURCE,
    @SerializedName("cid")
    val cid: String, //(Mandatory) - "Client ID"
    @SerializedName("wsv")
    val wsv: Int?, //(Optional) - time zone offset
    @SerializedName("ev")
    val ev: List<AnalyticsEvent> // (Mandatory) - "Event" (a list of events)
)
