/*
 * Settings that can only be made through Builder, which requires the base URL and leaves logging
 * off unless setLogEnabled(true) is called before build.
 */
package com.renrovo.android.forge.legals.model

class LegalsConfig private constructor(
    val baseUrl: String,
    val logEnabled: Boolean,
) {
    class Builder(private val baseUrl: String) {
        private var logEnabled: Boolean = false

        fun setLogEnabled(logEnabled: Boolean) = apply {
            this.logEnabled = logEnabled
        }

        fun build() = LegalsConfig(baseUrl, logEnabled)
    }
}
