// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3): not served here. An ad service that loads no
// ads: every ad or stream request ends in an AdErrorEvent, so callers go on with their content. Only the members the
// player SDK calls, written from its callers.
package com.google.ads.interactivemedia.v3.api.player;

import java.util.HashMap;
import java.util.List;

/** The app's player as the SDK drives it for a stream with inserted ads; implemented by the app. */
public interface VideoStreamPlayer extends ContentProgressProvider {
    void addCallback(VideoStreamPlayerCallback callback);

    void removeCallback(VideoStreamPlayerCallback callback);

    void loadUrl(String url, List<HashMap<String, String>> subtitles);

    int getVolume();

    void pause();

    void resume();

    void seek(long position);

    void onAdBreakStarted();

    void onAdBreakEnded();

    void onAdPeriodStarted();

    void onAdPeriodEnded();

    interface VideoStreamPlayerCallback {
        void onUserTextReceived(String userText);
    }
}
