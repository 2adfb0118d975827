/*
 * Keeps the signed-in session: access tokens keyed by type and scope, client and account ids,
 * profile count, download settings and language. Each setter writes the value to
 * PreferenceStoreManager before updating its own field. Tokens are loaded from preferences once
 * and filtered to valid ones. After that they are added, looked up or cleared through the
 * in-memory map, which is written back whole after each change. Language changes are announced on
 * a relay.
 */
package axis.android.sdk.client.account

import axis.android.sdk.client.account.auth.AccessTokenScope
import axis.android.sdk.client.account.auth.AccessTokenType
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager
import axis.android.sdk.client.model.DownloadPageInfo
import axis.android.sdk.client.util.AccessTokenUtil
import axis.android.sdk.client.util.LocaleHelper
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.playback.model.VideoQuality
import axis.android.sdk.common.util.ControlAssistance
import axis.android.sdk.service.model.AccessToken
import axis.android.sdk.service.model.AccountTokenRequest
import com.jakewharton.rxrelay2.PublishRelay
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SessionManager @Inject constructor(private val preferenceStoreManager: PreferenceStoreManager) {

    companion object {
        private const val DOWNLOAD_USING_WIFI_ONLY_DEFAULT = true
        private val DOWNLOAD_VIDEO_QUALITY_DEFAULT = VideoQuality.STANDARD
    }

    /**
     * Filled once at construction with only the stored tokens that pass validity. Later lookups
     * use this map without re-checking expiry.
     */
    val accessTokens: MutableMap<String, AccessToken> = getValidTokens(
        preferenceStoreManager.accessTokens ?: mutableMapOf()).toMutableMap()

    /**
     * Reuses the stored id if there is one. A newly generated id is not written to preferences
     * until the setter is used, because the initializer bypasses the setter.
     */
    var clientId: String = getSavedClientIdOrGenerateNew()
        set(value) {
            preferenceStoreManager.clientId = value
            field = value
        }

    var accountId: String? = preferenceStoreManager.accountId
        set(value) {
            preferenceStoreManager.accountId = value
            field = value
        }

    var profileCount: Int? = preferenceStoreManager.profileCount
        set(value) {
            val intValue = value?.toInt()
            // A null value is ignored, so the stored and cached counts stay as they were and the
            // count cannot be cleared here.
            if (intValue != null) {
                preferenceStoreManager.profileCount=(intValue)
                field = value
            }
        }

    var downloadPageInfo: DownloadPageInfo? = preferenceStoreManager.downloadPageInfo
        set(value) {
            preferenceStoreManager.downloadPageInfo = value
            field = value
        }

    /**
     * Defaults to Wi-Fi-only downloads when nothing has been stored.
     */
    var downloadUsingWifiOnly: Boolean = preferenceStoreManager.downloadUsingWifiOnly?: DOWNLOAD_USING_WIFI_ONLY_DEFAULT
        set(value) {
            preferenceStoreManager.downloadUsingWifiOnly = value
            field = value
        }

    var downloadQuality: VideoQuality = preferenceStoreManager.downloadVideoQuality?: DOWNLOAD_VIDEO_QUALITY_DEFAULT
        set(value) {
            preferenceStoreManager.downloadVideoQuality = value
            field = value
        }

    val currentTenant
        get() = preferenceStoreManager.currentTenant


    /**
     * Reads and writes go straight to LocaleHelper, with no backing field. Every set emits UPDATE,
     * even when the code is unchanged.
     */
    var languageCode: String
        get() {
           return  LocaleHelper.getPersistedLanguageCode()
        }
        set(value) {
            LocaleHelper.persistLanguageCode(value)
            languageUpdateAction.accept(LanguageAction.UPDATE)
        }

    /**
     * A PublishRelay keeps no replay, so only subscribers present at the time of a set receive
     * UPDATE.
     */
    val languageUpdateAction = PublishRelay.create<LanguageAction>()

    enum class LanguageAction {
        UPDATE
    }

    /**
     * The key must be built the same way as the key addToken stores under, or the lookup misses.
     */
    fun getAccessToken(tokenType: String, scope: String): AccessToken? {
        return accessTokens[AccessTokenUtil.createTokenKey(tokenType, scope)]
    }

    fun isPlaybackTokenAvailable() =
        isTokenAvailable(AccessToken.TypeEnum.USERACCOUNT, AccountTokenRequest.ScopesEnum.PLAYBACK)

    fun isSettingsTokenAvailable() =
        isTokenAvailable(AccessToken.TypeEnum.USERACCOUNT, AccountTokenRequest.ScopesEnum.SETTINGS)

    /**
     * Resets only tokens and the account id. Client id, download settings and language are kept.
     */
    fun clearSession() {
        clearAllTokens()
        clearAccountId()
    }

    fun addToken(accessToken: AccessToken) {
        // A token with no key is logged and dropped, not stored.
        val tokenKey = AccessTokenUtil.run { accessToken.getTokenKey() }
        if (tokenKey != null) {
            accessTokens[tokenKey] = accessToken
            preferenceStoreManager.accessTokens = accessTokens
        } else {
            AxisLogger.instance().e("Could not add access token to session manager.")
        }
    }

    /**
     * Tokens without a key are skipped silently. When two tokens share a key, the later one in the
     * list wins. Preferences are written once, after the merge.
     */
    fun addTokens(tokens: List<AccessToken>){
        val tokenMap : MutableMap<String,AccessToken> = mutableMapOf()
        tokens.forEach {
            val tokenKey = AccessTokenUtil.run { it.getTokenKey() }
            if (tokenKey != null) {
                tokenMap[tokenKey] = it
            }
        }
        accessTokens.putAll(tokenMap)
        preferenceStoreManager.accessTokens = accessTokens
    }

    /**
     * True only while a USER_ACCOUNT token with CATALOG scope is in the in-memory map.
     */
    val isAccountAuthorized: Boolean
        get() = getAccountAccessToken() != null

    private fun getSavedClientIdOrGenerateNew(): String {
        return preferenceStoreManager.clientId ?: ControlAssistance.generateUniqueId()
    }

    private fun clearLanguageCode() {
        languageCode = LocaleHelper.persistDefaultLanguageCode()
    }

    private fun clearAccountId() {
        accountId = null
    }

    /**
     * Reads stored preferences, not the in-memory map, and may rewrite them through the filter. A
     * key matches by substring if it contains both the type name and the scope name anywhere.
     */
    private fun isTokenAvailable(tokenType: AccessToken.TypeEnum, tokenScope: AccountTokenRequest.ScopesEnum): Boolean {
        val accessTokens = preferenceStoreManager.accessTokens?: mutableMapOf()

        val validTokens = getValidTokens(accessTokens)
        run loop@{
            validTokens.forEach { token ->
                if (token.key.contains(tokenType.toString()) && token.key.contains(tokenScope.toString())) {
                    return true
                }
            }
        }

        return false
    }

    private fun getValidTokens(originalTokenMap: Map<String, AccessToken>): Map<String, AccessToken> {
        val validTokenMap = mutableMapOf<String, AccessToken>()

        for ((key, value) in originalTokenMap) {
            // Only an explicit true keeps the token, so a null result drops it.
            if (AccessTokenUtil.run { value.isTokenValid() } == true) {
                validTokenMap[key] = value
            }
        }

        //If some tokens expired, we will store the reference of the map with only valid tokens.
        if (originalTokenMap.size > validTokenMap.size && validTokenMap.isNotEmpty()) {
            // Storage is rewritten only when some tokens are valid. For example, 3 stored with 1
            // valid leaves 1 in storage, but 3 stored with 0 valid leaves storage unchanged.
            preferenceStoreManager.accessTokens = validTokenMap.toMutableMap()
        }
        return validTokenMap
    }

    /**
     * Returns the raw token string, or null when no account catalogue token is held.
     */
    fun getAccountAccessToken(): String? {
        val accessToken = getAccessToken(AccessTokenType.USER_ACCOUNT.toString(), AccessTokenScope.CATALOG.toString())
        accessToken?.let {
            return it.value
        }
        return null
    }

    private fun clearAllTokens() {
        // Both stored and in-memory tokens are emptied, so neither getAccessToken nor
        // isTokenAvailable finds a token afterwards.
        preferenceStoreManager.accessTokens = null
        accessTokens.clear()
    }
}
