package com.pelberix.mtclient.sdk.networking

/**
 * Device information
 */
data class Device(
    val category: String,
    val model: String,
    val resolution: String,
    val screenSize: String,
    val vendor: String
)
