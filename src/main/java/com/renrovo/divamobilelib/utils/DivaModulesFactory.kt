/*
 * Creates DivaService objects for one player by matching the requested class against a fixed chain
 * of type checks. It then calls the matching constructor with collaborators drawn from the
 * provider, the fragment, the configuration and the player size. build is the public entry point:
 * it delegates to create and then registers the new object with this factory's disposables.
 * Services that depend on other services read them from divaModulesProvider while being
 * constructed, so the provider must be able to return those dependencies at that moment.
 */
package com.renrovo.divamobilelib.utils

import android.app.Activity

import com.renrovo.divamobilelib.models.DivaConfiguration
import com.renrovo.divamobilelib.services.ADVService
import com.renrovo.divamobilelib.services.ActivityService
import com.renrovo.divamobilelib.services.AlertsService
import com.renrovo.divamobilelib.services.AnalyticOverlayService
import com.renrovo.divamobilelib.services.AnalyticsDispatcher
import com.renrovo.divamobilelib.services.AudioCCModule
import com.renrovo.divamobilelib.services.CCTrackSelectionService
import com.renrovo.divamobilelib.services.ChromecastService
import com.renrovo.divamobilelib.services.CustomActionsService
import com.renrovo.divamobilelib.services.DAIService
import com.renrovo.divamobilelib.services.DivaService
import com.renrovo.divamobilelib.services.ECommerceService
import com.renrovo.divamobilelib.services.EndOfPlayModule
import com.renrovo.divamobilelib.services.ErrorService
import com.renrovo.divamobilelib.services.GeneralApiService
import com.renrovo.divamobilelib.services.HighlightsModule
import com.renrovo.divamobilelib.services.MediaAnalyticsService
import com.renrovo.divamobilelib.services.MenuService
import com.renrovo.divamobilelib.services.MulticamService
import com.renrovo.divamobilelib.services.MultitrackAudioService
import com.renrovo.divamobilelib.services.NativePipService
import com.renrovo.divamobilelib.services.PitchService
import com.renrovo.divamobilelib.services.PlayerApiService
import com.renrovo.divamobilelib.services.PreferencesService
import com.renrovo.divamobilelib.services.PushEngine.PushService
import com.renrovo.divamobilelib.services.StringResolverService
import com.renrovo.divamobilelib.services.UIService
import com.renrovo.divamobilelib.services.VideoMetadataService
import com.renrovo.divamobilelib.services.providers.CustomOverlayService
import com.renrovo.divamobilelib.services.providers.MediaPlayerAnalytics
import com.renrovo.divamobilelib.services.providers.MediaPlayerService
import com.renrovo.divamobilelib.services.providers.MediaPlayerTrimGovernor
import com.renrovo.divamobilelib.services.providers.MultistreamService
import com.renrovo.divamobilelib.services.providers.SocialSharingService
import com.renrovo.divamobilelib.ui.DivaFragment
import com.renrovo.divamobilelib.ui.PlayerSizes

/**
 * Holds only construction inputs and keeps no cache of what it has built.
 */
class DivaModulesFactory(
    private val fragment: DivaFragment,
    private val divaModulesProvider: DivaModulesProvider,
    private val configuration: DivaConfiguration,
    private val playerSize: PlayerSizes,
) : DisposableBase() {

   /**
    * Every call creates a new object, even for a class built before. Each one is registered, so
    * two calls for the same class give two registered instances.
    */
   fun <T : DivaService> build(modelClass: Class<T>): T =
        create(modelClass).apply {
            // Inside apply, this is the new service, so the qualified receiver makes the factory,
            // not the service, record it.
            this@DivaModulesFactory.addDisposable(this)
        }

    /**
     * Branches are tested top to bottom and the first hit wins. isAssignableFrom asks whether the
     * listed class could be assigned to the requested type. An exact class therefore matches its
     * own branch, but a shared supertype matches the earliest branch: requesting DivaService
     * itself satisfies the first test and returns a VideoMetadataService. The unchecked as T casts
     * hold because each branch condition has already shown that the listed class fits T. A class
     * with no branch falls through to newInstance, which throws if the class has no accessible
     * no-arg constructor.
     */
    private fun <T : DivaService>  create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(VideoMetadataService::class.java))
            (VideoMetadataService(divaModulesProvider.stringResolverService)) as T
        else if (modelClass.isAssignableFrom(MediaPlayerService::class.java))
            MediaPlayerService(divaModulesProvider) as T
        else if (modelClass.isAssignableFrom(MediaPlayerTrimGovernor::class.java))
            // Reads mediaPlayerService from the provider, so building this governor relies on the
            // provider returning a MediaPlayerService at this point.
            MediaPlayerTrimGovernor(divaModulesProvider.mediaPlayerService) as T
        else if (modelClass.isAssignableFrom(AnalyticsDispatcher::class.java))
            AnalyticsDispatcher(divaModulesProvider) as T
        else if (modelClass.isAssignableFrom(MediaPlayerAnalytics::class.java))
            // Both arguments are services that also have their own branches in this chain, fetched
            // through the provider rather than built here.
            MediaPlayerAnalytics(divaModulesProvider.analyticsDispatcher, divaModulesProvider.mediaPlayerService) as T
        else if (modelClass.isAssignableFrom(ADVService::class.java))
            ADVService(configuration.context, divaModulesProvider.analyticsDispatcher) as T
        else if (modelClass.isAssignableFrom(ActivityService::class.java))
            ActivityService(configuration.context, fragment) as T
        else if (modelClass.isAssignableFrom(PreferencesService::class.java))
            PreferencesService(configuration.context) as T
        else if (modelClass.isAssignableFrom(ErrorService::class.java))
            ErrorService(configuration.dictionary) as T
        else if (modelClass.isAssignableFrom(UIService::class.java))
            UIService(divaModulesProvider, playerSize) as T
        else if (modelClass.isAssignableFrom(PushService::class.java))
            PushService(divaModulesProvider) as T
        else if (modelClass.isAssignableFrom(MulticamService::class.java))
            MulticamService(divaModulesProvider.stringResolverService) as T
        else if (modelClass.isAssignableFrom(MediaAnalyticsService::class.java))
            // playerID is read from the provider at creation time and passed as a value, together
            // with the callback taken from the configuration.
            MediaAnalyticsService(
                divaModulesProvider,
                configuration.customMediaAnalyticsCallback,
                divaModulesProvider.playerID,
            ) as T
        else if (modelClass.isAssignableFrom(AnalyticOverlayService::class.java))
            // Pulls three services from the provider. Building uiService and activityService
            // through this chain needs the player size and the fragment.
            AnalyticOverlayService(
                divaModulesProvider.analyticsDispatcher,
                divaModulesProvider.uiService,
                divaModulesProvider.activityService,
            ) as T
        else if (modelClass.isAssignableFrom(MultistreamService::class.java))
            MultistreamService(divaModulesProvider.stringResolverService) as T
        else if (modelClass.isAssignableFrom(MenuService::class.java))
            MenuService(divaModulesProvider) as T
        else if (modelClass.isAssignableFrom(CustomOverlayService::class.java))
            CustomOverlayService(
                divaModulesProvider.uiService,
                divaModulesProvider.stringResolverService,
                divaModulesProvider.menuService
            ) as T
        else if (modelClass.isAssignableFrom(SocialSharingService::class.java))
            SocialSharingService(divaModulesProvider.stringResolverService, configuration.dictionary) as T
        else if (modelClass.isAssignableFrom(DAIService::class.java))
            DAIService(configuration.context,
                divaModulesProvider.stringResolverService,
                divaModulesProvider.analyticsDispatcher,
                configuration.daiImaAdTagParameters
            ) as T
        else if (modelClass.isAssignableFrom(HighlightsModule::class.java))
            // Receives only the highlights part of configuration.setting, not the whole
            // configuration.
            HighlightsModule(divaModulesProvider, configuration.setting.highlights) as T
        else if (modelClass.isAssignableFrom(ECommerceService::class.java))
            // Given the application-level context rather than configuration.context itself.
            ECommerceService(configuration.context.applicationContext) as T
        else if (modelClass.isAssignableFrom(NativePipService::class.java))
            // Casts the configured context to Activity. If the configuration holds any other kind
            // of Context, this throws ClassCastException at construction.
            NativePipService(configuration.context as Activity) as T
        else if (modelClass.isAssignableFrom(EndOfPlayModule::class.java))
            EndOfPlayModule(divaModulesProvider) as T
        else if (modelClass.isAssignableFrom(StringResolverService::class.java))
            // Built from the context alone. Many branches in this chain take stringResolverService
            // from the provider instead of building it.
            StringResolverService(configuration.context) as T
        else if (modelClass.isAssignableFrom(AlertsService::class.java))
            AlertsService(divaModulesProvider.stringResolverService) as T
        else if (modelClass.isAssignableFrom(MultitrackAudioService::class.java))
            MultitrackAudioService(divaModulesProvider.preferencesService, configuration) as T
        else if (modelClass.isAssignableFrom(CCTrackSelectionService::class.java))
            // Like the audio track service above, it takes the preferences service plus the full
            // configuration.
            CCTrackSelectionService(divaModulesProvider.preferencesService, configuration) as T
        else if (modelClass.isAssignableFrom(PitchService::class.java))
            PitchService(divaModulesProvider.stringResolverService) as T
        else if (modelClass.isAssignableFrom(ChromecastService::class.java))
            ChromecastService(configuration.context, divaModulesProvider) as T
        else if (modelClass.isAssignableFrom(CustomActionsService::class.java))
            CustomActionsService(divaModulesProvider.stringResolverService, divaModulesProvider.videoMetadataService) as T
        else if (modelClass.isAssignableFrom(PlayerApiService::class.java))
            // The callback listener is read from fragment.api when the service is created, so the
            // fragment's api must already be usable. The service gets whatever value the property
            // returns at that moment.
            PlayerApiService(fragment.api.player.callbackListener, divaModulesProvider.mediaPlayerService) as T
        else if (modelClass.isAssignableFrom(GeneralApiService::class.java))
            // Same pattern as the player API branch, using the general callback listener and the
            // UI service.
            GeneralApiService(fragment.api.general.callbackListener, divaModulesProvider.uiService) as T
        else if (modelClass.isAssignableFrom(AudioCCModule::class.java))
            // Last dedicated branch. Any class not listed above reaches the reflective fallback.
            AudioCCModule(configuration.context, divaModulesProvider) as T
        else
            // no dedicated entry: fall back to the no-arg constructor
            return modelClass.newInstance()
    }
}
