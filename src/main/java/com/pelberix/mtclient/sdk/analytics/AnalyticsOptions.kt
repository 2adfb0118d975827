/*
 * Tuning values for batch timeout, local cache lifetime and buffer size.
 */
package com.pelberix.mtclient.sdk.analytics

data class AnalyticsOptions(var batchTimeoutMsec: Long = 5000,
                            var cacheTtlSec: Long = 172800,
                            var bufferLimit: Int = 20)
