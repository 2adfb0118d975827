// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3): not served here. An ad service that loads no
// ads: every ad or stream request ends in an AdErrorEvent, so callers go on with their content. Only the members the
// player SDK calls, written from its callers.
package com.google.ads.interactivemedia.v3.api;

/** One ad of a break. None is ever created here, since no ad loads. */
public interface Ad {
    AdPodInfo getAdPodInfo();

    /** Length in seconds. */
    double getDuration();

    String getTitle();

    boolean isSkippable();
}
