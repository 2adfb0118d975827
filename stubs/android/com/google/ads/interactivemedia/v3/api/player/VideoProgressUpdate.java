// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3): not served here. An ad service that loads no
// ads: every ad or stream request ends in an AdErrorEvent, so callers go on with their content. Only the members the
// player SDK calls, written from its callers.
package com.google.ads.interactivemedia.v3.api.player;

/** A playback position and duration, given in milliseconds, read in seconds. */
public class VideoProgressUpdate {
    /** The position before the player knows one. */
    public static final VideoProgressUpdate VIDEO_TIME_NOT_READY = new VideoProgressUpdate(-1, -1);

    private final long currentTimeMs;
    private final long durationMs;

    public VideoProgressUpdate(long currentTimeMs, long durationMs) {
        this.currentTimeMs = currentTimeMs;
        this.durationMs = durationMs;
    }

    /** Position in seconds. */
    public double getCurrentTime() {
        return currentTimeMs / 1000.0;
    }

    /** Duration in seconds. */
    public double getDuration() {
        return durationMs / 1000.0;
    }
}
