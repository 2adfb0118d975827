/*
 * Callback through which an event handler names the ad adapter to treat as current.
 */
package com.npaw.ima.handler

import com.npaw.youbora.lib6.adapter.AdAdapter

interface IOnChangeAdsAdapter {
    fun setCurrentAdsAdapter(adsAdapter: AdAdapter<*>)
}
