/*
 * Watches one child ad adapter and reports it to an IOnChangeAdsAdapter as the current adapter
 * whenever it raises any of the events overridden here. ImaAdapterHandler creates one of these per
 * child, so a child that raises such an event becomes the one that the handler's fire calls and
 * getters are forwarded to.
 */
package com.npaw.ima.handler

import com.npaw.youbora.lib6.adapter.AdAdapter

class AdEventListenerHandler(val adsAdapter: AdAdapter<*>,
                             val onChangeListener: IOnChangeAdsAdapter) : AdAdapter.AdAdapterEventListener {

    /**
     * Event parameters are ignored and every callback does the same selection, so adding a
     * callback here only widens the set of events that switch the current adapter.
     */
    override fun onClick(params: MutableMap<String, String>) {
        onChangeListener.setCurrentAdsAdapter(adsAdapter = adsAdapter)
    }

    override fun onAdInit(params: MutableMap<String, String>) {
        onChangeListener.setCurrentAdsAdapter(adsAdapter = adsAdapter)
    }

    override fun onQuartile(params: MutableMap<String, String>) {
        onChangeListener.setCurrentAdsAdapter(adsAdapter = adsAdapter)
    }

    override fun onManifest(params: MutableMap<String, String>) {
        onChangeListener.setCurrentAdsAdapter(adsAdapter = adsAdapter)
    }

    override fun onAdBreakStart(params: MutableMap<String, String>) {
        onChangeListener.setCurrentAdsAdapter(adsAdapter = adsAdapter)
    }

    override fun onAdBreakStop(params: MutableMap<String, String>) {
        onChangeListener.setCurrentAdsAdapter(adsAdapter = adsAdapter)
    }

    override fun onStart(params: MutableMap<String, String>) {
        onChangeListener.setCurrentAdsAdapter(adsAdapter = adsAdapter)
    }

    override fun onJoin(params: MutableMap<String, String>) {
        onChangeListener.setCurrentAdsAdapter(adsAdapter = adsAdapter)
    }

    override fun onPause(params: MutableMap<String, String>) {
        onChangeListener.setCurrentAdsAdapter(adsAdapter = adsAdapter)
    }

    override fun onResume(params: MutableMap<String, String>) {
        onChangeListener.setCurrentAdsAdapter(adsAdapter = adsAdapter)
    }

    override fun onStop(params: MutableMap<String, String>) {
        onChangeListener.setCurrentAdsAdapter(adsAdapter = adsAdapter)
    }

    /**
     * convertFromSeek is ignored as well; the start of buffering also selects this adapter.
     */
    override fun onBufferBegin(convertFromSeek: Boolean, params: MutableMap<String, String>) {
        onChangeListener.setCurrentAdsAdapter(adsAdapter = adsAdapter)
    }

    override fun onBufferEnd(params: MutableMap<String, String>) {
        onChangeListener.setCurrentAdsAdapter(adsAdapter = adsAdapter)
    }

    override fun onError(params: MutableMap<String, String>) {
        onChangeListener.setCurrentAdsAdapter(adsAdapter = adsAdapter)
    }
}
