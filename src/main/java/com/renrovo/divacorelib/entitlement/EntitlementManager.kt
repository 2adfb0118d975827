package com.renrovo.divacorelib.entitlement

import com.renrovo.divacorelib.metadataextensions.VideoSourceCleanInvalid
import com.renrovo.divacorelib.models.DRMData
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.models.VideoSourceClean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Runs the entitlement check for the current video through the provider and, once it passed, the
 * periodic heartbeat. A failed check is answered through the check callback; a failed heartbeat
 * stops the heartbeat and is emitted on errorState.
 */
class EntitlementManager(
    private val provider: IEntitlementProvider,
    private val scope: CoroutineScope
) : IEntitlementConfigurationCallback {

    private var videoMetadata: VideoMetadataClean? = null
    private var videoSource: VideoSourceClean = VideoSourceCleanInvalid
    private var playInfo: EntitlementResult? = null
    private var heartBeatJob: Job? = null

    var entitlementError: EntitlementError? = null
        private set
    var heartBeatError: EntitlementError? = null
        private set

    private val errorFlow = MutableSharedFlow<EntitlementError>(extraBufferCapacity = 1)
    val errorState: SharedFlow<EntitlementError> = errorFlow

    val heartBeatEnabled: Boolean
        get() = provider.configuration.heartBeatEnabled()

    init {
        provider.registerListener(this)
    }

    /**
     * The sources come sorted by priority, so the first one is the one asked for.
     */
    fun receiveVideoMetadataUpdate(videoMetadata: VideoMetadataClean) {
        this.videoMetadata = videoMetadata
        this.videoSource = videoMetadata.sources.firstOrNull() ?: VideoSourceCleanInvalid
    }

    /**
     * Asks the provider for an entitlement of the current video; the callback gets null on success
     * and the error otherwise. Without metadata there is nothing to check and it is refused
     * (code -1: no code from the provider).
     */
    fun check(callback: (EntitlementError?) -> Unit) {
        val videoMetadata = this.videoMetadata ?: return callback(EntitlementError(-1))
        val videoSource = this.videoSource
        provider.request(EntitlementRequestType.Entitlement, videoMetadata, videoSource) { response ->
            scope.launch {
                when (response) {
                    is EntitlementResponse.Success -> {
                        playInfo = response.result
                        entitlementError = null
                        callback(null)
                    }
                    is EntitlementResponse.Error -> {
                        playInfo = null
                        entitlementError = response.error
                        callback(response.error)
                    }
                }
            }
        }
    }

    /**
     * The entitled source: the checked source with the content URL the entitlement answered, or
     * null when there is no answer or it carries no URL.
     */
    fun getPlayInfoVideoSource(): VideoSourceClean? {
        val contentUrl = playInfo?.contentUrl
        if (contentUrl.isNullOrEmpty()) return null
        return videoSource.copy(uri = contentUrl)
    }

    fun getPlayInfoDrmData(): DRMData? = playInfo?.drmData

    fun heartBeatStart() {
        heartBeatStop()
        if (!heartBeatEnabled || videoMetadata == null || entitlementError != null) return
        heartBeatJob = scope.launch {
            while (isActive) {
                delay(provider.configuration.heartBeatInterval)
                heartBeat()
            }
        }
    }

    fun heartBeatStop() {
        heartBeatJob?.cancel()
        heartBeatJob = null
    }

    fun heartBeatResume() {
        if (heartBeatJob == null && heartBeatError == null) heartBeatStart()
    }

    private fun heartBeat() {
        val videoMetadata = this.videoMetadata ?: return
        provider.request(EntitlementRequestType.HeartBeat, videoMetadata, videoSource) { response ->
            if (response is EntitlementResponse.Error) {
                scope.launch {
                    heartBeatStop()
                    heartBeatError = response.error
                    errorFlow.emit(response.error)
                }
            }
        }
    }

    /**
     * A new interval takes effect at once on a running heartbeat; -1 stops it.
     */
    override fun onConfigurationReceived(conf: EntitlementConfiguration) {
        if (heartBeatJob != null) heartBeatStart()
    }

    fun reset() {
        heartBeatStop()
        playInfo = null
        entitlementError = null
        heartBeatError = null
    }

    fun dispose() {
        reset()
        provider.unregisterListener(this)
    }
}
