// Stand-in for NPAW Youbora (com.npaw.youbora.lib6): not served here. An analytics service that accepts events and
// drops them (nothing leaves the device); adapters still tell their own listeners, as the project's ImaAdapterHandler
// relies on. Only the members the project calls or overrides, written from its callers.
package com.npaw.ima;

import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.BaseManager;
import com.npaw.youbora.lib6.adapter.AdAdapter;

/**
 * NPAW's adapter for the IMA ads loader: it would turn the loader's ad events into ad events (fire*). The IMA
 * stand-in loads no ads, so there are none to turn; its getters answer as AdAdapter's.
 */
public class ImaAdapter extends AdAdapter<BaseManager> {
    public ImaAdapter(AdsLoader loader) {
        super(null);
    }
}
