/*
 * Holds the src, an, uid and sig query values taken by StatesService.fetchExperiences.
 */
package com.pelberix.mtclient.sdk.api.model

data class StatesRequestParams(
    val src: String = "android",
    val an: Int,
    var uid: String? = null,
    var sig: String? = null
)
