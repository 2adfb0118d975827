package com.pelberix.mtclient.sdk.networking

/**
 * Platform information (Android system)
 */
data class Platform(
    val rom: String,
    val romVendor: String,
    val type: String,
    val vendor: String,
    val version: String
)
