/*
 * Ad adapter with no player object whose playhead is the wall-clock time elapsed since the current
 * break started. Outside a break, it uses the base playhead.
 */
package com.renrovo.divayouboraplugin.extensions

import com.google.ads.interactivemedia.v3.api.BaseManager
import com.npaw.youbora.lib6.adapter.AdAdapter
import java.util.Date

open class YouboraAdAdapter : AdAdapter<BaseManager>(null) {
    private var adStartTime: Long? = null
    override fun fireAdBreakStart(params: Map<String, String>) {
        adStartTime = Date().time
        super.fireAdBreakStart(params)
    }

    override fun fireAdBreakStop(params: Map<String, String>) {
        super.fireAdBreakStop(params)
        adStartTime = null
    }

    override fun getPlayhead(): Double {
        // Integer division truncates to whole seconds, so 2500 ms elapsed gives 2.0.
        return adStartTime?.let { ((Date().time - it) / 1000).toDouble() } ?: super.getPlayhead()
    }
}
