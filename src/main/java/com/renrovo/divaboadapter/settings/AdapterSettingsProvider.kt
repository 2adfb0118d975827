/*
 * Defines how adapter settings are loaded from a given URL string.
 */
package com.renrovo.divaboadapter.settings

import com.renrovo.divaboadapter.settings.model.AdapterSettings

public interface AdapterSettingsProvider {
    public fun getSettings(url: String): AdapterSettings
}
