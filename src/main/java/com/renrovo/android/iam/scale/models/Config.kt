/*
 * Holds settings for the base URL, the tenant, the identity-provider tenant, the device type,
 * logging, token refresh, the status bar, the toolbar and the web view. Because the constructor is
 * private, a Config can only be made through the nested Builder. The Builder takes the
 * identity-provider tenant up front and keeps every other value in a mutable field that starts
 * with a default. Chained setters overwrite those fields, and each build call copies their current
 * values into a new Config. Setters can be called in any order, the last call for a field wins,
 * and build can be called more than once to produce several instances.
 */
package com.renrovo.android.iam.scale.models

import com.renrovo.android.iam.core.models.DeviceType
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.models.Adb2cTenant

/**
 * Application configuration, created through [Builder].
 */
class Config private constructor(
    val baseUrl: String,
    val tenantId: String,
    val tenantName: String,
    val idpTenant: Adb2cTenant,
    val deviceType: String,
    val logEnabled: Boolean,
    val autoRefreshToken: Boolean,
    val statusBarColor: String?,
    val statusBarLightStatus: Boolean?,
    val toolbarColor: String?,
    val toolbarTitle: String?,
    val webViewUserAgent: String?,
    val webViewZoomEnabled: Boolean,
    val webViewShowZoomControls: Boolean
) {
    class Builder(private val tenant: Adb2cTenant) {
        /**
         * build does no validation, so baseUrl, tenantId and tenantName stay empty unless they are
         * set.
         */
        private var baseUrl = ""
        private var tenantId = ""
        private var tenantName = ""
        private var deviceType = DeviceType.PHONE_ANDROID.type
        private var logEnabled = false
        /**
         * Token auto-refresh stays on unless it is explicitly disabled.
         */
        private var autoRefreshToken = true
        private var statusBarColor: String? = null
        /**
         * This starts as a non-null false and its setter takes a non-null Boolean, so a built
         * Config never holds null here even though the property is nullable.
         */
        private var statusBarLightStatus = false
        private var toolbarColor: String? = null
        private var toolbarTitle: String? = null
        private var webViewUserAgent: String? = null
        private var webViewZoomEnabled = false
        private var webViewShowZoomControls = false

        fun setBaseUrl(param: String): Builder = apply { baseUrl = param }
        fun setTenantId(param: String): Builder = apply { tenantId = param }
        fun setTenantName(param: String): Builder = apply { tenantName = param }
        /**
         * Delegates to the String overload, so a DeviceType is stored as its type string.
         */
        fun setDeviceType(param: DeviceType): Builder = apply { setDeviceType(param.type) }
        fun setDeviceType(param: String): Builder = apply { deviceType = param }
        fun setLogEnabled(param: Boolean): Builder = apply { logEnabled = param }
        fun setAutoRefreshToken(param: Boolean): Builder = apply { autoRefreshToken = param }
        fun setStatusBarColor(param: String): Builder = apply { statusBarColor = param }
        fun setStatusBarLightStatus(param: Boolean): Builder =
            apply { statusBarLightStatus = param }

        fun setToolbarColor(param: String): Builder = apply { toolbarColor = param }
        fun setToolbarTitle(param: String): Builder = apply { toolbarTitle = param }
        fun setWebViewUserAgent(param: String): Builder = apply { webViewUserAgent = param }
        fun setWebViewZoomEnabled(param: Boolean): Builder = apply { webViewZoomEnabled = param }
        fun setWebViewShowZoomControls(param: Boolean): Builder =
            apply { webViewShowZoomControls = param }


        fun build(): Config = Config(
            baseUrl = baseUrl,
            tenantId = tenantId,
            tenantName = tenantName,
            idpTenant = tenant,
            deviceType = deviceType,
            logEnabled = logEnabled,
            autoRefreshToken = autoRefreshToken,
            statusBarColor = statusBarColor,
            statusBarLightStatus = statusBarLightStatus,
            toolbarColor = toolbarColor,
            toolbarTitle = toolbarTitle,
            webViewUserAgent = webViewUserAgent,
            webViewZoomEnabled = webViewZoomEnabled,
            webViewShowZoomControls = webViewShowZoomControls
        )
    }
}
