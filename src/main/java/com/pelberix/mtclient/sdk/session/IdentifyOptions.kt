package com.pelberix.mtclient.sdk.session

/**
 * Options for identifying a user.
 */
data class IdentifyOptions(
    /**
     * Optional signed representation of the user's identity.
     */
    val signed: String? = null
)
