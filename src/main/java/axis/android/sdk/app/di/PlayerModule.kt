/*
 * Provides playback dependencies, with the device name and device id fixed when the module is
 * constructed and passed into both the player context and the authorisation service. Only the
 * audio manager and the player context are @Singleton. The event listener and the authorisation
 * service are resolved again for each injection. The PlayerViewModel factory lives in the
 * companion object and is reached through its @Named qualifier.
 */
package axis.android.sdk.app.di

import android.app.Application
import android.content.Context
import android.media.AudioManager

import androidx.lifecycle.ViewModelProvider

import axis.android.sdk.app.downloads.DownloadActions
import axis.android.sdk.app.player.AppPlayerContext
import axis.android.sdk.app.player.CastObservableFactory
import axis.android.sdk.client.account.ChainplayService
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.item.ItemDataHelper
import axis.android.sdk.client.player.PlaybackAuthorisationService
import axis.android.sdk.client.player.adapter.AppPlayerEventAdapter
import axis.android.sdk.common.playback.PlayerContext
import axis.android.sdk.common.playback.PlayerEventListener
import axis.android.sdk.common.playback.adapter.PlayerEventAdapter
import axis.android.sdk.common.util.ViewModelUtil
import axis.android.sdk.player.viewmodel.PlayerViewModel

import com.google.android.exoplayer2.upstream.cache.CacheDataSource

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

/**
 * Both strings must be passed in when the component is built, because Dagger cannot construct a
 * module that has constructor parameters.
 */
@Module
class PlayerModule constructor(private val deviceName: String, private val deviceId: String) {

    @Provides
    @Singleton
    fun providesAudioManager(application: Application): AudioManager {
        // getSystemService returns Object, and the cast gives Dagger the AudioManager type. Being
        // @Singleton, it is fetched once per component.
        return application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * This lets code ask for PlayerEventListener and receive whatever PlayerEventAdapter the graph
     * binds.
     */
    @Provides
    fun providesPlayerEventListener(playerEventAdapter: PlayerEventAdapter): PlayerEventListener {
        return playerEventAdapter
    }

    /**
     * The binding is exposed only as PlayerContext, so a request for AppPlayerContext itself does
     * not match it.
     */
    @Provides
    @Singleton
    fun providesAppPlayerContext(playerEventAdapter: AppPlayerEventAdapter,
                                 contentActions: ContentActions,
                                 downloadActions: DownloadActions,
                                 cacheDataSourceFactory: CacheDataSource.Factory,
                                 itemDataHelper: ItemDataHelper,
                                 chainplayService: ChainplayService,
                                 castObservableFactory: CastObservableFactory): PlayerContext {
        // AppPlayerContext, like PlaybackAuthorisationService below, takes deviceName before deviceId.
        return AppPlayerContext(deviceName, deviceId, contentActions, downloadActions, playerEventAdapter, cacheDataSourceFactory, itemDataHelper, chainplayService, castObservableFactory)
    }

    /**
     * This provider is unscoped, so each injection creates a new service. A null contentActions
     * makes the !! throw a NullPointerException.
     */
    @Provides
    fun providesPlaybackAuthorisationService(contentActions: ContentActions?): PlaybackAuthorisationService {
        return PlaybackAuthorisationService(deviceName, deviceId, contentActions!!)
    }

    /**
     * The "PlayerViewModel" literal is the qualifier key, and an injection site must spell it the
     * same way to receive this factory.
     */
    companion object {
        @Provides
        @Named("PlayerViewModel")
        fun providePlayerViewModelProviderFactory(viewModelUtil: ViewModelUtil, viewModel: PlayerViewModel): ViewModelProvider.Factory {
            return viewModelUtil.createFor(viewModel)
        }
    }

}
