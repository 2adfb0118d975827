/*
 * Turns media player events into video analytics: start, play, pause, seek, milestones, periodic
 * playback info, open and close. The constructor subscribes to the player's events and holds the
 * player and the dispatcher weakly, so each handler re-reads both and does nothing when either is
 * gone. Events are reported only while enabled is set by one of the open methods. Viewing and
 * paused time build up from state changes in onStatus and, together with the interval still
 * running from leftoverTime, feed collectData, which builds the payload that every event shares.
 * playbackInfoEventStart runs a TimerInterval that sends playback info until it is stopped, and
 * dispose detaches everything.
 */
package com.renrovo.divamobilelib.services.providers;

import com.renrovo.divacorelib.metadataextensions.StreamingType;
import com.renrovo.divacorelib.models.State;
import com.renrovo.divacorelib.utils.Commons;
import com.renrovo.divamobilelib.events.Event;
import com.renrovo.divamobilelib.logging.Logger;
import com.renrovo.divamobilelib.services.AnalyticsDispatcher;
import com.renrovo.divamobilelib.services.DivaService;
import com.renrovo.divamobilelib.utils.TimerInterval;
import com.renrovo.divamobilelib.utils.Tuple;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

public class MediaPlayerAnalytics extends DivaService {
    WeakReference<MediaPlayerService> player = null;

    WeakReference<AnalyticsDispatcher> analyticService = null;

    /**
     * Gate for every outgoing event; set only by the open methods and cleared by
     * trackVideoCloseAndDisable.
     */
    private boolean enabled = false;

    /**
     * Millisecond counters; reset zeroes them during construction, so they are non-null before any
     * arithmetic runs.
     */
    Long totalTimeView = null;
	Long totalTimePaused = null;
	Long totalTimeOnVideo = null;
	Double maxPercentageReach = null;
	/**
	 * One flag per quarter milestone (25, 50 and 75 percent); a set flag means that milestone has
	 * been handled since the last reset.
	 */
	boolean milestones[] = new boolean[3];

	long start = 0L;

	/**
	 * Times at which the player last entered playing or paused, used to close that span when the
	 * state is left.
	 */
	long statePlayingLast = 0L;
	long statePausedLast = 0L;
	
	/**
	 * Current state and when it began, so leftoverTime can add the span still running that
	 * onStatus has not yet counted.
	 */
	State stateLast = null;
	Long stateLastTs = null;

    public Event<Tuple.Tuple3<String,Boolean,Map<String,Object>>> videoTrackingEvent = new Event<>();

    /**
     * Viewing time already reported by playback info events, subtracted so that each event carries
     * only the new time.
     */
    Long timeViewSinceLastPlaybackInfoEvent = 0L;
    TimerInterval interval = null;
	
	public MediaPlayerAnalytics(AnalyticsDispatcher analyticService, MediaPlayerService player) {
		this.player = new WeakReference<>(player);
        this.enabled = false;
        
		player.safeToDraw().subscribe(this, this::onSafeToDraw);
		player.getStateChanged().subscribe(this, this::onStatus);
		player.getMaxTimeReachChange().subscribe(this, this::onMaxTimeReach);
		
	    player.playRequest().subscribe(this,this::onPlayRequest);
	    player.pauseRequest().subscribe(this,this::onPauseRequest);
	    player.seekRequest().subscribe(this,this::onSeekRequest);
	    
	    this.analyticService = new WeakReference<>(analyticService);
	    
	    // reset runs last because it reads the player reference set above to seed
	    // maxPercentageReach.
	    reset();
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public void reset() {
		totalTimeView = 0L;
        totalTimePaused = 0L;
        totalTimeOnVideo = 0L;
		maxPercentageReach = 0.0;
		// Stamping now here means leftoverTime counts only time since the reset; statePlayingLast
		// and statePausedLast keep their old values.
		stateLastTs = now();
		timeViewSinceLastPlaybackInfoEvent = 0L;

        try {
            // Re-derives the reached fraction without milestone tracking. Any failure, such as a
            // vanished player, is only logged, so the counters below still reset.
            if (player.get().getMaxTimeReach()>0){
                onMaxTimeReach(player.get().getMaxTimeReach(),false);
            }
        } catch (Exception e) {
            Logger.error("Max percentage reach not evaluated after reset");
        }

		milestones[0] = false;
		milestones[1] = false;
		milestones[2] = false;
		
		start = now();
	}

	public void trackVideoOpenAndEnable() {
		if(analyticService == null){ return; }
        AnalyticsDispatcher analyticsService = analyticService.get();
        if (analyticsService == null) {
            Logger.error("Missing analytic service");
            return;
        }

        // Enabling and resetting before trackVideoOpen starts the counters at the moment the video
        // is reported open.
        enabled = true;
        reset();
        analyticsService.trackVideoOpen();
    }
    public void trackVideoOpenAndEnableTV() {
        if(analyticService == null){ return; }
        AnalyticsDispatcher analyticsService = analyticService.get();
        if (analyticsService == null) {
            Logger.error("Missing analytic service");
            return;
        }

        enabled = true;
        reset();
        analyticsService.trackVideoOpenTV();
    }
	public void trackVideoCloseAndDisable(Map<String, Object> videoCloseJourneyAttributes) {
        if(analyticService == null){ return; }
        AnalyticsDispatcher analyticsService = analyticService.get();
        if (analyticsService == null) {
            Logger.error("Missing analytic service");
            return;
        }

        // Close is sent only for a session that was opened. Once the dispatcher is found, enabled
        // is cleared either way.
        if (enabled) {
            analyticsService.trackVideoClose(videoCloseJourneyAttributes);
        }
        enabled = false;
	}
	
	private Unit onSafeToDraw(Boolean safeToDraw) {
		if (player == null || analyticService == null) { return Unit.INSTANCE; }
		// Start is reported only when the player becomes safe to draw, never when it becomes
		// unsafe, and not while the player reports an error.
		if (!safeToDraw) { return Unit.INSTANCE; }

        AnalyticsDispatcher analyticService = this.analyticService.get();
        if (analyticService == null) {
            Logger.error("Missing analytic service");
            return Unit.INSTANCE;
        }

        if (!enabled) {
            Logger.debug("not enabled, skipping event");
            return Unit.INSTANCE;
        }
        
        MediaPlayerService player = this.player.get();
        if (player == null) { return Unit.INSTANCE; }

        if (player.getError() != null) { return Unit.INSTANCE; }

        analyticService.trackVideoStart(collectData());

		return Unit.INSTANCE;
	}
	
	private Unit onSeekRequest(Long targetPosition) {
		if (player == null || analyticService == null) { return Unit.INSTANCE; }

        MediaPlayerService player = this.player.get();
        if (player == null) { return Unit.INSTANCE; }

        if (!player.getSafeToDraw()) { return Unit.INSTANCE; }

        AnalyticsDispatcher analyticService = this.analyticService.get();
        if (analyticService == null) {
            Logger.error("Missing analytic service");
            return Unit.INSTANCE;
        }
        if (!enabled) {
            Logger.debug("not enabled, skipping event");
            return Unit.INSTANCE;
        }

        // The seek target arrives in milliseconds and is rounded to whole seconds; 90500 becomes
        // 91, for example.
        analyticService.trackVideoSeek(collectData(), Commons.Maps.create("video_seek_time", Math.round(targetPosition/1000.0)));
		return Unit.INSTANCE;
	}
	
	private void onPlayRequest() {
		if (player == null || analyticService == null) { return; }
        
        MediaPlayerService player = this.player.get();
        if (player == null) { return; }

        if (!player.getSafeToDraw()) { return; }

        State state = player.getState();
        // A play request while the player is already playing sends nothing; onPauseRequest does
        // the same for pause while paused.
        if (state == State.PLAYING) { return; }

        AnalyticsDispatcher analyticService = this.analyticService.get();
        if (analyticService == null) {
            Logger.error("Missing analytic service");
            return;
        }
        if (!enabled) {
            Logger.debug("not enabled, skipping event");
            return;
        }

        // Play and pause go out through videoTrackingEvent to its subscribers, not straight to the
        // dispatcher.
        videoTrackingEvent.trigger(new Tuple.Tuple3<>("video_play", false, collectData()));
	}
	
	private void onPauseRequest() {
		if (player == null || analyticService == null) { return; }
        
        MediaPlayerService player = this.player.get();
        if (player == null) { return; }

        if (!player.getSafeToDraw()) { return; }

        State state = player.getState();
        if (state == State.PAUSED) { return; }

        AnalyticsDispatcher analyticService = this.analyticService.get();
        if (analyticService == null) {
            Logger.error("Missing analytic service");
            return;
        }

        if (!enabled) {
            Logger.debug("not enabled, skipping event");
            return;
        }
		
        videoTrackingEvent.trigger(new Tuple.Tuple3<String,Boolean,Map<String,Object>>("video_pause", false, collectData()));
	}
	
	private Unit onStatus(Tuple.Tuple2<State, State> status) {
		// first is treated as the state being left and second as the one entered. Entering playing
		// or paused stamps its start, and leaving it adds the elapsed span: playing from 10000 to
		// 25000 ms adds 15000 to totalTimeView.
		stateLast = status.second;
		stateLastTs = now();

		// each time state = playing last ts playing helps understanding how much time we spent so far playing
		if (status.second == State.PLAYING) { statePlayingLast = now(); }
		if (status.first == State.PLAYING) { totalTimeView += now() - statePlayingLast; }
		if (status.second == State.PAUSED) { statePausedLast = now(); }
		if (status.first == State.PAUSED) { totalTimePaused += now() - statePausedLast; }
		
		return Unit.INSTANCE;
	}
	
	private Unit onMaxTimeReach(Long maxtime) {
		return onMaxTimeReach(maxtime,true);
	}
	
	private Unit onMaxTimeReach(Long maxtime,boolean trackMilestones) {
		if (player == null || analyticService == null) { return Unit.INSTANCE; }
        
        if(player.get()== null){
            Logger.error("Missing MediaPlayer instance");
            return Unit.INSTANCE;
        }

		// Fraction of the duration reached; 45000 of 60000 ms gives 0.75.
		maxPercentageReach = maxtime * 1.0 / (player.get().getDuration());
		// Milestones are skipped when the reach equals the full duration, when the playhead is at
		// zero, and when called from reset.
		if (trackMilestones == true && maxtime.longValue() != player.get().getDuration() && player.get().getCurrentTime() != 0l) {
			trackMilestone(maxPercentageReach);
		}
		return Unit.INSTANCE;
	}
	
	private Long leftoverTime(State state) {
		// Adds only the span of the state in progress; spans of earlier states are already counted
		// by onStatus.
		if (stateLast != state) { return 0L; }
		Long ts = now();
		return ts - stateLastTs;
	}
	
	public HashMap<String, Object> collectData() {
        HashMap<String, Object> data = new HashMap<>();

        if (player == null) {
            Logger.error("It should never happen that we get here while player was already disposed. Break here and inspect");
            return data;
        }

        if(player.get() == null){
            Logger.error("Missing MediaPlayer instance");
            return data;
        }


		MediaPlayerService player = this.player.get();

		String audiotrack = "default";
		if (player.getAudioTrack() != null && player.getAudioTrack().length()>0) {
			audiotrack = player.getAudioTrack();
		}
		String closedcaption = "disabled";
		if (player.getCcTrack() != null && player.getCcTrack().length()>0) {
			closedcaption = player.getCcTrack().equals("")?
					"disabled":
					player.getCcTrack();
		}


		data.put("video_current_time", toSeconds(player.getCurrentTime()));
		data.put("video_duration", toSeconds(player.getDuration()));
		if(player.getVideoBitrate()!=null) {
			// Divided by 1000 in long arithmetic before rounding, so 2500999 gives 2500.
			data.put("video_current_bitrate", Math.round(player.getVideoBitrate() / 1000L));
		}
		// Time on video counts from the last reset via start, whatever the state.
		data.put("video_total_time_on_video", toSeconds(now() - start));
		data.put("video_total_time_paused", toSeconds(totalTimePaused + leftoverTime(State.PAUSED)));
		data.put("video_total_time_view", toSeconds(totalTimeView + leftoverTime(State.PLAYING)));
		data.put("video_max_time_reach", toSeconds(player.getMaxTimeReach()));
		// Stored as a rounded percentage; 0.746 gives 75.
		data.put("video_max_percentage_reach", Math.round(maxPercentageReach * 100));
		data.put("video_current_status", analyticPlayerState(player.getState()));
		data.put("video_current_audiotrack", audiotrack);
		data.put("video_current_closedcaption", closedcaption);
		if (!data.containsKey("video_current_bitrate")) {
			data.put("video_current_bitrate", player.getVideoBitrate());
		}
        
		return data;
	}
	
	private String analyticPlayerState(State state) {
        MediaPlayerService player = this.player.get();
		// Gives "error" first, "play" only while playing, and "pause" for any other state or when
		// the player is gone.
		if (player != null && player.getError() != null) { return "error"; }
		if (player != null && player.getState() == State.PLAYING) { return "play"; };
		return "pause";
	}
	
	private void trackMilestone(Double maxtimePercentage) {
		if (analyticService == null) { return; }

        AnalyticsDispatcher analyticService = this.analyticService.get();
        if (analyticService == null) {
            Logger.error("Missing analytic service");
            return;
        }

        MediaPlayerService player = this.player.get();
		if (player == null) { return; }

        // Milestones apply only to on-demand streams. The band picks the highest milestone
        // reached; 0.6, for example, selects index 1.
        if (player.getStreamingType() != StreamingType.ON_DEMAND) { return; }
		if (maxtimePercentage >= 0.25 && maxtimePercentage < 0.50) {
			sendMissingMilestoneEvents(0);
		} else if (maxtimePercentage >= 0.50 && maxtimePercentage < 0.75) {
			sendMissingMilestoneEvents(1);
		} else if (maxtimePercentage >= 0.75) {
			sendMissingMilestoneEvents(2);
		}
	}
	
	private void sendMissingMilestoneEvents(int trigger) {
        if (analyticService == null) { return; }

        AnalyticsDispatcher analyticService = this.analyticService.get();
        if (analyticService == null) {
            Logger.error("Missing analytic service");
            return;
        }

		// Also sends any earlier milestone not yet flagged, so a jump to 0.8 sends 0, 1 and 2 in
		// order. A flag is set even while disabled, so that milestone is not sent again until
		// reset.
		for (int i = 0; i <= trigger; i+=1) {
			if (milestones[i] == true) { continue; }
			milestones[i] = true;

			if (!enabled) {
				Logger.debug("not enabled, skipping event");
			} else {
                analyticService.trackVideoMilestone(i, collectData());
			}
		}
	}

    private Map<String,Object> playbackInfoEventData() {
        // Worked case: 30000 ms viewed plus 5000 in progress minus 20000 already reported gives
        // 15000, sent as 15 seconds, and the baseline moves to 35000.
        Long timeViewSinceLast = totalTimeView + leftoverTime(State.PLAYING) - timeViewSinceLastPlaybackInfoEvent;
        timeViewSinceLastPlaybackInfoEvent += timeViewSinceLast;
        return Commons.Maps.create("video_last_time_view", toSeconds(timeViewSinceLast));
    }

    public void playbackInfoEventStart(Long refreshRate) {
        // Any running timer is stopped first, so repeated starts keep at most one timer; a null
        // rate leaves none running.
        playbackInfoEventStop();
        if(analyticService == null){ return; }
        if (refreshRate == null) { return; }

        // A zero or negative rate falls back to 120000 ms.
        Long finalRefreshRate = refreshRate <= 0L ? 120 * 1000L : refreshRate;

        AnalyticsDispatcher analyticsDispatcher = analyticService.get();
        if (analyticsDispatcher == null) {
            Logger.error("Missing analytic service");
            return;
        }

        interval = new TimerInterval(finalRefreshRate, this::trackVideoPlaybackInfoEvent);
    }

    public void trackVideoPlaybackInfoEvent() {
        if (player == null) { return; }
        if(analyticService == null) { return; }

        AnalyticsDispatcher analyticsDispatcher = analyticService.get();
        if (analyticsDispatcher == null) {
            // A vanished dispatcher stops the timer, since later ticks would have nowhere to send.
            playbackInfoEventStop();
            return;
        }

        if (!enabled) {
            Logger.debug("not enabled, skipping event");
            return;
        }

        analyticService.get().trackVideoPlaybackInfoEvent(collectData(),playbackInfoEventData());
    }

    public void playbackInfoEventStop() {
        if (interval != null) {
            interval.dispose();
        }
        interval = null;
    }

    public void trackBeforeExit(){
        // Order matters: playback info must go out before the close, which clears enabled and
        // would make it skip. The timer is stopped last.
        trackVideoPlaybackInfoEvent();
        trackVideoCloseAndDisable(collectData());
        playbackInfoEventStop();
    }


	private Long now() { return System.currentTimeMillis(); }
	/**
	 * Rounds half up to whole seconds; 1499 ms gives 1 and 1500 gives 2.
	 */
	private Long toSeconds(Long originalMs) { return Math.round(originalMs / 1000.0); }

    @Override
    public void dispose() {
        videoTrackingEvent.dispose();
        playbackInfoEventStop();
        // With the references nulled, the null checks in each handler return early for any call
        // after dispose.
        player = null;
        analyticService = null;
        super.dispose();
    }

}
