/*
 * Turns Google Cast framework state into an RxJava stream of CastingStatus values.
 * connectionStateObservable follows cast state changes and reduces them to three connection
 * states. castingStatusObservable switches on each one. While connected, it follows remote media
 * client updates through mediaClientStateObservable and compares the remote item id with the local
 * one in isCastingTheSameItem. Every lookup of the shared CastContext passes the same
 * single-thread executor. Both inner streams turn errors into plain completion and drop repeated
 * values.
 */
package axis.android.sdk.app.player

import android.content.Context

import axis.android.sdk.app.player.MediaClientState.CASTING_DIFFERENT_ITEM
import axis.android.sdk.app.player.MediaClientState.CASTING_THE_SAME_ITEM
import axis.android.sdk.app.player.MediaClientState.NOT_CASTING
import axis.android.sdk.common.di.qualifiers.ForApplication
import axis.android.sdk.common.extension.toObservable
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.objects.functional.Func
import axis.android.sdk.common.playback.CastingStatus
import axis.android.sdk.common.playback.CastingStatus.Connecting
import axis.android.sdk.common.playback.CastingStatus.ConnectedCastingDifferentItem
import axis.android.sdk.common.playback.CastingStatus.ConnectedCastingTheSameItem
import axis.android.sdk.common.playback.CastingStatus.ConnectedNotCasting
import axis.android.sdk.common.playback.CastingStatus.NotConnected
import axis.android.sdk.common.playback.model.PlaybackMediaMeta

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import java.util.concurrent.Executors

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CastObservableFactory @Inject constructor(@ForApplication private val context: Context) {

    /**
     * Passed to every CastContext.getSharedInstance call in this class, so all lookups share one
     * background thread.
     */
    private val castExecutor = Executors.newSingleThreadExecutor()

    /**
     * switchMap disposes the previous inner stream on each connection change, which unregisters
     * its media client callback. For example, CONNECTED followed by a same-item session emits
     * ConnectedNotCasting, then ConnectedCastingTheSameItem; a later DISCONNECTED drops that
     * stream and emits NotConnected.
     */
    fun castingStatusObservable(playbackMediaMetaProvider: Func<PlaybackMediaMeta>): Observable<CastingStatus> {
        return connectionStateObservable().switchMap { castConnectionState ->
            when (castConnectionState) {
                CastConnectionState.CONNECTED -> mediaClientStateObservable(playbackMediaMetaProvider)
                        .map {
                            when (it) {
                                MediaClientState.NOT_CASTING -> ConnectedNotCasting
                                MediaClientState.CASTING_THE_SAME_ITEM -> ConnectedCastingTheSameItem
                                MediaClientState.CASTING_DIFFERENT_ITEM -> ConnectedCastingDifferentItem
                            }
                        }
                        .startWith(ConnectedNotCasting)
                // The disconnected and connecting states each map to a one-value stream, so no
                // media client is watched while in them.
                CastConnectionState.DISCONNECTED -> NotConnected.toObservable()
                CastConnectionState.CONNECTING -> Connecting.toObservable()
            }
        }
    }

    private fun connectionStateObservable(): Observable<CastConnectionState> {
        return Observable.create<CastConnectionState> { emitter ->

            fun onCastState(castState:Int) {
                when (castState) {
                    // Both states count as disconnected; cast state values not listed here emit
                    // nothing.
                    CastState.NO_DEVICES_AVAILABLE,
                    CastState.NOT_CONNECTED -> emitIfNotDisposed(emitter, CastConnectionState.DISCONNECTED)

                    CastState.CONNECTING -> emitIfNotDisposed(emitter, CastConnectionState.CONNECTING)
                    CastState.CONNECTED -> emitIfNotDisposed(emitter, CastConnectionState.CONNECTED)
                }
            }

            // Emits the current state before the listener is added: at once when the shared
            // instance is ready, else once its task succeeds. If reading the shared instance
            // throws, onErrorResumeNext completes the stream without emitting.
            val castStateListener = CastStateListener { onCastState(it) }

            fun onCastContext(castContext: CastContext) {
                // If the task succeeds only after disposal, this check stops both the emission and
                // the listener registration.
                if (!emitter.isDisposed) {
                    onCastState(castContext.castState)
                    castContext.addCastStateListener(castStateListener)
                }
            }

            val castContextTask = CastContext.getSharedInstance(context, castExecutor)
            if (castContextTask.isComplete) onCastContext(castContextTask.result) else castContextTask.addOnSuccessListener { onCastContext(it) }

            // The cancellable looks up the shared instance again and removes the listener only
            // once that lookup succeeds.
            emitter.setCancellable {
                CastContext.getSharedInstance(context, castExecutor).addOnSuccessListener { castContext ->
                    castContext.removeCastStateListener(castStateListener)
                }
            }
        }
                .onErrorResumeNext(Observable.empty())
                .distinctUntilChanged()
    }

    /**
     * Emits the current state at once and again on every status update; with no current session or
     * client, nothing is emitted.
     */
    private fun mediaClientStateObservable(playbackMediaMetaProvider: Func<PlaybackMediaMeta>): Observable<MediaClientState> {
        return Observable.create<MediaClientState> { emitter ->
            fun onMediaClientState() {
                getRemoteMediaClient()?.let {
                    when {
                        // A live session is split by comparing its item id with the one the
                        // provider returns at that moment.
                        it.hasMediaSession() -> {
                            if (isCastingTheSameItem(playbackMediaMetaProvider.call())) {
                                emitIfNotDisposed(emitter, CASTING_THE_SAME_ITEM)
                            } else {
                                emitIfNotDisposed(emitter, CASTING_DIFFERENT_ITEM)
                            }
                        }
                        !it.hasMediaSession() -> emitIfNotDisposed(emitter, NOT_CASTING)
                    }
                }
            }

            // Reads the state before the callback is registered, so subscribers get a value
            // without waiting for an update.
            onMediaClientState()

            val mediaClientCallback = object : RemoteMediaClient.Callback() {
                override fun onStatusUpdated() {
                    onMediaClientState()
                }
            }

            // The client is captured once, so the callback stays on the client present at
            // subscription, and the cancellable unregisters from that same instance.
            val remoteMediaClient = getRemoteMediaClient()
            remoteMediaClient?.registerCallback(mediaClientCallback)

            emitter.setCancellable {
                remoteMediaClient?.unregisterCallback(mediaClientCallback)
            }
        }
                .onErrorResumeNext(Observable.empty())
                .distinctUntilChanged()
    }

    /**
     * Reads the task result directly, so the shared instance must already be ready; an exception
     * here inside the create block ends that stream through onErrorResumeNext.
     */
    private fun getRemoteMediaClient(): RemoteMediaClient? {
        return CastContext.getSharedInstance(context, castExecutor)
                .result
                .sessionManager
                .currentCastSession
                ?.remoteMediaClient
    }

    /**
     * This overload and the next differ only in emitter type; both drop values once the subscriber
     * has disposed.
     */
    private fun emitIfNotDisposed(emitter: ObservableEmitter<MediaClientState>, mediaClientState: MediaClientState) {
        if (!emitter.isDisposed) {
            emitter.onNext(mediaClientState)
        }
    }

    private fun emitIfNotDisposed(emitter: ObservableEmitter<CastConnectionState>, castConnectionState: CastConnectionState) {
        if (!emitter.isDisposed) {
            emitter.onNext(castConnectionState)
        }
    }

    /**
     * Compares the remote "item_id" metadata string with the local itemId. With no session and a
     * null meta both sides are null, so the result is true; with itemId set and no session it is
     * false. Any exception is logged and gives false.
     */
    fun isCastingTheSameItem(playbackMediaMeta: PlaybackMediaMeta?) = try {
        CastContext.getSharedInstance(context, castExecutor)
                .result
                .sessionManager
                .currentCastSession
                ?.remoteMediaClient
                ?.mediaInfo
                ?.metadata
                ?.getString("item_id") == playbackMediaMeta?.itemId
    } catch (e: Exception) {
        AxisLogger.instance().e(e.message, e)
        false
    }

}
