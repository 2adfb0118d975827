/*
 * Loads adapter settings and dictionaries through replaceable providers, which default to HTTP
 * implementations, and records the current video id. getSettings passes its url straight to the
 * provider, while getDictionary first resolves the url with stringResolver and converts the result
 * with toDictionaryClean.
 */
package com.renrovo.divaboadapter

import com.renrovo.divaboadapter.settings.AdapterSettingsProvider
import com.renrovo.divaboadapter.settings.DictionaryProvider
import com.renrovo.divaboadapter.settings.HttpAdapterSettingsProvider
import com.renrovo.divaboadapter.settings.HttpDictionaryProvider
import com.renrovo.divaboadapter.settings.model.AdapterSettings
import com.renrovo.divacorelib.metadataextensions.toDictionaryClean
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divacorelib.utils.StringResolverService
import java.util.Date

open class DivaBOAdapterBase {

    /**
     * Must be assigned before getDictionary is called, since reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var stringResolver : StringResolverService

    var currentVideoId: String? = null

    var adapterSettingsProvider : AdapterSettingsProvider = HttpAdapterSettingsProvider()
    var dictionaryProvider : DictionaryProvider = HttpDictionaryProvider()

    fun getSettings(url : String): AdapterSettings = this.adapterSettingsProvider.getSettings(url)

    fun getDictionary(url: String) : DictionaryClean {
        val resolvedUrl = stringResolver.resolve(url)
        return dictionaryProvider.getDictionary(resolvedUrl).toDictionaryClean()
    }

    /**
     * The base version only stores videoId and ignores the deeplink, preroll and interactive
     * arguments; subclasses can override it.
     */
    open fun videoSwitch(videoId: String, absoluteDeeplink: Date? = null, relativeDeeplink: Long? = null, preroll: Boolean? = true, interactive: Boolean = false) {
        currentVideoId = videoId
    }

    companion object {
        const val TAG = "DivaBoAdapter"
        /**
         * Lives in the companion object, so a single value is shared by all instances and any code
         * can change it.
         */
        var DEBUG = false
    }
}
