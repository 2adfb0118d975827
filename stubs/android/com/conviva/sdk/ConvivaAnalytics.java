// Stand-in for the Conviva SDK (com.conviva): not served here. An analytics service that accepts events and drops
// them (nothing leaves the device). Only the members the player SDK's Conviva plugin calls, written from its callers.
package com.conviva.sdk;

import android.content.Context;

import java.util.Map;

/** Entry point: set up with a customer key and builds the per-playback reporters. */
public final class ConvivaAnalytics {
    private ConvivaAnalytics() {
    }

    public static void init(Context context, String customerKey, Map<String, Object> settings) {
    }

    public static ConvivaVideoAnalytics buildVideoAnalytics(Context context) {
        return new ConvivaVideoAnalytics();
    }

    public static void reportAppForegrounded() {
    }

    public static void reportAppBackgrounded() {
    }

    public static void release() {
    }
}
