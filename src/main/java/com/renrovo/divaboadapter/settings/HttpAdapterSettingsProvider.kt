/*
 * Fetches adapter settings with a blocking HTTP GET and parses the JSON body into AdapterSettings.
 */
package com.renrovo.divaboadapter.settings

import com.renrovo.axis.network.GsonUtils
import com.renrovo.axis.network.HttpClient
import com.renrovo.divaboadapter.settings.model.AdapterSettings

import java.io.IOException

import okhttp3.Request

public class HttpAdapterSettingsProvider: AdapterSettingsProvider {
    override fun getSettings(url: String): AdapterSettings {
        val request = Request.Builder()
            .url(url)
            .build()

        // Builds a new client on each call, and execute blocks the calling thread until the
        // response arrives.
        val response = HttpClient().okHttpClient
            .build().newCall(request).execute()

        if (response.isSuccessful) {
            val body = response.body
            if (body != null)
                return parseSettings(body.string())
        }

        // Reached only on a non-2xx status or a null body, so the response is closed before
        // throwing.
        response.close()
        throw IOException("Invalid Settings response")
    }

    private fun parseSettings(settingsJson: String?): AdapterSettings {
        return GsonUtils.fromJsonToDiva(settingsJson, AdapterSettings::class.java)
    }
}
