/*
 * Holds the services of one player instance and creates each one only when it is first read, by
 * asking a shared DivaModulesFactory to build that class. The factory is built lazily too, from
 * the fragment, this provider, the configuration and the player sizes, so constructing the
 * provider builds no service. Every service property goes through the same path: first access
 * calls the factory's build with the class, and later reads return that same object. Disposing the
 * provider disposes the factory first and then runs the base class cleanup.
 */
package com.renrovo.divamobilelib.utils

import com.renrovo.divamobilelib.models.DivaConfiguration
import com.renrovo.divamobilelib.services.ADVService
import com.renrovo.divamobilelib.services.ActivityService
import com.renrovo.divamobilelib.services.AlertsService
import com.renrovo.divamobilelib.services.AnalyticOverlayService
import com.renrovo.divamobilelib.services.AnalyticsDispatcher
import com.renrovo.divamobilelib.services.AudioCCModule
import com.renrovo.divamobilelib.services.CCTrackSelectionService
import com.renrovo.divamobilelib.services.ChaptersService
import com.renrovo.divamobilelib.services.ChromecastService
import com.renrovo.divamobilelib.services.CustomActionsService
import com.renrovo.divamobilelib.services.DAIService
import com.renrovo.divamobilelib.services.ECommerceService
import com.renrovo.divamobilelib.services.EndOfPlayModule
import com.renrovo.divamobilelib.services.ErrorService
import com.renrovo.divamobilelib.services.GeneralApiService
import com.renrovo.divamobilelib.services.HighlightsModule
import com.renrovo.divamobilelib.services.MediaAnalyticsService
import com.renrovo.divamobilelib.services.MenuService
import com.renrovo.divamobilelib.services.ModalVideoService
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

import java.util.UUID

/**
 * playerSizes is a plain constructor parameter, not a property; only the factory's lazy
 * initializer captures it, so it is used once, when the factory is first created.
 */
class DivaModulesProvider(val fragment: DivaFragment, val configuration: DivaConfiguration, playerSizes: PlayerSizes): DisposableBase() {

    /**
     * A new random UUID string is made for each provider, so two players in the same process get
     * different IDs even with the same fragment and configuration.
     */
    val playerID = UUID.randomUUID().toString()

    /**
     * The factory receives this provider as well as the fragment, so the code it builds has a
     * reference back to the provider. It is created on the first read of any service property or
     * on dispose, whichever comes first.
     */
    private val modulesFactory : DivaModulesFactory by lazy { DivaModulesFactory(fragment, this, configuration, playerSizes) }

    /**
     * Each property below uses Kotlin's default synchronized lazy, so concurrent first reads still
     * build the service once. If build throws, no value is stored and the next read tries again.
     */
    val activityService : ActivityService by lazy { modulesFactory.build(ActivityService::class.java) }
    val stringResolverService : StringResolverService by lazy { modulesFactory.build(StringResolverService::class.java) }
    val errorService : ErrorService by lazy { modulesFactory.build(ErrorService::class.java) }
    val videoMetadataService : VideoMetadataService by lazy { modulesFactory.build(VideoMetadataService::class.java) }
    val mediaPlayerService : MediaPlayerService by lazy { modulesFactory.build(MediaPlayerService::class.java) }
    val mediaPlayerTrimGovernorService : MediaPlayerTrimGovernor by lazy { modulesFactory.build(MediaPlayerTrimGovernor::class.java) }
    val mediaPlayerAnalyticsService : MediaPlayerAnalytics by lazy { modulesFactory.build(MediaPlayerAnalytics::class.java) }
    val advService : ADVService by lazy { modulesFactory.build(ADVService::class.java) }
    val customOverlayService : CustomOverlayService by lazy { modulesFactory.build(CustomOverlayService::class.java) }
    val multistreamService : MultistreamService by lazy { modulesFactory.build(MultistreamService::class.java) }
    val pushService : PushService by lazy { modulesFactory.build(PushService::class.java) }
    val menuService : MenuService by lazy { modulesFactory.build(MenuService::class.java) }
    val multicamService : MulticamService by lazy { modulesFactory.build(MulticamService::class.java) }
    val socialService : SocialSharingService by lazy { modulesFactory.build(SocialSharingService::class.java) }
    val mediaAnalyticsService : MediaAnalyticsService by lazy { modulesFactory.build(MediaAnalyticsService::class.java) }
    val analyticOverlayService : AnalyticOverlayService by lazy { modulesFactory.build(AnalyticOverlayService::class.java) }
    val chromecastService : ChromecastService by lazy { modulesFactory.build(ChromecastService::class.java) }
    val customActionsService : CustomActionsService by lazy { modulesFactory.build(CustomActionsService::class.java) }
    val chaptersService : ChaptersService by lazy { modulesFactory.build(ChaptersService::class.java) }
    val alertsService : AlertsService by lazy { modulesFactory.build(AlertsService::class.java) }
    val daiService : DAIService by lazy { modulesFactory.build(DAIService::class.java) }
    val highlightsModule : HighlightsModule by lazy { modulesFactory.build(HighlightsModule::class.java) }
    val endOfPlayModule : EndOfPlayModule by lazy { modulesFactory.build(EndOfPlayModule::class.java) }
    val eCommerceService : ECommerceService by lazy { modulesFactory.build(ECommerceService::class.java) }
    val modalVideoService : ModalVideoService by lazy { modulesFactory.build(ModalVideoService::class.java) }
    /**
     * These two are internal, so only code in the same module can reach them, while the other
     * services are public.
     */
    internal val playerApiService : PlayerApiService by lazy { modulesFactory.build(PlayerApiService::class.java) }
    internal val generalApiService : GeneralApiService by lazy { modulesFactory.build(GeneralApiService::class.java) }
    val analyticsDispatcher: AnalyticsDispatcher by lazy { modulesFactory.build(AnalyticsDispatcher::class.java) }

    /**
     * Like the other properties, this module is not built until something reads it, so unused
     * modules cost nothing.
     */
    val audioCCModule: AudioCCModule by lazy { modulesFactory.build(AudioCCModule::class.java)  }

    val uiService : UIService by lazy { modulesFactory.build(UIService::class.java) }
    val nativePipService : NativePipService by lazy{ modulesFactory.build(NativePipService::class.java)}

    val preferencesService : PreferencesService by lazy { modulesFactory.build(PreferencesService::class.java) }
    val multitrackAudioService: MultitrackAudioService by lazy { modulesFactory.build(MultitrackAudioService::class.java) }
    val ccTrackSelectionService: CCTrackSelectionService by lazy { modulesFactory.build(CCTrackSelectionService::class.java) }
    /**
     * Adding a service means adding one more lazy property of this form, with a class the
     * factory's build method can handle.
     */
    val pitchService: PitchService by lazy { modulesFactory.build(PitchService::class.java) }

    /**
     * Reading modulesFactory here runs its lazy initializer if no service was ever read, so
     * dispose can create the factory just to dispose it.
     */
    override fun dispose() {
        // The factory is disposed before the base class, so its cleanup runs while the provider's
        // own base state is still in place.
        modulesFactory.dispose()
        // The base DisposableBase cleanup runs last, after the factory has finished its own.
        super.dispose()
    }
}
