package com.renrovo.divaboadapter

import android.content.Context
import android.util.Log

import com.renrovo.divaboadapter.divaadapter.AndroidDivaLibraryAdapter
import com.renrovo.divaboadapter.divaadapter.DivaLibraryAdapter
import com.renrovo.divaboadapter.divalistener.DivaListenerEventBroadcaster
import com.renrovo.divaboadapter.sessionid.SessionIdManager
import com.renrovo.divaboadapter.settings.model.AdapterSettings
import com.renrovo.divacorelib.api.player.PlayerCommands
import com.renrovo.divacorelib.mediaanalytics.MediaAnalyticsCallback
import com.renrovo.divacorelib.metadataextensions.toSettingClean
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divamobilelib.models.DivaConfiguration
import com.renrovo.divamobilelib.ui.DivaFragment

import java.util.Date

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This class is responsible for adapting a configuration obtained from the Backoffice, to DivaPlayer.
 *
 * The entire DivaPlayer initialisation flow is done inside [createDivaFragment], which runs in [scope].
 *
 * @param context The context
 * @param scope The scope used to launch the initialisation flow
 */
class DivaBoAdapter(private val context: Context, private val scope: CoroutineScope) : DivaBOAdapterBase() {

    /**
     * This is assigned only inside createDivaFragment. Reading it before a successful settings
     * load throws UninitializedPropertyAccessException.
     */
    lateinit var adapterSettings: AdapterSettings
    var dictionaryClean: DictionaryClean? = null
    /**
     * Both members are read inside the launched flow, so replacements must be set before
     * createDivaFragment is called.
     */
    var divaLibraryAdapter: DivaLibraryAdapter = AndroidDivaLibraryAdapter()
    var ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    val adapterHelper = DivaBoAdapterHelper(context)
    private val sessionIdManager = SessionIdManager()

    companion object {
        private const val DIVA_VERSION = "5.5.2"

        // This sets a shared flag in DivaBOAdapterBase, so it affects every adapter instance.
        fun debugMode(enable: Boolean) {
            DivaBOAdapterBase.DEBUG = enable
        }
    }

    /**
     * Initialise DivaPlayer using the input data.
     *
     * @param adapterSettingsUrl  config JSON url.
     * @param langCountryCode preferred language ISO code. e.g. "it-IT"
     * @param videoId video unique id.
     * @param userExternalId user unique id.
     * @param getCurrentUserAccountAccessToken function to retrieve the current auth token.
     * @param sharedKey shared key used to build the entitlement check settings.
     * @param conf DivaExtraParams
     * @param onError error callback
     * @param onSuccessExtra optional callback receiving extra data about the video sources.
     * @param onSuccess callback returning the initialised [DivaFragment] instance.
     */
    fun createDivaFragment(
        adapterSettingsUrl: String,
        langCountryCode: String,
        videoId: String,
        userExternalId: String = "",
        getCurrentUserAccountAccessToken: () -> String?,
        sharedKey: String?,
        conf: DivaExtraParams,
        onError: (Exception) -> Unit,
        onSuccessExtra: ((BoAdapterExtra) -> Unit)? = null,
        onSuccess: (DivaFragment) -> Unit
    ) {
        scope.launch {
            try {
                // This is set before any loading, so it keeps the new id even when initialisation
                // later fails.
                currentVideoId = videoId
                stringResolver =
                    adapterHelper.createStringResolver(langCountryCode, videoId, userExternalId)
                // Both fetches run on ioDispatcher. The dictionary source comes from the settings,
                // so this order is required.
                withContext(ioDispatcher) {
                    adapterSettings = getSettings(adapterSettingsUrl)
                    dictionaryClean = getDictionary(adapterSettings.translations.vocabularySource)
                }
                // A null dictionary becomes an IllegalStateException, which the catch below
                // reports through onError.
                val dictionary = dictionaryClean ?: error("Invalid settings or dictionary")
                val setting = adapterSettings.settings.toSettingClean().run {
                    // A culture wrapped in braces, such as "{culture}", is treated as a
                    // placeholder and replaced with langCountryCode, e.g. "it-IT". An empty
                    // culture makes first() throw, which reaches onError.
                    if (general.culture.first() == '{' && general.culture.last() == '}') {
                        copy(general = general.copy(culture = langCountryCode))
                    } else this
                }

                val videoMetadataProvider = adapterHelper.createVideoMetadataProvider(
                    adapterSettings.videoData,
                    stringResolver,
                    conf.videoMetaDataMap
                )
                val entitlementCheckSettings =
                    adapterHelper.getEntitlementCheckSettings(adapterSettings, sharedKey)
                val entitlementProvider = adapterHelper.createEntitlementProvider(
                    getCurrentUserAccountAccessToken,
                    entitlementCheckSettings,
                    stringResolver,
                    sessionIdManager
                )
                val youboraSettings = adapterSettings.mediaAnalytics?.youbora
                val callback: MediaAnalyticsCallback? = adapterHelper.createAnalyticsCallback(
                    youboraSettings,
                    adapterSettings.mediaAnalytics?.conviva,
                    userExternalId,
                    context,
                    DIVA_VERSION,
                    conf.analyticsCustomTagGenerator,
                    conf.analyticsCustomContentDimensionGenerator
                )

                // The caller's listener is added to the broadcaster before DivaConfiguration
                // receives it, so it sees events from the start. Every call uses its own
                // broadcaster, so listeners from an earlier fragment are not carried over.
                val divaListenerEventBroadcaster = DivaListenerEventBroadcaster()
                conf.divaListener?.let {
                    divaListenerEventBroadcaster.registerListener(it)
                }

                val divaConfig = DivaConfiguration(
                    context,
                    videoId,
                    videoMetadataProvider,
                    entitlementProvider,
                    setting,
                    dictionary,
                    conf.networkError,
                    conf.params,
                    conf.deepLinkType,
                    conf.deepLinkValue,
                    conf.preferredAudioTrackName,
                    conf.preferredCCTrackName,
                    conf.bitratePreferences,
                    conf.hdrMode,
                    conf.daiImaAdTagParameters,
                    conf.highlightsMode,
                    divaListenerEventBroadcaster,
                    callback
                )
                val diva = divaLibraryAdapter.newInstance(divaConfig, conf.playerSizes)
                // Setup video meta data polling
                val divaListener = adapterHelper.createPollerDivaListener(
                    adapterSettings.videoData.videoDataPollingInterval,
                    scope
                ) {
                    diva.requestVideoMetaDataUpdate()
                }
                // This is registered after newInstance because the poller's lambda needs the
                // created fragment.
                divaListenerEventBroadcaster.registerListener(divaListener)

                // onSuccess fires before the extra sources are fetched. A failure there still
                // calls onError, so a caller may get both callbacks.
                onSuccess(diva)

                onSuccessExtra?.let {
                    withContext(ioDispatcher) {
                        // The extra callback runs on ioDispatcher, not on the scope's dispatcher.
                        // If no video sources are found, origin is null.
                        adapterHelper.getVideoSources(stringResolver, adapterSettings).also { vs ->
                            it(BoAdapterExtra(vs?.origin))
                        }
                    }
                }
            } catch (e: Exception) {
                // This catches any Exception from the whole flow, including ones thrown by
                // onSuccess or onSuccessExtra.
                Log.d("DivaBoAdapter", "Exception initialising BO Adapter", e)
                onError(e)
            }
        }
    }

    /**
     * Perform a video switch.
     *
     * @param divaFragment the [DivaFragment] receiving the switch command.
     * @param videoId video unique id.
     * @param absoluteDeeplink absolute deep link date.
     * @param relativeDeeplink relative deep link offset.
     * @param preroll preroll status
     * @param interactive interactivity status
     */
    fun videoSwitch(
        divaFragment: DivaFragment,
        videoId: String,
        absoluteDeeplink: Date? = null,
        relativeDeeplink: Long? = null,
        preroll: Boolean? = true,
        interactive: Boolean = false
    ) {
        // The base-class state is updated before the command reaches the player.
        super<DivaBOAdapterBase>.videoSwitch(videoId, absoluteDeeplink, relativeDeeplink, preroll, interactive)
        divaFragment.api.player.sendPlayerCommand(PlayerCommands.videoSwitch(videoId, absoluteDeeplink, relativeDeeplink, preroll, interactive))
    }

}
