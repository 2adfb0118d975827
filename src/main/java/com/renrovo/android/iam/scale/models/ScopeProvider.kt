/*
 * Pairs a token scope type with the scope string built for a given tenant.
 */
package com.renrovo.android.iam.scale.models

import com.renrovo.android.iam.core.models.TokenScopeType
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.models.Adb2cTenant

interface ScopeProvider {
    val scopeType: TokenScopeType
    fun format(tenant: Adb2cTenant): String
}
