// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3): not served here. An ad service that loads no
// ads: every ad or stream request ends in an AdErrorEvent, so callers go on with their content. Only the members the
// player SDK calls, written from its callers.
package com.google.ads.interactivemedia.v3.api;

/** Requests ads or an ad-inserted stream; made by ImaSdkFactory.createAdsLoader. */
public interface AdsLoader {
    void addAdErrorListener(AdErrorEvent.AdErrorListener listener);

    void removeAdErrorListener(AdErrorEvent.AdErrorListener listener);

    void addAdsLoadedListener(AdsLoadedListener listener);

    void removeAdsLoadedListener(AdsLoadedListener listener);

    void requestAds(AdsRequest request);

    void requestStream(StreamRequest request);

    void contentComplete();

    void release();

    interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent);
    }
}
