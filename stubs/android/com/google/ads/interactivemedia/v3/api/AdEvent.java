// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3): not served here. An ad service that loads no
// ads: every ad or stream request ends in an AdErrorEvent, so callers go on with their content. Only the members the
// player SDK calls, written from its callers.
package com.google.ads.interactivemedia.v3.api;

/** An ad lifecycle event. None is raised here, since no ad loads. */
public interface AdEvent {
    AdEventType getType();

    Ad getAd();

    interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }

    enum AdEventType {
        AD_BREAK_ENDED,
        AD_BREAK_READY,
        AD_BREAK_STARTED,
        AD_BUFFERING,
        AD_PROGRESS,
        ALL_ADS_COMPLETED,
        CLICKED,
        COMPLETED,
        CONTENT_PAUSE_REQUESTED,
        CONTENT_RESUME_REQUESTED,
        LOADED,
        SKIPPABLE_STATE_CHANGED,
        SKIPPED,
        STARTED,
        TAPPED
    }
}
