/*
 * Bridges the player's analytics events to the Conviva SDK, keeping one PluginSession per player
 * id. onMediaAnalytics dispatches each MediaAnalyticsUpdate action. VideoOpen and VideoReplay
 * build a session through sendStartingData. Later actions report state, metrics, ads and errors on
 * that session's videoAnalytics. VideoEnded and VideoClosed hand it to dispose, which drops it
 * from sessions. A lifecycle observer reports app background and foreground to the SDK while any
 * session exists, and destroy releases every session and then the SDK itself.
 */
package com.renrovo.divaconvivaplugin

import android.content.Context
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.conviva.api.ConvivaException
import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaSdkConstants
import com.renrovo.divacorelib.mediaanalytics.MediaAnalyticsCallback
import com.renrovo.divacorelib.mediaanalytics.MediaAnalyticsConfiguration
import com.renrovo.divacorelib.mediaanalytics.MediaAnalyticsUpdate

/**
 * The caller feeds every player event into onMediaAnalytics; state is kept in configuration,
 * isBackground and the two session maps.
 */
class DivaConvivaMediaAnalytics : MediaAnalyticsCallback {

	val context: Context;
	/**
	 * Null until init runs; onMediaAnalytics returns early while it is null, so no session can be
	 * created before init.
	 */
	private var configuration: MediaAnalyticsConfiguration? = null
	/**
	 * Set only after a background report; the ON_RESUME handler sends a foreground report only
	 * when this is true, so foregrounding is never reported without a background report before it.
	 */
	private var isBackground = false

	/**
	 * Active sessions keyed by player id: at most one per player, since VideoOpen skips ids
	 * already present and dispose removes the entry.
	 */
	private val sessions = HashMap<String, PluginSession>()
	private val endedSessions = HashMap<String, PluginSession>()

	companion object {
		private const val TAG = "CustomMediaAnalytics"
	}

	/**
	 * init stores the configuration before the observer is registered, so events can be handled as
	 * soon as construction finishes.
	 */
	constructor(context: Context, lifecycleOwner: LifecycleOwner, mediaAnalyticsConfiguration: MediaAnalyticsConfiguration) {
		this.context = context;
		init(mediaAnalyticsConfiguration);
		lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
			@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
			fun connectListener() {
				// Both handlers do nothing while no session is open, which also leaves
				// isBackground unchanged.
				if (sessions.size == 0) {
					return
				}
				if (isBackground) {
					ConvivaAnalytics.reportAppForegrounded()
				}
				isBackground = false
			}

			@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
			fun disconnectListener() {
				if (sessions.size == 0) {
					return
				}
				isBackground = true
				ConvivaAnalytics.reportAppBackgrounded()
			}
		})
	}

	override fun init(mediaAnalyticsConfiguration: MediaAnalyticsConfiguration) {
		configuration = mediaAnalyticsConfiguration

	}

	/**
	 * Apart from VideoOpen and VideoReplay, every action that reports to the SDK needs an existing
	 * session for ev.playerId; otherwise it is dropped without a log or error.
	 */
	override fun onMediaAnalytics(ev: MediaAnalyticsUpdate) {

		val playerId = ev.playerId;

		val config = this.configuration ?: return;

		when (val action = ev.action) {

			is MediaAnalyticsUpdate.Action.VideoOpen -> {

				Log.d(TAG, "VideoOpen, playerID = $playerId");
				// A second VideoOpen for the same player is ignored, so the running session and
				// its SDK object are not replaced.
				if (!sessions.containsKey(playerId)) {
					val plugin = PluginSession();
					plugin.fillInitialData(action.videoId, config);
					sendStartingData(config.customerKey, plugin, this.context);
					sessions[playerId] = plugin;
				}

			}

			//------------------------------- REPLAY SUPPORT ----------------------------------------------------------------------//

			is MediaAnalyticsUpdate.Action.VideoReplay -> {
				Log.d(TAG, "videoReplay")

				// The PluginSession object is reused. If it still has videoAnalytics it is
				// disposed, then put back in sessions, then given a fresh videoAnalytics by
				// sendStartingData.
				val plugin = sessions.get(playerId) ?: PluginSession()
				// A session still tracked for this player is ended before a new one is built.
				plugin.videoAnalytics?.let { dispose(playerId, plugin) }
				sessions[playerId] = plugin;

				// endedSessions holds the last session that ended on each player, so a replay
				// copies only from this player's own ended session.
				endedSessions[playerId]?.let {
					plugin.copyFrom(it);
				}

				// copyFrom runs before this call, so whatever it restores into the session is
				// present when playback is requested and when updateData sends content info.
				sendStartingData(config.customerKey, plugin, this.context);
				updateData(plugin);
				sessions[playerId] = plugin;
			}

			is MediaAnalyticsUpdate.Action.VideoLoaded -> {
				Log.d(TAG, "VideoLoaded, playerID = $playerId");
				sessions[playerId]?.let {
					// Metadata is filled into the session first and only then pushed to the SDK by
					// updateData, together with any custom entries.
					it.fillFromVideometadata(config, action.videoMetaData, action.selectedSource)
					updateData(it);
				}

			}

			//--------------------------------------- DAI SUPPORT -----------------------------------------//
			is MediaAnalyticsUpdate.Action.PrerollStarted -> {
				Log.d(TAG, "adStarted")
				sessions[playerId]?.let {
					setAd(it, ConvivaSdkConstants.AdType.CLIENT_SIDE)
				}
			}

			is MediaAnalyticsUpdate.Action.MidrollStarted -> {
				Log.d(TAG, "adStarted")
				sessions[playerId]?.let {
					setAd(it, ConvivaSdkConstants.AdType.CLIENT_SIDE)
				}
			}

			is MediaAnalyticsUpdate.Action.SsaiStarted -> {
				Log.d(TAG, "adStarted")
				sessions[playerId]?.let {
					setAd(it, ConvivaSdkConstants.AdType.SERVER_SIDE)
				}
			}

			is MediaAnalyticsUpdate.Action.PrerollEnded -> {
				Log.d(TAG, "adEnded")
				sessions[playerId]?.let {
					adEnd(it)
				}
			}

			is MediaAnalyticsUpdate.Action.MidrollEnded -> {
				Log.d(TAG, "adEnded")
				sessions[playerId]?.let {
					adEnd(it)
				}
			}

			is MediaAnalyticsUpdate.Action.SsaiEnded -> {
				Log.d(TAG, "adEnded")
				sessions[playerId]?.let {
					adEnd(it)
				}
			}

			//------------- MEDIA EVENTS ----------------//

			is MediaAnalyticsUpdate.Action.VideoReady -> {
				Log.d(TAG, "VideoReady")
			}

			is MediaAnalyticsUpdate.Action.VideoDurationChanged -> {
				sessions[playerId]?.let {
					// The duration is converted with toInt and stored in contentInfo, so later
					// setContentInfo calls, such as the one in PlaybackStarted, send it again.
					it.contentInfo["Conviva.duration"] = action.videoDuration.toInt()
					it.videoAnalytics?.setContentInfo(it.contentInfo)
				}
			}

			is MediaAnalyticsUpdate.Action.BufferingStarted -> {
				Log.d(TAG, "[$playerId] - Buffering started")
				sessions[playerId]?.let {
					it.videoAnalytics?.reportPlaybackMetric("Conviva.playback_state", ConvivaSdkConstants.PlayerState.BUFFERING)
				}
			}

			is MediaAnalyticsUpdate.Action.BufferingEnded -> {
				Log.d(TAG, "[$playerId] - Buffering ended")

			}

			is MediaAnalyticsUpdate.Action.SeekStarted -> {
				sessions[playerId]?.let {
					it.videoAnalytics?.reportPlaybackMetric("Conviva.playback_seek_started", action.time.toInt())
				}
			}

			is MediaAnalyticsUpdate.Action.SeekEnded -> {
				sessions[playerId]?.let {
					it.videoAnalytics?.reportPlaybackMetric("Conviva.playback_seek_ended", action.time.toInt())
				}
			}

			is MediaAnalyticsUpdate.Action.PlaybackPaused -> {
				Log.d(TAG, "[$playerId] - PlaybackPaused")
				sessions[playerId]?.let {
					it.videoAnalytics?.reportPlaybackMetric("Conviva.playback_state", ConvivaSdkConstants.PlayerState.PAUSED)
				}
			}

			is MediaAnalyticsUpdate.Action.VideoEnded -> {
				sessions[playerId]?.let {

					endedSessions[playerId] = it // kept so that a later replay can restore this session's data

					it.videoAnalytics?.reportPlaybackMetric("Conviva.playback_state", ConvivaSdkConstants.PlayerState.STOPPED)
					dispose(playerId, it)
				}
			}

			is MediaAnalyticsUpdate.Action.VideoClosed -> {
				sessions[playerId]?.let {
					it.videoAnalytics?.reportPlaybackMetric("Conviva.playback_state", ConvivaSdkConstants.PlayerState.STOPPED)
					dispose(playerId, it)
				}
			}

			is MediaAnalyticsUpdate.Action.PlaybackStarted -> {

				sessions[playerId]?.let {
					it.videoAnalytics?.reportPlaybackMetric("Conviva.playback_state", ConvivaSdkConstants.PlayerState.PLAYING)

					// Content info is resent only when the "Conviva.isLive" entry is not
					// PlayerState.UNKNOWN; a missing key reads as null, which passes this check.
					if (it.contentInfo["Conviva.isLive"] != ConvivaSdkConstants.PlayerState.UNKNOWN) {
						it.videoAnalytics?.setContentInfo(it.contentInfo)
					}

				}
			}

			is MediaAnalyticsUpdate.Action.PlaybackBitrateChanged -> {
				sessions[playerId]?.let {
					// After toInt, integer division by 1000 turns 2,500,000 into 2500 and
					// 2,500,999 also into 2500. Like the frame rate report, this is skipped while
					// isLive is UNKNOWN.
					if (it.contentInfo["Conviva.isLive"] != ConvivaSdkConstants.PlayerState.UNKNOWN) {
						// reported in kbps
						it.videoAnalytics?.reportPlaybackMetric("Conviva.playback_bitrate", (action.bitrate.toInt() / 1000))
					}
				}
			}

			is MediaAnalyticsUpdate.Action.PlaybackRateChanged -> {
				sessions[playerId]?.let {
					if (it.contentInfo["Conviva.isLive"] != ConvivaSdkConstants.PlayerState.UNKNOWN) {
						it.videoAnalytics?.reportPlaybackMetric("Conviva.playback_encoded_frame_rate", action.framerate.toInt())
					}

				}
			}

			is MediaAnalyticsUpdate.Action.VideoError -> {
				Log.d(TAG, "videoError")
				sessions[playerId]?.let {
					// The broad catch keeps any exception from the SDK calls from escaping to the
					// caller of onMediaAnalytics.
					try {
						// A fatal error maps to FATAL and any other to WARNING; the state is set
						// to STOPPED for either severity.
						val severity: ConvivaSdkConstants.ErrorSeverity =
								if (action.error.fatal) {
									ConvivaSdkConstants.ErrorSeverity.FATAL

								} else {
									ConvivaSdkConstants.ErrorSeverity.WARNING
								}

						it.videoAnalytics?.reportPlaybackError(action.error.message, severity)
						it.videoAnalytics?.reportPlaybackMetric("Conviva.playback_state", ConvivaSdkConstants.PlayerState.STOPPED)
					} catch (e: Exception) {
						Log.d(TAG, "Error")
						e.printStackTrace();
					}
				}

			}

			is MediaAnalyticsUpdate.Action.WaitingUserInteraction -> {
				Log.d(TAG, "waitingUserInteraction");
			}
		}

	}

	/**
	 * Runs the SDK start sequence in order: init, build the video analytics object, set player
	 * info, then request playback. If a step throws ConvivaException, the remaining steps are
	 * skipped and the exception is only logged.
	 */
	private fun sendStartingData(customerKey: String, plugin: PluginSession, context: Context) {

		try {
			Log.d(TAG, "Conviva session created")

			// The SDK is initialised again for every new or replayed session, using this session's
			// settings.
			ConvivaAnalytics.init(context, customerKey, plugin.convivaSettings);
			plugin.videoAnalytics = ConvivaAnalytics.buildVideoAnalytics(context)
			plugin.videoAnalytics?.setPlayerInfo(plugin.playerInfo)

			// The request carries contentInfo as filled so far; metadata from VideoLoaded reaches
			// the SDK later through setContentInfo.
			plugin.videoAnalytics?.reportPlaybackRequested(plugin.contentInfo);

		} catch (e: ConvivaException) {
			Log.d(TAG, "sessionId error")
			e.printStackTrace();
		}
	}

	/**
	 * Merges customContentInfo over contentInfo, so a custom entry wins on a shared key, then
	 * sends the result; with no custom entries only contentInfo is sent.
	 */
	private fun updateData(plugin: PluginSession) {

		var contentInfo = plugin.contentInfo;
		if (plugin.customContentInfo.isNotEmpty()) {
			contentInfo.putAll(plugin.customContentInfo);
		}

		plugin.videoAnalytics?.setContentInfo(contentInfo);
	}

	/**
	 * Every ad break is reported with AdPlayer.SEPARATE. Only the type differs: CLIENT_SIDE for
	 * prerolls and midrolls, SERVER_SIDE for SSAI.
	 */
	private fun setAd(plugin: PluginSession, adType: ConvivaSdkConstants.AdType) {
		Log.d(TAG, "adStart: $adType")
		try {
			plugin.videoAnalytics?.reportAdBreakStarted(ConvivaSdkConstants.AdPlayer.SEPARATE, adType)
		} catch (e: ConvivaException) {
			Log.d(TAG, "error")

			e.printStackTrace();
		}
	}

	private fun adEnd(plugin: PluginSession) {
		Log.d(TAG, "adEnd: ")
		try {
			plugin.videoAnalytics?.reportAdBreakEnded()
		} catch (e: ConvivaException) {
			Log.d(TAG, "Error")
			e.printStackTrace();
		}
	}

	/**
	 * Ends and releases the session's SDK object, then drops the session from sessions. If either
	 * SDK call throws ConvivaException, the entry stays in sessions. endedSessions is not touched,
	 * so replay data survives.
	 */
	fun dispose(playerId: String, plugin: PluginSession) {
		try {
			plugin.videoAnalytics?.reportPlaybackEnded();
			plugin.videoAnalytics?.release();
			sessions.remove(playerId);
		} catch (e: ConvivaException) {
			Log.d(TAG, "Error")
			e.printStackTrace();
		}
	}

	/**
	 * Disposes every open session before releasing the SDK itself, so each session's end is
	 * reported while the SDK is still initialised.
	 */
	fun destroy() {
		// iterate over a copy, since dispose removes entries from sessions
		for ((sessionId, plugin) in sessions.toMap()) {
			dispose(sessionId, plugin)
		}
		ConvivaAnalytics.release();

	}

}
