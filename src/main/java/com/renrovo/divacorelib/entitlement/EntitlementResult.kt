/*
 * Successful entitlement payload: the content URL to play and its DRM data.
 */
package com.renrovo.divacorelib.entitlement

import com.renrovo.divacorelib.models.DRMData

class EntitlementResult(
    val contentUrl: String,
    val drmData: DRMData
)
