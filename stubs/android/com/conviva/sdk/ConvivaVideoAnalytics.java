// Stand-in for the Conviva SDK (com.conviva): not served here. An analytics service that accepts events and drops
// them (nothing leaves the device). Only the members the player SDK's Conviva plugin calls, written from its callers.
package com.conviva.sdk;

import java.util.Map;

/** Reports one playback session; every report is dropped. */
public class ConvivaVideoAnalytics {
    ConvivaVideoAnalytics() {
    }

    public void setPlayerInfo(Map<String, Object> info) {
    }

    public void setContentInfo(Map<String, Object> info) {
    }

    public void reportPlaybackRequested(Map<String, Object> info) {
    }

    public void reportPlaybackMetric(String key, Object... values) {
    }

    public void reportPlaybackError(String message, ConvivaSdkConstants.ErrorSeverity severity) {
    }

    public void reportAdBreakStarted(ConvivaSdkConstants.AdPlayer adPlayer, ConvivaSdkConstants.AdType adType) {
    }

    public void reportAdBreakEnded() {
    }

    public void reportPlaybackEnded() {
    }

    public void release() {
    }
}
