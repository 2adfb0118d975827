/*
 * Forwards a timeline icon minimum distance, in pixels, to each listener held by the inherited
 * callbackListener, and dispose clears them.
 */
package com.renrovo.divacorelib.api.general

import com.renrovo.divacorelib.utils.CallbackRegister

class DivaGeneralApi : CallbackRegister<GeneralCallback>() {

    fun setTimelineIconsMinDistance(pixel: Int) {
        callbackListener.forEach {
            it.onTimelineMinDistanceReceived(pixel)
        }
    }

    fun dispose(){
        callbackListener.removeAllListeners()
    }
}
