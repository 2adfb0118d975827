// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3): not served here. An ad service that loads no
// ads: every ad or stream request ends in an AdErrorEvent, so callers go on with their content. Only the members the
// player SDK calls, written from its callers.
package com.google.ads.interactivemedia.v3.api;

/** Delivered to AdErrorListeners when a request gives no ads. */
public class AdErrorEvent {
    private final AdError error;

    public AdErrorEvent(AdError error) {
        this.error = error;
    }

    public AdError getError() {
        return error;
    }

    public interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }
}
