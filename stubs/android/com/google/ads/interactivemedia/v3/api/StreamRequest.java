// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3): not served here. An ad service that loads no
// ads: every ad or stream request ends in an AdErrorEvent, so callers go on with their content. Only the members the
// player SDK calls, written from its callers.
package com.google.ads.interactivemedia.v3.api;

import java.util.HashMap;
import java.util.Map;

/** A request for a live stream with inserted ads. */
public class StreamRequest {
    final String assetKey;
    private final String apiKey;
    private final Map<String, String> adTagParameters = new HashMap<>();

    StreamRequest(String assetKey, String apiKey) {
        this.assetKey = assetKey;
        this.apiKey = apiKey;
    }

    public void setAdTagParameters(Map<String, String> adTagParameters) {
        this.adTagParameters.clear();
        if (adTagParameters != null) this.adTagParameters.putAll(adTagParameters);
    }
}
