package axis.android.sdk.client.util

import android.content.Context
import android.content.res.Configuration
import androidx.core.os.ConfigurationCompat
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager
import java.util.Locale

/**
 * Helper Object Class for Localisation
 */
object LocaleHelper {

    /**
     * init must run before any persist, get or attach call, otherwise lateinit access throws.
     */
    private lateinit var preferenceStoreManager: PreferenceStoreManager

    /**
     * Evaluates to "en-US".
     */
    private val defaultLanguageCode = Locale.US.toLanguageTag()

    /**
     * Configures Preference Store Manager Instance to retrieve and store Language Configuration
     */
    fun init(preferenceStoreManager: PreferenceStoreManager) {
        this.preferenceStoreManager = preferenceStoreManager
    }

    fun attachContext(context: Context): Context = updateConfiguration(context, getPersistedLanguageCode())

    /**
     * Persists Language Code provided; null resorting to default Language code.
     *
     * @return the persisted Language Code.
     */
    fun persistLanguageCode(languageCode: String?): String {
        val persistedLanguageCode = languageCode ?: defaultLanguageCode
        preferenceStoreManager.languageCode = persistedLanguageCode
        return persistedLanguageCode
    }

    /**
     * Persists the Language Code for en-US locale.
     *
     * @return the persisted Language Code.
     */
    fun persistDefaultLanguageCode() = persistLanguageCode(null)

    /**
     * Retrieves the Persisted Language Code.
     *
     * @return the persisted Language Code.
     */
    fun getPersistedLanguageCode(): String = preferenceStoreManager.languageCode ?: defaultLanguageCode

    fun updateConfiguration(context: Context, languageCode: String): Context {
        val res = context.resources
        val baseConfiguration = Configuration(res.configuration)

        // Compares the first configured locale's tag with the requested code. When they are equal,
        // the original context is returned unchanged.
        val configuration = if (ConfigurationCompat.getLocales(baseConfiguration).get(0)?.toLanguageTag() != languageCode) {
            getLocaleFromString(languageCode).let { locale ->
                Locale.setDefault(locale)
                baseConfiguration.setLocale(locale)
                // Besides the JVM-wide default locale set above, this also changes the passed
                // context's own resources in place, not only the returned context.
                res.updateConfiguration(baseConfiguration, res.displayMetrics)
                context.createConfigurationContext(baseConfiguration)
            }
        } else {
            context
        }
        return configuration
    }

    fun updateConfiguration(context: Context) {
        updateConfiguration(context, getPersistedLanguageCode())
    }

    private fun getLocaleFromString(languageCode: String): Locale {
        // For example, "pt-BR" splits into ["pt", "BR"] and becomes Locale("pt", "BR"). Four or
        // more parts fall back to Locale.US.
        val langCode = languageCode.split("-")

        return when {
            langCode.size == 1 -> Locale(langCode[0])
            langCode.size == 2 -> Locale(langCode[0], langCode[1])
            langCode.size == 3 -> Locale(langCode[0], langCode[1], langCode[2])
            else -> Locale.US
        }
    }
}
