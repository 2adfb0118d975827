/*
 * Request body for the states call: user details plus an optional header, null by default.
 */
package com.pelberix.mtclient.sdk.api.model

import com.google.gson.annotations.SerializedName

data class StatesRequest(
    @SerializedName("user")
    val userDetails: UserDetails,
    @SerializedName("header")
    val header: StatesReqHeader? = null
)
