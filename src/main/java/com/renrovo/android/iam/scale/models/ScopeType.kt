/*
 * Lists the supported token scopes. Each entry maps to a TokenScopeType and builds the
 * space-separated scope string for an Adb2cTenant. The tenant-specific entries build API URLs from
 * the tenant directory and pass them through formatScope, which adds the openid and offline_access
 * scopes. DEFAULT instead returns a fixed Graph scope without those extras. The companion from
 * turns a stored id string back into an entry.
 */
package com.renrovo.android.iam.scale.models

import android.text.TextUtils
import com.renrovo.android.iam.core.models.TokenScopeType
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.models.Adb2cTenant

internal enum class ScopeType: ScopeProvider {
    DEFAULT {
        override val scopeType: TokenScopeType
            get() = TokenScopeType.DEFAULT

        // Ignores the tenant and does not add the openid or offline_access scopes.
        override fun format(tenant: Adb2cTenant): String {
            return "https://graph.microsoft.com/.default"
        }
    },
    CATALOGUE_READ {
        override val scopeType: TokenScopeType
            get() = TokenScopeType.CATALOGUE_READ

        override fun format(tenant: Adb2cTenant): String {
            val readScope = "https://${tenant.tenantDirectory}/api/catalogue.read"
            return formatScope(readScope)
        }
    },
    SETTINGS_WRITE {
        override val scopeType: TokenScopeType
            get() = TokenScopeType.SETTINGS_WRITE

        override fun format(tenant: Adb2cTenant): String {
            val settingsScope = "https://${tenant.tenantDirectory}/api/settings.write"
            return formatScope(settingsScope)
        }
    },
    READ_WRITE {
        override val scopeType: TokenScopeType
            get() = TokenScopeType.READ_WRITE

        override fun format(tenant: Adb2cTenant): String {
            val tenantDirectory = tenant.tenantDirectory
            val readScope = "https://$tenantDirectory/api/catalogue.read"
            val settingsScope = "https://$tenantDirectory/api/settings.write"
            return formatScope(readScope, settingsScope)
        }
    },
    ;

    // Appends the OpenID and offline access scopes and joins everything with spaces
    protected fun formatScope(vararg params: String): String {
        return (params.toMutableList() + "openid" + "offline_access")
            .joinToString(separator = " ")
    }

    companion object {
        fun from(scopeType: String?): ScopeType {
            // Compares against each TokenScopeType id in declaration order. A string that no entry
            // matches falls back to CATALOGUE_READ.
            return values().firstOrNull { TextUtils.equals(scopeType, it.scopeType.id) } ?: CATALOGUE_READ
        }
    }
}
