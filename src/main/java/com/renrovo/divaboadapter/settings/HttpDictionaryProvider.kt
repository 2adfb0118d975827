/*
 * Downloads a Dictionary with a blocking HTTP GET, writes the raw JSON to standard output, and
 * parses it.
 */
package com.renrovo.divaboadapter.settings

import com.renrovo.axis.network.GsonUtils
import com.renrovo.axis.network.HttpClient
import com.renrovo.divacorelib.models.Dictionary

import java.io.IOException

import okhttp3.Request

public class HttpDictionaryProvider: DictionaryProvider {

    override fun getDictionary(url: String): Dictionary {
        val request = Request.Builder()
            .url(url)
            .build()

        // Each call builds its own client and waits synchronously for the response.
        val response = HttpClient().okHttpClient
            .build().newCall(request).execute()

        if (response.isSuccessful)  {
            val body = response.body
            if (body != null)
                return parseDictionary(body.string())
        }
        // A non-2xx status or a null body ends here: the response is closed, then an IOException
        // is raised.
        response.close()
        throw IOException("Invalid Dictionary response")
    }

    private fun parseDictionary(dictionaryJson: String?): Dictionary {
        System.out.print(dictionaryJson)
        return GsonUtils.fromJsonToDiva(dictionaryJson, Dictionary::class.java)
    }
}
