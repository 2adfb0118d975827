/*
 * Immutable client settings that can only be created through Builder, which takes baseUrl up front
 * and leaves logging off unless it is enabled.
 */
package com.renrovo.android.nightwatch.models

class NwConfig private constructor(
    val baseUrl: String,
    val logEnabled: Boolean
) {

    class Builder(private val baseUrl: String) {

        private var logEnabled: Boolean = false

        /**
         * Returns the same builder so that calls can be chained before build().
         */
        fun setLogEnabled(param: Boolean): Builder {
            this.logEnabled = param
            return this
        }

        fun build(): NwConfig {
            return NwConfig(
                baseUrl = baseUrl,
                logEnabled = logEnabled
            )
        }
    }
}
