/*
 * Maps typed properties onto string keys in a SharedPreferencesWrapper. Setters pass values
 * straight through, including null. Download page info and access tokens are stored as JSON
 * strings; if stored JSON fails to parse, the getter returns null instead of throwing. The
 * environment and tenant keys are looked up from string resources on every access. Feature flag
 * states are stored under each flag's uniqueKey for FeatureFlagManager.
 */
package axis.android.sdk.client.config.sharedpreferences

import axis.android.sdk.client.R
import axis.android.sdk.client.config.FeatureFlag
import axis.android.sdk.client.model.DownloadPageInfo
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.client.util.JsonParseUtil
import axis.android.sdk.common.playback.model.VideoQuality
import axis.android.sdk.service.model.AccessToken
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import javax.inject.Singleton

/**
 * This is a class that handles preference settings
 *
 * @param sharedPreferences SharedPreferencesWrapper to interact with shared preferences
 * @param resourceProvider ResourceProvider used to resolve debug screen keys
 * @constructor Creates the preference store manager
 */
@Singleton
class PreferenceStoreManager internal constructor(
        private val sharedPreferences: SharedPreferencesWrapper,
        private val resourceProvider: ResourceProvider) {

    //region Shared preference keys
    companion object {
        // Data
        private const val LANGUAGE_CODE_KEY = "language_code"
        /**
         * Stored data lives under these exact strings, so changing one makes values already on the
         * device unreachable. DOWNLOAD_USING_WIFI_ONLY_KEY keeps the string "is_default_network".
         */
        private const val CLIENT_ID_KEY = "client_id"
        private const val ACCOUNT_ID_KEY = "account_id"
        private const val PROFILE_COUNT_KEY = "profile_count"
        private const val DOWNLOAD_QUALITY_KEY = "download_quality"
        private const val DOWNLOAD_USING_WIFI_ONLY_KEY = "is_default_network"
        private const val ACCESS_TOKENS_KEY = "access_tokens"
        private const val DEEP_LINK_KEY = "deep_link"
        private const val LOGIN_HINT_ID_KEY = "login_hint"
        private const val DOWNLOAD_PAGE_INFO_KEY = "downloads_shared_prefs"
        private const val COOKIE_SEEN_KEY = "cookie_popup_seen"
        private const val RECENT_SEARCHES_KEY = "key_recent_searches"
    }
    // endregion

    //region Data Getters and Setters
    var languageCode: String?
        get() = sharedPreferences.getString(LANGUAGE_CODE_KEY)
        set(value) = sharedPreferences.putString(LANGUAGE_CODE_KEY, value)

    /**
     * The key comes from a string resource instead of a constant, so this property and any other
     * code using that resource share one entry.
     */
    var currentEnvironment: String?
        get() = sharedPreferences.getString(resourceProvider.getString(R.string.debug_screen_key_current_env))
        set(value) = sharedPreferences.putString(resourceProvider.getString(R.string.debug_screen_key_current_env), value)

    var recentSearches: String?
        get() = sharedPreferences.getString(RECENT_SEARCHES_KEY)
        set(value) = sharedPreferences.putString(RECENT_SEARCHES_KEY, value)

    var clientId: String?
        get() = sharedPreferences.getString(CLIENT_ID_KEY)
        set(value) = sharedPreferences.putString(CLIENT_ID_KEY, value)

    var accountId: String?
        get() = sharedPreferences.getString(ACCOUNT_ID_KEY)
        set(value) = sharedPreferences.putString(ACCOUNT_ID_KEY, value)

    /**
     * Passes the wrapper's Int? through as is; this class adds no default for a missing count.
     */
    var profileCount: Int?
        get() = sharedPreferences.getInt(PROFILE_COUNT_KEY)
        set(value) = sharedPreferences.putInt(PROFILE_COUNT_KEY, value)

    /**
     * Checks hasKey first so callers get null for a never-set value and can tell it apart from an
     * explicit false.
     */
    var downloadUsingWifiOnly: Boolean?
        get() = if (sharedPreferences.hasKey(DOWNLOAD_USING_WIFI_ONLY_KEY)) sharedPreferences.getBoolean(DOWNLOAD_USING_WIFI_ONLY_KEY) else null
        set(value) = sharedPreferences.putBoolean(DOWNLOAD_USING_WIFI_ONLY_KEY, value)

    /**
     * Round-trips through VideoQuality.toString and VideoQuality.fromString; the two must stay
     * compatible, or saved qualities will not read back.
     */
    var downloadVideoQuality: VideoQuality?
        get() = sharedPreferences.getString(DOWNLOAD_QUALITY_KEY)?.let { VideoQuality.fromString(it) }
        set(value) = sharedPreferences.putString(DOWNLOAD_QUALITY_KEY, value?.toString())

    var downloadPageInfo: DownloadPageInfo?
        get() {
            val json = sharedPreferences.getString(DOWNLOAD_PAGE_INFO_KEY)
            return if (json != null) {
                try {
                    // Any exception from parsing, such as malformed or outdated JSON, is swallowed
                    // and read as no saved info.
                    JsonParseUtil.fromJson(json, DownloadPageInfo::class.java)
                } catch (ignored: Exception) {
                    null
                }
            } else {
                null
            }
        }
        set(value) {
            // A null value sends null to putString; what the wrapper does with a null value is up
            // to SharedPreferencesWrapper.
            val json = value?.let { JsonParseUtil.toJson(value) }
            sharedPreferences.putString(DOWNLOAD_PAGE_INFO_KEY, json)
        }

    /**
     * This function gets/sets a map of String to AccessToken
     */
    var accessTokens: Map<String, AccessToken>?
        get() {
            val json = sharedPreferences.getString(ACCESS_TOKENS_KEY)
            return if (json != null) {
                // The TypeToken subclass keeps the full generic type Map<String, AccessToken>, so
                // the parser can build AccessToken values. A plain class reference would lose
                // those type arguments to erasure.
                val listType: Type = object : TypeToken<Map<String, AccessToken>?>() {}.type
                try {
                    JsonParseUtil.fromJson<Map<String, AccessToken>>(json, listType)
                } catch (ignored: Exception) {
                    null
                }
            } else {
                null
            }
        }
        set(value) {
            val json = value?.let { JsonParseUtil.toJson(value) }
            sharedPreferences.putString(ACCESS_TOKENS_KEY, json)
        }

    var deeplinkPath: String?
        get() = sharedPreferences.getString(DEEP_LINK_KEY)
        set(value) = sharedPreferences.putString(DEEP_LINK_KEY, value)

    var currentTenant: String?
        get() = sharedPreferences.getString(resourceProvider.getString(R.string.debug_screen_key_current_tenant))
        set(value) = sharedPreferences.putString(resourceProvider.getString(R.string.debug_screen_key_current_tenant), value)

    /**
     * A missing key, or a null from the wrapper, reads as false, so the popup counts as unseen
     * until it is set.
     */
    var cookiePopupSeen: Boolean
        get() = sharedPreferences.getBoolean(COOKIE_SEEN_KEY) ?: false
        set(value) = sharedPreferences.putBoolean(COOKIE_SEEN_KEY, value)

    var loginHint: String?
        get() = sharedPreferences.getString(LOGIN_HINT_ID_KEY)
        set(value) = sharedPreferences.putString(LOGIN_HINT_ID_KEY, value)
    //endregion

    fun setFeatureEnabled(feature: FeatureFlag, enabled: Boolean) = sharedPreferences.putBoolean(feature.uniqueKey, enabled)

    /**
     * Returns false for a flag that was never stored. FeatureFlagManager checks hasFeature first,
     * so in that case it uses the enum default instead.
     */
    fun getFeatureEnabled(feature: FeatureFlag) = sharedPreferences.getBoolean(feature.uniqueKey) ?: false

    fun hasFeature(feature: FeatureFlag) = sharedPreferences.hasKey(feature.uniqueKey)

    /**
     * Removes only the recent-searches entry; every other key is left as is.
     */
    fun clearRecentSearches() {
        sharedPreferences.removeKey(RECENT_SEARCHES_KEY)
    }
}
