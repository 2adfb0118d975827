// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3): not served here. An ad service that loads no
// ads: every ad or stream request ends in an AdErrorEvent, so callers go on with their content. Only the members the
// player SDK calls, written from its callers.
package com.google.ads.interactivemedia.v3.api;

/** Plays the ads of a loaded ad response. */
public interface AdsManager extends BaseManager {
    void start();

    void pause();

    void resume();

    void discardAdBreak();

    void skip();
}
